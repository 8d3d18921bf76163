/*
 * Fills an FXML-injected grid pane with a table of strings, one centred, bordered label per cell,
 * with row i of the list becoming grid row i. The grid width is 70 pixels per entry of the first
 * row, and the rows share a height of 400 pixels. initData must run after FXML injection, since it
 * uses gridPaneTabulka.
 */
package gui;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.paint.Color;

/**
 * Třída zobrazující výsledky v tabulce.
 */
public class FXMLTabulkaAktivitController implements Initializable {

    @FXML
    private GridPane gridPaneTabulka;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    /**
     * Needs at least one row, since an empty outer list makes get(0) throw; rows longer than the
     * first still get labels, but their extra columns have no constraints.
     */
    void initData(ArrayList<ArrayList<String>> tabulkaKritickeCesty) {
        gridPaneTabulka.getColumnConstraints().clear();
        gridPaneTabulka.setMinWidth(70.0 * tabulkaKritickeCesty.get(0).size());
        gridPaneTabulka.setBorder(new Border(new BorderStroke(Color.BLACK, BorderStrokeStyle.SOLID, CornerRadii.EMPTY, BorderWidths.DEFAULT)));

        for (int i = 0; i < tabulkaKritickeCesty.size(); ++i) {
            for (int j = 0; j < tabulkaKritickeCesty.get(i).size(); ++j) {
                // One constraint per column, taken from the first row, so the grid has no empty
                // columns beyond the table.
                if (i == 0) {
                    gridPaneTabulka.getColumnConstraints().add(new ColumnConstraints(gridPaneTabulka.getMinWidth() / tabulkaKritickeCesty.get(i).size()));
                }
                Label label = new Label(tabulkaKritickeCesty.get(i).get(j));
                label.setAlignment(Pos.CENTER);
                // Each cell is the grid width divided by its row's length and 400 divided by the
                // row count, e.g. 3 columns and 4 rows give 70 by 100.
                label.setMinSize(gridPaneTabulka.getMinWidth() / tabulkaKritickeCesty.get(i).size(), 400.0 / tabulkaKritickeCesty.size());
                label.setStyle("-fx-border-color: black");
                gridPaneTabulka.add(label, j, i);
            }
        }

    }
}
