/*
 * Loads a randomly chosen stored graph that matches the difficulty and topic picked in the two
 * combo boxes, and saves a graph back to the GRAFY, VRCHOLY and HRANY tables. Loading clears the
 * shared pane and lists, rebuilds Vrchol and Hrana objects from edge rows, and hands each vertex
 * and edge to Vykreslovani for drawing. indexVybranehoGrafu remembers the last pick so the next
 * load can pick a different one. For the critical path topic, loading also fills an activity table
 * that getTabulkaAktivit returns afterwards.
 */
package utils;

import data.Graf;
import data.Hrana;
import data.Vrchol;

import gui.FXMLHlavniOknoController;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.Pane;

import utils.konstanty.Obtiznost;
import utils.konstanty.Temata;

/*** Třída zajišťující načítání grafů z databáze a jejich ukládání ***/
public class SerializaceGrafu {

    private Pane pane;
    private List<Node> zadani;
    private List<Double> stredyVrcholu;
    private Graf novyGraf;


    private Vykreslovani vykreslovani;
    private ComboBox<String> comboBoxTema;

    /**
     * Rows are activities, durations and predecessors, each starting with a header cell; assigned
     * only by a critical path load.
     */
    private ArrayList<ArrayList<String>> tabulkaKritickeCesty;

    // Obtížnost zadání
    private ComboBox<String> obtiznostZadani;


    /**
     * Matching graph IDs in query order, refilled on every draw; indexVybranehoGrafu indexes into
     * this list, not into the IDs.
     */
    private List<Integer> cislaVyhovujicichGrafu = new ArrayList<>();
    /**
     * -1 means nothing was picked yet, so the first draw accepts any index.
     */
    private int indexVybranehoGrafu = -1;

    public SerializaceGrafu(Pane pane, List<Node> zadani, List<Double> stredyVrcholu, Graf novyGraf, Vykreslovani vykreslovani, ComboBox<String> comboBoxTema, ComboBox<String> obtiznostZadani) {
        this.pane = pane;
        this.zadani = zadani;
        this.stredyVrcholu = stredyVrcholu;
        this.novyGraf = novyGraf;
        this.vykreslovani = vykreslovani;
        this.comboBoxTema = comboBoxTema;
        this.obtiznostZadani = obtiznostZadani;
    }

    public int getIndexVybranehoGrafu() {
        return indexVybranehoGrafu;
    }

    public void setIndexVybranehoGrafu(int indexVybranehoGrafu) {
        this.indexVybranehoGrafu = indexVybranehoGrafu;
    }

    /**
     * Metoda načítající graf z databáze a vykreslující jej
     */
    public Graf nacteniGrafuZDatabaze(Connection conn) {


        // Smažu veškeré Nodes
        pane.getChildren().clear();
        zadani.clear();
        stredyVrcholu.clear();
        // A new Graf replaces the one given to the constructor, so callers must use the returned
        // object.
        novyGraf = new Graf();

        ResultSet rs2;
        // Stays null unless the topic is critical path; otherwise it starts with the header cell
        // and becomes the table's third row.
        ArrayList<String> predchudci = null;

        List<Hrana> hrany = new ArrayList<>();
        List<Vrchol> vrcholy = new ArrayList<>();
        // The edge ResultSet stays open while vertex queries run, and JDBC closes a Statement's
        // previous ResultSet when the Statement runs again, so each query gets its own Statement.
        try (Statement firstStatement = conn.createStatement();
             Statement state = conn.createStatement();
            Statement vrcholStatement1 = conn.createStatement();
            Statement vrcholStatement2 = conn.createStatement()) {
            // Najdu ID grafu podle obtížnosti a tématu
            int idGrafu = najdiIdNahodnehoGrafu(firstStatement);

            // Topic 1 is critical path; only this query returns the activity label and
            // predecessors as columns 4 and 5, which are read by position.
            if (getCisloTematu() == 1) {
                rs2 = state.executeQuery("SELECT vrcholID,vrcholID2,ohodnoceni, oznaceniAktivity, predchudci ohodnoceni FROM hrany WHERE grafID = " + idGrafu);
                predchudci = new ArrayList<>();
                predchudci.add("Předchůdce: ");
            } else {
                rs2 = state.executeQuery("SELECT vrcholID,vrcholID2, ohodnoceni FROM hrany WHERE grafID = " + idGrafu);
            }
            Hrana hrana;
            ResultSet rsVrchol1;

            Vrchol pocatecniVrchol, koncovyVrchol;

            while (rs2.next()) {

                // Získá první a druhý vrchol ohraničující hranu
                int pocatecnyVrcholId = Integer.parseInt(rs2.getString(1));
                int koncovyVrcholId = Integer.parseInt(rs2.getString(2));

                // ziskejVrchol reuses an object already in vrcholy with the same label, so a
                // vertex shared by several edges becomes one object.
                rsVrchol1 = vrcholStatement1.executeQuery("SELECT souradniceX, souradniceY, oznaceni FROM vrcholy WHERE vrcholID = " + pocatecnyVrcholId);

                // Získám první vrchol
                pocatecniVrchol = ziskejVrchol(vrcholy, rsVrchol1);
                // Získám druhý vrchol
                ResultSet rsVrchol2 = vrcholStatement2.executeQuery("SELECT souradniceX, souradniceY, oznaceni FROM vrcholy WHERE vrcholID = " + koncovyVrcholId);
                koncovyVrchol = ziskejVrchol(vrcholy, rsVrchol2);


                // Získá hranu
                hrana = null;

                // A vertex ID with no row makes ziskejVrchol return null; then no edge is built,
                // but null is still appended at the next line.
                if (koncovyVrchol != null && pocatecniVrchol != null) {
                    hrana = ziskejHranuZVrcholu(vrcholy, pocatecniVrchol, koncovyVrchol);
                }

                novyGraf.getHrany().add(hrana);

                if (hrana != null) {
                    // Pokud je typ kritická cesta, načtu si oznacení aktivity
                    hrana.setHodnota(Integer.parseInt(rs2.getString(3)));
                    nacteniPredchudcuUKritickeCesty(predchudci, rs2, hrana);
                    hrany.add(hrana);
                }
            }
            // Vykreslím načtené hrany
            for (Hrana h : hrany) {
                vykreslovani.vykresliHranu(h);
            }
            // Runs after the loop because it scans every edge collected in novyGraf.
            nacteniAktivitUKritickeCesty(predchudci);
        } catch (SQLException ex) {
            // A database error is only logged, and the graph built so far is returned.
            Logger.getLogger(SerializaceGrafu.class.getName()).log(Level.SEVERE, null, ex);
        }



        return novyGraf;
    }

    /**
     * Activities and durations stay aligned, one column per edge with a non-blank label. For edges
     * A=3, an unlabeled one, and B=5, the rows are Aktivita:, A, B and Trvání:, 3, 5. Predecessors
     * are collected separately and skip blanks, so their row need not line up.
     */
    private void nacteniAktivitUKritickeCesty(ArrayList<String> predchudci) {
        if (comboBoxTema.getValue().equals(Temata.KRITICKA_CESTA.getTemaText())) {
            tabulkaKritickeCesty = new ArrayList<>();
            ArrayList<String> aktivity = new ArrayList<>();
            aktivity.add("Aktivita:");
            ArrayList<String> trvani = new ArrayList<>();
            trvani.add("Trvání:");

            for (Hrana h : novyGraf.getHrany()) {
                if (h.getOznaceniAktivity() != null && !h.getOznaceniAktivity().trim().equals("")) {
                    aktivity.add(h.getOznaceniAktivity());
                    trvani.add(Integer.toString(h.getHodnota()));
                }
            }

            tabulkaKritickeCesty.add(aktivity);
            tabulkaKritickeCesty.add(trvani);
            tabulkaKritickeCesty.add(predchudci);
        }
    }

    /**
     * Its guard matches topic 1 in getCisloTematu, so columns 4 and 5 exist whenever they are
     * read.
     */
    private void nacteniPredchudcuUKritickeCesty(ArrayList<String> predchudci, ResultSet rs2, Hrana hrana) throws SQLException {
        if (comboBoxTema.getValue().equals(Temata.KRITICKA_CESTA.getTemaText())) {
            String oznaceniAktivity = rs2.getString(4);
            String predchudce = rs2.getString(5);
            if (predchudce != null && !predchudce.trim().isEmpty()) {
                predchudci.add(predchudce);
            }

            hrana.setOznaceniAktivity(oznaceniAktivity);
        }
    }

    /**
     * Registers the edge with both endpoints, then adds each endpoint to the graph and to vrcholy
     * and draws it, but only the first time its label appears.
     */
    private Hrana ziskejHranuZVrcholu(List<Vrchol> vrcholy, Vrchol pocatecniVrchol, Vrchol koncovyVrchol) {
        Hrana hrana = new Hrana(pocatecniVrchol, koncovyVrchol);

        pocatecniVrchol.getHrany().add(hrana);
        koncovyVrchol.getHrany().add(hrana);

        // Tento blok podmínek zkontroluje, jestli již vrchol byl přidán do grafu
        boolean jePritomny = false;
        for (Vrchol vrchol : novyGraf.getVrcholy()) {
            if (vrchol.getOznaceni().equals(pocatecniVrchol.getOznaceni())) {
                jePritomny = true;
                break;
            }
        }

        // Pokud ne přidá se do kolekce vrcholů a vykreslí se
        if (!jePritomny) {
            novyGraf.getVrcholy().add(pocatecniVrchol);
            vrcholy.add(pocatecniVrchol);
            vykreslovani.vykresliVrchol(pocatecniVrchol);
        }

        jePritomny = false;
        for (Vrchol vrchol : novyGraf.getVrcholy()) {
            if (vrchol.getOznaceni().equals(koncovyVrchol.getOznaceni())) {
                jePritomny = true;
                break;
            }
        }
        if (!jePritomny) {
            vrcholy.add(koncovyVrchol);
            novyGraf.getVrcholy().add(koncovyVrchol);
            vykreslovani.vykresliVrchol(koncovyVrchol);
        }

        return hrana;
    }

    /**
     * Returns null when the query yields no row, and the last row when it yields several. An
     * existing vertex keeps its first coordinates, and the coordinates of later rows are ignored.
     */
    private Vrchol ziskejVrchol(List<Vrchol> vrcholy, ResultSet rsVrchol1) throws SQLException {

        Vrchol pocatecniVrchol = null;
        while (rsVrchol1.next()) {

            // Převede souřadnice z databáze do typu Double
            double souradniceX = Double.parseDouble(rsVrchol1.getString(1));
            double souradniceY = Double.parseDouble(rsVrchol1.getString(2));
            String oznaceni = rsVrchol1.getString(3);

            boolean jizExistuje = false;
            for (Vrchol vrchol : vrcholy) {
                if (vrchol.getOznaceni().equals(oznaceni)) {
                    pocatecniVrchol = vrchol;
                    jizExistuje = true;
                    break;
                }
            }

            // Pokud neexistuje, vytvoří nový vrchol
            if (!jizExistuje) {
                pocatecniVrchol = new Vrchol(oznaceni, souradniceX, souradniceY);
            }
        }
        return pocatecniVrchol;
    }

    /**
     * Draws until the position differs from the last chosen one, so two loads in a row give
     * different graphs; a single matching graph is taken again. Starting from indexVybranehoGrafu
     * guarantees at least one pass. With no matching graph, nextInt(0) throws
     * IllegalArgumentException.
     */
    private int najdiIdNahodnehoGrafu(Statement firstStatement) throws SQLException {
        int nahodnyIndexGrafu = indexVybranehoGrafu;
        while (indexVybranehoGrafu == nahodnyIndexGrafu) {
            cislaVyhovujicichGrafu.clear();

            int obtiznost = getCisloObtiznosti();
            int okruh = getCisloTematu();
            ResultSet rs = firstStatement.executeQuery("SELECT grafID FROM GRAFY WHERE obtiznostID = " + obtiznost + " AND okruhID = " + okruh);
            while (rs.next()) {
                cislaVyhovujicichGrafu.add(Integer.parseInt(rs.getString(1)));
            }

            // The random value is a position in the list; the graph ID at that position is
            // returned below.
            nahodnyIndexGrafu = FXMLHlavniOknoController.random.nextInt(cislaVyhovujicichGrafu.size());
            if (cislaVyhovujicichGrafu.size() == 1) {
                break;
            }
        }

        indexVybranehoGrafu = nahodnyIndexGrafu;
        return cislaVyhovujicichGrafu.get(nahodnyIndexGrafu);
    }

    /**
     * Maps the difficulty text to the obtiznostID values; any text other than easy or medium
     * becomes 3.
     */
    private int getCisloObtiznosti() {
        if (obtiznostZadani.getValue().equals(Obtiznost.LEHKA.getObtiznostText())) {
            return 1;
        } else if (obtiznostZadani.getValue().equals(Obtiznost.STREDNI.getObtiznostText())) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Maps the topic text to okruhID: critical path 1, Ford-Fulkerson 2, and every other topic 3.
     */
    private int getCisloTematu() {
        if (comboBoxTema.getValue().equals(Temata.KRITICKA_CESTA.getTemaText())) {
            return 1;
        } else if (comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText())) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Inserts one GRAFY row, then one VRCHOLY row per vertex, then one HRANY row per edge. Edge
     * rows refer to the vertex IDs assigned in this same call. Only the weight is stored for an
     * edge, not its activity label or predecessors.
     */
    public void ulozeniGrafuDoSouboru(Graf graf, Connection conn) {
        try (PreparedStatement firstStatement = conn.prepareStatement("INSERT INTO GRAFY (grafID, okruhID, obtiznostID) VALUES (?,?,?)");
             PreparedStatement state = conn.prepareStatement("INSERT INTO VRCHOLY (vrcholID, souradniceX, souradniceY, oznaceni) VALUES (?,?,?,?)");
             PreparedStatement state2 = conn.prepareStatement("INSERT INTO HRANY (hranaID, ohodnoceni, vrcholID, vrcholID2, grafID) VALUES (?,?,?,?,?)");
             PreparedStatement dotazNaId = conn.prepareStatement("SELECT MAX(grafID) + 1, (SELECT MAX(vrcholID) + 1 FROM VRCHOLY), "
                     + "(SELECT MAX(hranaID) + 1 FROM HRANY) FROM GRAFY");
             ResultSet rsId = dotazNaId.executeQuery();) {
            // IDs are consecutive from fixed starts, or from above the highest stored ID once an
            // earlier save has passed them. Three vertices get 250, 251, 252, and the first edge
            // gets 420.
            rsId.next();
            // MAX over an empty table is SQL NULL, which getInt reads as 0, so the first save ever
            // uses 32.
            int idGrafu = Math.max(32, rsId.getInt(1));
            int idZacatekVrchol = Math.max(250, rsId.getInt(2));
            int idZacatekHrana = Math.max(420, rsId.getInt(3));

            int obtiznost = getCisloObtiznosti();
            int cisloTematu = getCisloTematu();
            // Vložení do statementu údaje

            firstStatement.setInt(1, idGrafu);
            firstStatement.setInt(2, cisloTematu);
            firstStatement.setInt(3, obtiznost);

            firstStatement.executeUpdate();

            // counter walks the lists from 0 while i runs through the assigned IDs.
            int counter = 0;

            HashMap<Vrchol, Integer> map = new HashMap<>();
            // Ukládání do statementu vrcholů
            for (int i = idZacatekVrchol; i < graf.getVrcholy().size() + idZacatekVrchol; i++) {
                state.setInt(1, i);
                state.setDouble(2, graf.getVrcholy().get(counter).getSouradniceX());
                state.setDouble(3, graf.getVrcholy().get(counter).getSouradniceY());
                state.setString(4, graf.getVrcholy().get(counter).getOznaceni());
                state.executeUpdate();

                // The vertex object is remembered with its new ID so the edge rows can refer to
                // it.
                map.put(graf.getVrcholy().get(counter), i);
                counter++;
            }

            counter = 0;

            // Ukládání hran do statementu
            for (int i = idZacatekHrana; i < graf.getHrany().size() + idZacatekHrana; i++) {
                state2.setInt(1, i);
                state2.setInt(2, graf.getHrany().get(counter).getHodnota());
                // An endpoint missing from graf.getVrcholy() gives a null lookup, whose unboxing
                // throws; rows already inserted are not undone here.
                state2.setInt(3, map.get(graf.getHrany().get(counter).getVrchol1()));
                state2.setInt(4, map.get(graf.getHrany().get(counter).getVrchol2()));
                state2.setInt(5, idGrafu);
                state2.executeUpdate();

                counter++;
            }
        } catch (Exception ex) {
            Logger.getLogger(SerializaceGrafu.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Holds the table of the last critical path load; loading another topic leaves it unchanged,
     * and it is null before any such load.
     */
    public ArrayList<ArrayList<String>> getTabulkaAktivit() {
        return this.tabulkaKritickeCesty;
    }
}
