package data;

import javafx.scene.control.Label;
import javafx.scene.shape.Line;

/**
 * Data reprezentující hranu grafu. Hrana uchovává podstatné informace
 * o hraně (počáteční a koncový vrchol, orientaci).
 */
public class Hrana {

    /**
     * In flow checks vrchol1 is the tail: moving from vrchol1 to vrchol2 counts as forward along
     * the edge.
     */
    private Vrchol vrchol1, vrchol2; // Krajní vrcholy hrany
    /**
     * Also serves as the capacity in flow checks. The value -1 means no value was given.
     */
    private int hodnota; // Ohodnocení hrany
    /**
     * Label and line stay null until the GUI sets them.
     */
    private Label label; // Zobrazení čísla hodnoty hrany v GUI
    private Line line; // Zobrazení hrany v GUI
    private boolean orientovana; // Značí orientovanost hrany
    /**
     * Every constructor sets this to true.
     */
    private boolean aktivni;
    /**
     * Stays 0.0, and oznaceniAktivity stays null, until set.
     */
    private double spolehlivostHrany;
    private String oznaceniAktivity;
    /**
     * Starts at 0. Flow checks treat the edge as saturated when this equals hodnota, and usable
     * backwards only when it is nonzero.
     */
    private int aktualniTok;

    /**
     * Kontruktor hrany pro uchování s hodnotou a orientací
     *
     * @param vrchol1 počáteční vrchol
     * @param vrchol2 koncový vrchol
     * @param hodnota ohodnocení hrany
     * @param orientovana značí orientovanost hrany
     */
    public Hrana(Vrchol vrchol1, Vrchol vrchol2, int hodnota, boolean orientovana) {
        this.vrchol1 = vrchol1;
        this.vrchol2 = vrchol2;
        this.hodnota = hodnota;
        this.orientovana = orientovana;
        this.aktivni = true;
    }

    /**
     * Kontruktor hrany pro uchování orientovanosti bez hodnoty
     *
     * @param vrchol1 počáteční vrchol
     * @param vrchol2 koncový vrchol
     * @param orientovana značí orientovanost hrany
     */
    public Hrana(Vrchol vrchol1, Vrchol vrchol2, boolean orientovana) {
        this.vrchol1 = vrchol1;
        this.vrchol2 = vrchol2;
        this.hodnota = -1;
        this.orientovana = orientovana;
        this.aktivni = true;
    }

    /**
     * Konstruktor hrany pro uchování samotné hrany
     *
     * @param vrchol1 počáteční vrchol
     * @param vrchol2 koncový vrchol
     */
    public Hrana(Vrchol vrchol1, Vrchol vrchol2) {
        this.vrchol1 = vrchol1;
        this.vrchol2 = vrchol2;
        this.hodnota = -1;
        this.orientovana = false;
        this.aktivni = true;
    }

    public Vrchol getVrchol1() {
        return vrchol1;
    }

    public void setVrchol1(Vrchol vrchol1) {
        this.vrchol1 = vrchol1;
    }

    public Vrchol getVrchol2() {
        return vrchol2;
    }

    public void setVrchol2(Vrchol vrchol2) {
        this.vrchol2 = vrchol2;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public int getHodnota() {
        return hodnota;
    }

    public void setHodnota(int hodnota) {
        this.hodnota = hodnota;
    }

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public boolean isOrientovana() {
        return orientovana;
    }

    public void setOrientovana(boolean orientovana) {
        this.orientovana = orientovana;
    }

    public boolean isAktivni() {
        return aktivni;
    }

    public void setAktivni(boolean aktivni) {
        this.aktivni = aktivni;
    }

    public double getSpolehlivostHrany() {
        return spolehlivostHrany;
    }

    public void setSpolehlivostHrany(double spolehlivostHrany) {
        this.spolehlivostHrany = spolehlivostHrany;
    }

    public String getOznaceniAktivity() {
        return oznaceniAktivity;
    }

    public void setOznaceniAktivity(String oznaceniAktivity) {
        this.oznaceniAktivity = oznaceniAktivity;
    }

    public int getAktualniTok() {
        return aktualniTok;
    }

    public void setAktualniTok(int aktualniTok) {
        this.aktualniTok = aktualniTok;
    }
    
    @Override
    public String toString() {
        // Format is label1;label2;value, e.g. "A;B;5", or "A;B;-1" for an edge without a value.
        return "" + vrchol1.getOznaceni() + ";" + vrchol2.getOznaceni() + ";" + getHodnota();
    }
}
