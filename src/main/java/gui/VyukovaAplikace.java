/*
 * Starts the JavaFX application: main calls launch, which calls start, and start loads the main
 * window layout from an FXML resource found relative to this class's package, then shows it with a
 * fixed title and a minimum size.
 */
package gui;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Hlavní třída JavaFX aplikace, načítá hlavní okno ze souboru
 * FXMLHlavniOkno.fxml.
 */
public class VyukovaAplikace extends Application {
    
    @Override
    public void start(Stage stage) throws Exception {
        
        Parent root = FXMLLoader.load(getClass().getResource("FXMLHlavniOkno.fxml"));
        
        Scene scene = new Scene(root);

        stage.setScene(scene);
        stage.setTitle("Výuková aplikace teorie grafů");
        stage.minHeightProperty().set(890);
        stage.minWidthProperty().set(1245);
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
