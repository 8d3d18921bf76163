package utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Připojení k databázi s příklady. Databáze H2 běží v paměti a při prvním
 * připojení se naplní skriptem databaze.sql z resources.
 */
public class DatabazePripojeni {

    private static final String URL = "jdbc:h2:mem:grafy;INIT=RUNSCRIPT FROM 'classpath:databaze.sql' CHARSET 'UTF-8'";

    /**
     * Jediné připojení, další připojení by skript spustilo znovu.
     */
    private static Connection conn;

    private DatabazePripojeni() {
    }

    /**
     * Vrací připojení k databázi, při prvním volání jej otevře.
     *
     * @return připojení k databázi s příklady
     * @throws ClassNotFoundException pokud není nalezen driver H2
     * @throws SQLException pokud se nelze připojit
     */
    public static Connection getConn() throws ClassNotFoundException, SQLException {
        if (conn == null || conn.isClosed()) {
            Class.forName("org.h2.Driver");
            conn = DriverManager.getConnection(URL);
        }
        return conn;
    }
}
