/*
 * Builds the JavaFX nodes for graph vertices and edges, adds them to the shared pane, and stores
 * them back on the Vrchol and Hrana objects. Every node is passed to EventListeners, so
 * setEventListeners must be called before anything is drawn. The selected topic decides the edge
 * style: dashed lines, weight labels, and arrowheads for directed topics.
 */
package utils;

import data.Hrana;
import data.Vrchol;

import gui.FXMLHlavniOknoController;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;
import javafx.scene.text.Font;

import utils.konstanty.Temata;

public class Vykreslovani {

    // Pane pro vykreslení komponent
    private Pane pane;
    /**
     * Raw type; its value is compared with the Temata texts through equals.
     */
    private ComboBox comboBoxTema;
    private EventListeners eventListeners;

    public Vykreslovani(Pane pane, ComboBox comboBox) {
        this.pane = pane;
        this.comboBoxTema = comboBox;
    }

    public EventListeners getEventListeners() {
        return eventListeners;
    }

    public void setEventListeners(EventListeners eventListeners) {
        this.eventListeners = eventListeners;
    }

    /**
     * Circle radius is POLOMER, 30. Shifting the StackPane by it centres the circle on the vertex
     * coordinates: a vertex at (100, 80) gets layout (70, 50).
     */
    public StackPane vykresliVrchol(Vrchol vrchol) {

        // Vrchol
        final Circle circle = new Circle(FXMLHlavniOknoController.POLOMER);
        circle.fillProperty().set(Paint.valueOf("blue"));

        // Popisek
        final Label label = new Label(vrchol.getOznaceni());
        label.setTextFill(Paint.valueOf("white"));

        // The nodes are kept on the vertex so listeners can restyle or move them later.
        vrchol.setLabel(label);
        vrchol.setKruh(circle);

        final StackPane sp = new StackPane(circle, label);

        pane.getChildren().addAll(sp);

        eventListeners.pridejEventHandleryVrcholu(sp, vrchol);

        sp.setLayoutX(vrchol.getSouradniceX() - FXMLHlavniOknoController.POLOMER);
        sp.setLayoutY(vrchol.getSouradniceY() - FXMLHlavniOknoController.POLOMER);

        return sp;
    }

    public void vykresliHranu(Hrana hrana) {
        final Line line = new Line();


        // Under critical path, zero-weight edges are dashed with 10-unit dashes and gaps.
        if (comboBoxTema.getValue().equals(Temata.KRITICKA_CESTA.getTemaText()) && hrana.getHodnota() == 0) {
            line.getStrokeDashArray().addAll(10d);
        }

        line.setStartX(hrana.getVrchol1().getSouradniceX());
        line.setStartY(hrana.getVrchol1().getSouradniceY());
        // The end is pulled 25 units back toward the start. For v1 at (0,0) and v2 at (100,0), the
        // distance is 100 and endX = 100 + 0.25 × (0 − 100) = 75.
        line.setEndX(hrana.getVrchol2().getSouradniceX() + (25 / vzdalenostDvouVrcholu(hrana.getVrchol1(), hrana.getVrchol2()) * (hrana.getVrchol1().getSouradniceX() - hrana.getVrchol2().getSouradniceX())));
        line.setEndY(hrana.getVrchol2().getSouradniceY() + (25 / vzdalenostDvouVrcholu(hrana.getVrchol1(), hrana.getVrchol2()) * (hrana.getVrchol1().getSouradniceY() - hrana.getVrchol2().getSouradniceY())));

        hrana.setLine(line);

        Label hodnost = null;
        // The Eulerian trail topic shows no weight, so hodnost stays null and only the line is
        // added.
        if (!comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText())) {
            hodnost = nactiPopisek(hrana);

            hodnost.setFont(new Font(30));
            hrana.setLabel(hodnost);
        }

        eventListeners.pridejListeneryHrane(hrana, line);

        // These four topics treat edges as directed and draw an arrowhead at the shortened end.
        if (comboBoxTema.getValue().equals(Temata.MAXIMALNI_DRAHA.getTemaText()) || comboBoxTema.getValue().equals(Temata.KRITICKA_CESTA.getTemaText()) ||
                comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()) || comboBoxTema.getValue().equals(Temata.NEJHOREJSI_CESTA.getTemaText())) {

            hrana.setOrientovana(true);

            // Nyní je hrana orientovaná
            final Line line1 = new Line();
            final Line line2 = new Line();


            // Both arrow wings start 20 units back along the line and 7 units to either side. For
            // a line from (0,0) to (75,0), dx = −20, ox = −7 and oy = 0, so the wings start at
            // (55,−7) and (55,7) and end at (75,0).
            double factor = 20 / Math.hypot(line.getStartX() - line.getEndX(), line.getStartY() - line.getEndY());
            double factorO = 7 / Math.hypot(line.getStartX() - line.getEndX(), line.getStartY() - line.getEndY());

            double dx = (line.getStartX() - line.getEndX()) * factor;
            double dy = (line.getStartY() - line.getEndY()) * factor;

            double ox = (line.getStartX() - line.getEndX()) * factorO;
            double oy = (line.getStartY() - line.getEndY()) * factorO;

            line1.setStartX(line.getEndX() + dx - oy);
            line1.setStartY(line.getEndY() + dy + ox);
            line1.setEndX(line.getEndX());
            line1.setEndY(line.getEndY());

            line2.setStartX(line.getEndX() + dx + oy);
            line2.setStartY(line.getEndY() + dy - ox);
            line2.setEndX(line.getEndX());
            line2.setEndY(line.getEndY());

            pane.getChildren().addAll(line1, line2);

            eventListeners.pridejListenerNaSipku(hrana, line, line1, line2);

            hrana.setOrientovana(true);
        } else {
            hrana.setOrientovana(false);
        }


        if (hodnost != null)  {
            pane.getChildren().addAll(line, hodnost);
            hodnost.toFront();
        } else {
            pane.getChildren().add(line);
        }
        // Sends the edge behind the vertex StackPanes, so the circles cover the line ends.
        line.toBack();
    }

    /**
     * Reuses an existing label and sets its text only when creating a new one; it needs hrana's
     * line to be set already. The label is placed at the line's midpoint by adding half the span
     * to the smaller coordinate, so a line from (0,0) to (75,40) puts it at (37.5, 20).
     */
    Label nactiPopisek(Hrana hrana) {
        Label hodnost;
        if (hrana.getLabel() == null) {
            if (comboBoxTema.getValue().equals(Temata.NEJSPOLEHLIVEJSI_CESTA.getTemaText())) {
                hodnost = new Label(Double.toString(hrana.getSpolehlivostHrany()));
            } else if (comboBoxTema.getValue().equals(Temata.KRITICKA_CESTA.getTemaText())) {
                if (hrana.getHodnota() != 0) {
                    hodnost = new Label(hrana.getOznaceniAktivity() + "=" + Integer.toString(hrana.getHodnota()));
                } else {
                    hodnost = new Label(Integer.toString(hrana.getHodnota()));

                }
            } else {
                hodnost = new Label(Integer.toString(hrana.getHodnota()));
            }

        } else {
            hodnost = hrana.getLabel();
        }

        if (hrana.getLine().startXProperty().getValue() > hrana.getLine().endXProperty().getValue()) {
            hodnost.setLayoutX(Math.abs(hrana.getLine().startXProperty().getValue() - hrana.getLine().endXProperty().getValue()) / 2 +
                    hrana.getLine().endXProperty().getValue());
        } else {
            hodnost.setLayoutX(Math.abs(hrana.getLine().startXProperty().getValue() - hrana.getLine().endXProperty().getValue()) / 2 +
                    hrana.getLine().startXProperty().getValue());
        }

        if (hrana.getLine().startYProperty().getValue() > hrana.getLine().endYProperty().getValue()) {
            hodnost.setLayoutY(Math.abs(hrana.getLine().startYProperty().getValue() - hrana.getLine().endYProperty().getValue()) / 2 +
                    hrana.getLine().endYProperty().getValue());
        } else {
            hodnost.setLayoutY(Math.abs(hrana.getLine().startYProperty().getValue() - hrana.getLine().endYProperty().getValue()) / 2 +
                    hrana.getLine().startYProperty().getValue());
        }
        return hodnost;
    }

    /**
     * Plain Euclidean distance between the two vertex centres.
     */
    double vzdalenostDvouVrcholu(Vrchol vrchol1, Vrchol vrchol2) {
        return Math.sqrt(Math.pow(vrchol2.getSouradniceX() - vrchol1.getSouradniceX(), 2) + Math.pow(vrchol2.getSouradniceY() - vrchol1.getSouradniceY(), 2));
    }
}
