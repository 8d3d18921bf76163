/*
 * Stores one graph vertex: its label, its position held in two JavaFX double properties that can
 * be bound to, the list of edges touching it, a distance value, and the label and circle shown for
 * it in the GUI. The plain coordinate getters and setters read and write through the properties,
 * and the edge list is what graph traversals walk to find neighbours.
 */
package data;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.control.Label;
import javafx.scene.shape.Circle;

/**
 * Data reprezentující vrchol grafu. Vrchol uchovává podstatné informace
 * o vrcholu (značení, hrany, souřadnice X/Y, vzdálenost).
 */
public class Vrchol {

    private String oznaceni;
    /**
     * Coordinates live in properties rather than plain doubles; the plain getters and setters go
     * through them, so anything bound to a property sees each change.
     */
    private DoubleProperty souradniceXProperty = new SimpleDoubleProperty();
    private DoubleProperty souradniceYProperty = new SimpleDoubleProperty();
    private List<Hrana> hrany;
    private Label label;
    private int vzdalenost;
    private Circle kruh;

    /**
     * Konstruktor vrcholu grafu
     * @param oznaceni značení vrcholu v grafu
     * @param souradniceX umístění kruhu v GUI na ose X
     * @param souradniceY umístění kruhu v GUI na ose Y
     */
    public Vrchol(String oznaceni, double souradniceX, double souradniceY) {
        this.oznaceni = oznaceni;
        this.souradniceXProperty.set(souradniceX);
        this.souradniceYProperty.set(souradniceY);
        this.hrany = new ArrayList<>();
    }

    /**
     * Leaves both coordinates at the property default of 0.0; the given edges are copied into a
     * new list, so later changes to the caller's list don't reach this vertex, and a null list
     * throws NullPointerException at size().
     */
    public Vrchol(List<Hrana> hrany, String oznaceni) {
        this.hrany = new ArrayList<>();
        for (int i = 0; i < hrany.size(); i++) {
            this.hrany.add(hrany.get(i));
        }
        this.oznaceni = oznaceni;
    }

    public String getOznaceni() {
        return oznaceni;
    }

    public void setOznaceni(String oznaceni) {
        this.oznaceni = oznaceni;
    }

    public double getSouradniceX() {
        return souradniceXProperty.getValue();
    }

    public void setSouradniceX(double souradniceX) {
        this.souradniceXProperty.set(souradniceX);
    }

    public double getSouradniceY() {
        return souradniceYProperty.getValue();
    }

    public void setSouradniceY(double souradniceY) {
        this.souradniceYProperty.set(souradniceY);
    }
    
    public DoubleProperty getSouradniceXProperty() {
        return souradniceXProperty;
    }

    /**
     * Replacing the property object drops bindings made to the old one; getSouradniceX and
     * setSouradniceX then use the new object.
     */
    public void setSouradniceXProperty(DoubleProperty souradniceXProperty) {
        this.souradniceXProperty = souradniceXProperty;
    }

    public DoubleProperty getSouradniceYProperty() {
        return souradniceYProperty;
    }

    public void setSouradniceYProperty(DoubleProperty souradniceYProperty) {
        this.souradniceYProperty = souradniceYProperty;
    }

    /**
     * Returns the live list, so adding to it changes this vertex's edges.
     */
    public List<Hrana> getHrany() {
        return hrany;
    }

    public void setHrany(List<Hrana> hrany) {
        this.hrany = hrany;
    }

    public int getVzdalenost() {
        return vzdalenost;
    }

    public void setVzdalenost(int vzdalenost) {
        this.vzdalenost = vzdalenost;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public Circle getKruh() {
        return kruh;
    }

    public void setKruh(Circle kruh) {
        this.kruh = kruh;
    }
    
    @Override
    public String toString() {
        // Gives label;x;y, e.g. A;10.0;20.0 for label A at (10, 20).
        return "" + oznaceni + ";" + souradniceXProperty.getValue() + ";" + souradniceYProperty.getValue();
    }
}
