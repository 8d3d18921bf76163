package dratalio;

import data.Graf;
import data.Hrana;
import data.Vrchol;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

/**
 * Třída algoritmu Dijkstrova algoritmu
 *
 */
public class DijkstruvAlgoritmus implements Algoritmus {

    private Graf graf;
    private List<Vrchol> trvaleOhodnoceneVrcholy;// vrcholy na které se dalo vrátit a přepočítaly se na nich finální hodnoty, tedy oproti vrcholů v fronte jsou ohodnoceny trvale
    private List<Vrchol> neohodnoceneVrcholy; // vrcholy, které ještě nebyly trvale ohodnoceny
    private List<String> kroky = new ArrayList<>(); //proměná, do které ukládám, co se m kazdém kroku stalo, slouzi při vykreslování algoritmu
    private List<Node> nejkratsiCesta = new ArrayList<>();// list vykreslených hran, které tvoří cestu

    /**
     * These texts are used both when provadej writes a step and when vykresliKroky splits it back
     * apart. Changing the wording on one side alone breaks the replay.
     */
    private static final String OHODNOCENI_TXT = "Trvale ohodnotíme vrchol ";
    private static final String VRCHOL_TXT = "Vrchol ";
    private static final String NOVE_OHODNOCENI_TXT = " má větší momentální ohodnocení než zlepšující ohodnocení, nové ohodnocení tedy bude: ";

    /**
     * Konstruktor dijkstrova algoritmu
     *
     * @param graf
     */
    public DijkstruvAlgoritmus(Graf graf) {
        this.graf = graf;
        trvaleOhodnoceneVrcholy = new ArrayList<Vrchol>();
        neohodnoceneVrcholy = new ArrayList<Vrchol>();
    }

    public DijkstruvAlgoritmus() {
        graf = null;
        trvaleOhodnoceneVrcholy = new ArrayList<Vrchol>();
        neohodnoceneVrcholy = new ArrayList<Vrchol>();
    }

    @Override
    public boolean provadej(Vrchol pocatek, Vrchol konec) {
        // Resets the step list and sets every vertex to Integer.MAX_VALUE and the start to 0, so a
        // repeated run on the same graph starts fresh.
        pripravaPredAlgoritmem(pocatek);
        kroky.add("Nejprve náš počáteční vrchol " + pocatek.getOznaceni() + " ohodnotíme 0 a všechny ostatní vrcholy ohodnotíme \u221e\n");
        trvaleOhodnoceneVrcholy.add(pocatek);
        neohodnoceneVrcholy.remove(pocatek);
        kroky.add("Definitivně ohodnotíme vrchol " + pocatek.getOznaceni() + " a procházíme všechny hrany vrcholu.\n");
        Vrchol ohodnocenyVrchol = pocatek;

        // cyklus kterí dokud v grafu existuje nějaký vrchol, tak pro aktuánlí (naposledy ohodnocný vrchol) zkontroluje všechny hrany a přepočítá případné změněné hodnoty
        // toto kolo jsem si dal aktuální vrchol pro další krok
        while (!neohodnoceneVrcholy.isEmpty()) {
            // prezkoumání prvního vrcholu

            if (ohodnocenyVrchol != null && ohodnocenyVrchol.getHrany() != null) {
                // Relaxes every edge of the vertex fixed last. An edge may hold the current vertex
                // at either end, so the helper is picked by which end that is.
                for (Hrana hrana : ohodnocenyVrchol.getHrany()) {
                    // kontroly druhé části
                    if (hrana.getVrchol1().equals(ohodnocenyVrchol)) {
                        zkontrolujPrvniVrchol(ohodnocenyVrchol, hrana);
                        // kontrola první částí
                    } else {
                        zkontrolujDruhyVrchol(ohodnocenyVrchol, hrana);
                    }
                }
                // This is called while the unlabeled list is still non-empty, so it does not
                // return null here. Unreachable vertices still at Integer.MAX_VALUE are picked
                // too, so every vertex gets fixed and the loop ends.
                ohodnocenyVrchol = nalezniNejmensiNeohodnocenyVrchol();
            }

            if (ohodnocenyVrchol != null) {
                trvaleOhodnoceneVrcholy.add(ohodnocenyVrchol);
                neohodnoceneVrcholy.remove(ohodnocenyVrchol);
                kroky.add(OHODNOCENI_TXT+ ohodnocenyVrchol.getOznaceni());

                oznacVrcholJakoOhodnoceny(ohodnocenyVrchol);
            }

        }
        // uspořádání grafu podle popořadí
        graf.getVrcholy().clear();
        // The graph's vertex list was cleared just above and is refilled in the order the vertices
        // were fixed. The loop only ends with the unlabeled list empty, so every vertex is put
        // back.
        for (int i = 0; i < trvaleOhodnoceneVrcholy.size(); i++) {
            graf.pridejVrchol(trvaleOhodnoceneVrcholy.get(i));
        }

        // Returns false when konec was never reached.
        return kontrolaUkonceni(konec);
    }

    /**
     * Kontrola hrany, pokud je propojena poždného vrcholu, přepočítá hodnotu u
     * toho co je za pomlčkou
     *
     * @param ohodnocenyVrchol
     * @param hrana
     */
    private void zkontrolujDruhyVrchol(Vrchol ohodnocenyVrchol, Hrana hrana) {
        // The MAX_VALUE guard matters because an unreachable distance plus a weight wraps around
        // to a negative number, which would pass the comparison. Example: with the current vertex
        // at 4 and weight 3, a neighbour at 9 drops to 7.
        if (hrana.getVrchol1().getVzdalenost() > ohodnocenyVrchol.getVzdalenost() + hrana.getHodnota() && ohodnocenyVrchol.getVzdalenost() != Integer.MAX_VALUE) {
            hrana.getVrchol1().setVzdalenost(ohodnocenyVrchol.getVzdalenost() + hrana.getHodnota());
            hrana.getVrchol1().getLabel().setText(hrana.getVrchol1().getOznaceni() + "|" + hrana.getVrchol1().getVzdalenost());
            kroky.add(VRCHOL_TXT + hrana.getVrchol1().getOznaceni() + NOVE_OHODNOCENI_TXT + hrana.getVrchol1().getVzdalenost() + ".\n");
        }
    }

    /**
     * Kontrola hrany, pokud je propojena poždného vrcholu, přepočítá hodnotu u
     * toho co je za pomlčkou zkontroluje zda odpovídá podmínce průhledu
     * vrchoů
     *
     * @param ohodnocenyVrchol
     * @param hrana
     */
    private void zkontrolujPrvniVrchol(Vrchol ohodnocenyVrchol, Hrana hrana) {
        // Mirror of zkontrolujDruhyVrchol for the other end of the edge, with the same overflow
        // guard.
        if (hrana.getVrchol2().getVzdalenost() > ohodnocenyVrchol.getVzdalenost() + hrana.getHodnota() && ohodnocenyVrchol.getVzdalenost() != Integer.MAX_VALUE) {
            hrana.getVrchol2().setVzdalenost(ohodnocenyVrchol.getVzdalenost() + hrana.getHodnota());
            hrana.getVrchol2().getLabel().setText(hrana.getVrchol2().getOznaceni() + "|" + hrana.getVrchol2().getVzdalenost());
            kroky.add(VRCHOL_TXT + hrana.getVrchol2().getOznaceni() + NOVE_OHODNOCENI_TXT + hrana.getVrchol2().getVzdalenost() + ".\n");
        }
    }

    /**
     * Metoda kontroluje, zda koncový vrchol je přístupný a zda je vůbec cesta
     * mezi ním a zvoleným počátečním vrcholem.
     *
     * @param konec
     * @return
     */
    private boolean kontrolaUkonceni(Vrchol konec) {

        // Integer.MAX_VALUE is the unreachable mark set in pripravaPredAlgoritmem. After a false
        // result vykresliVysledek must not be called, because its backward walk needs a finite
        // distance.
        if (konec.getVzdalenost() == Integer.MAX_VALUE || konec.getVzdalenost() == Integer.MIN_VALUE) {
            kroky.add("Z koncového vrcholu se nemůžeme dostat do počátečního vrcholu proto není možné vytvořit nejkratší cestu.\n");
            return false;
        }
        kroky.add("Z koncového vrcholu pokračujeme zpět a vykreslujeme nejkratší cestu.\n");
        return true;
    }

    /**
     * Metoda připraví data pře algoritmem jako pozicí počátečního vrcholu
     * včetně nastavení ohodnocení těchto vrcholů.
     *
     * @param pocatek
     */
    private void pripravaPredAlgoritmem(Vrchol pocatek) {
        kroky.clear();
        trvaleOhodnoceneVrcholy.clear();
        neohodnoceneVrcholy.clear();
        // plození do fronty doporučených vrcholů
        for (int i = 0; i < graf.getVrcholy().size(); i++) {
            neohodnoceneVrcholy.add(graf.getVrcholy().get(i));
        }

        for (Vrchol vrchol : neohodnoceneVrcholy) {
            vrchol.setVzdalenost(Integer.MAX_VALUE);
            vrchol.getLabel().setText(vrchol.getOznaceni() + "|\u221E");

        }

        pocatek.setVzdalenost(0);
        pocatek.getLabel().setText(pocatek.getOznaceni() + "|0");
    }

    /**
     * Metoda vrací nejnemsí neohodnocený vrchol, který využijeme pro poslední
     * hodnoty.
     *
     * @return nejmenší vrchol v neohodnopcené vrcholy
     */
    private Vrchol nalezniNejmensiNeohodnocenyVrchol() {
        int nejmensiVzdalenost = Integer.MAX_VALUE;
        Vrchol nejmensiVrchol = null;
        for (Vrchol vrchol : neohodnoceneVrcholy) {
            // The "<=" test lets a vertex at Integer.MAX_VALUE be chosen, and on ties the last one
            // in list order wins. Null comes back only for an empty list.
            if (vrchol.getVzdalenost() <= nejmensiVzdalenost) {
                nejmensiVrchol = vrchol;
                nejmensiVzdalenost = vrchol.getVzdalenost();
            }
        }
        return nejmensiVrchol;
    }

    @Override
    public void vykresliKroky(int cisloKroku, Pane rootSpace, Graf graf) {
        // Replays from step 0 every time, so the labels are rebuilt from the reset in the first
        // step. cisloKroku must be below kroky.size(). Steps matching no prefix, such as the
        // closing texts from kontrolaUkonceni, change nothing.
        for (int i = 0; i <= cisloKroku; i++) {
            String krok = kroky.get(i);
            // POČÁTEČNÍ VRCHOL
            if (krok.contains("Nejprve náš počáteční vrchol")) {
                provedAkciPocatecnihoVrcholu(graf, krok);
            }
            // OHODNOCENÍ VRCHOLU
            if (krok.contains("Definitivně ohodnotíme vrchol")) {
                provedAkciOhodnoceniVrcholu(graf, krok);
            }
            //ZMĚNA OHODNOCENÍ VRCHOLU
            else if (krok.contains("má větší momentální ohodnocení")) {
                provedAkciUpraveniOhodnoceniVrcholu(graf, krok);
            }
             //TRVALÉ OHODNOCENÍ VRCHOLU
            else if (krok.contains(OHODNOCENI_TXT)) {
                provedAkciTrvaleOhodnoceniVrcholu(graf, krok);
            }
        }
    }

    /**
     * Metoda změní barvu ohodnocování vrcholu, podle stringu získaném při
     * plození kroků
     *
     * @param graf
     * @param krok
     */
       private void provedAkciTrvaleOhodnoceniVrcholu(Graf graf, String krok) {
        // The text after the prefix is the vertex label, trimmed before it is compared with
        // getOznaceni.
        String oznaceniVrcholu = krok.split(OHODNOCENI_TXT)[1].trim();
        for (Vrchol vrchol : graf.getVrcholy()) {
            if (vrchol.getOznaceni().equals(oznaceniVrcholu)) {
                oznacVrcholJakoOhodnoceny(vrchol);
                break;
            }
        }
    }

    /**
     * Metoda mění hodnotu ohodnocení vrcholu, podle stringu získaném při
     * plození kroků
     *
     * @param graf
     * @param krok
     */
    private void provedAkciUpraveniOhodnoceniVrcholu(Graf graf, String krok) {
        String splitString = krok.split(VRCHOL_TXT)[1];
        String[] splitString2 = splitString.split(NOVE_OHODNOCENI_TXT);
        String oznaceniVrcholu = splitString2[0].trim();
        // split takes a regular expression, so ".\n" matches any character followed by a newline;
        // here it strips the trailing period. Example: "...bude: 7.\n" yields 7, and the label
        // becomes "B|7".
        int ohodnoceniVrcholu = Integer.parseInt(splitString2[1].split(".\n")[0].trim());

        for (Vrchol vrchol : graf.getVrcholy()) {
            if (vrchol.getOznaceni().equals(oznaceniVrcholu)) {
                vrchol.getLabel().setText(vrchol.getOznaceni() + "|" + ohodnoceniVrcholu);
                break;
            }
        }
    }

    /**
     * Metoda mění barvu pro ohodnocení vrcholu, podle stringu získaném při
     * plození kroků
     *
     * @param graf
     * @param krok
     */
    private void provedAkciOhodnoceniVrcholu(Graf graf, String krok) {
        String splitString = krok.split("Definitivně ohodnotíme vrchol")[1];
        String oznaceniVrcholu = splitString.split(" a procházíme všechny hrany vrcholu.\n")[0].trim();

        for (Vrchol vrchol : graf.getVrcholy()) {
            if (vrchol.getOznaceni().equals(oznaceniVrcholu)) {

                oznacVrcholJakoOhodnoceny(vrchol);
                break;
            }
        }
    }

    /**
     * Metoda mění hodnotu aktuálnímu počátečnímu vrcholu
     *
     * @param graf
     * @param krok
     */
    private void provedAkciPocatecnihoVrcholu(Graf graf, String krok) {
        String splitString = krok.split("Nejprve náš počáteční vrchol ")[1];
        // Unlike the other steps, this one writes every label: the start gets 0 and all other
        // vertices get infinity.
        String oznaceniVrcholu = splitString.split(" ohodnotíme 0 a všechny ostatní vrcholy ohodnotíme \u221e\n")[0].trim();
        for (Vrchol vrchol : graf.getVrcholy()) {
            if (vrchol.getOznaceni().equals(oznaceniVrcholu)) {
                vrchol.getLabel().setText(oznaceniVrcholu + "|0");
            } else {
                vrchol.getLabel().setText(vrchol.getOznaceni() + "|\u221E");

            }
        }
    }

    /**
     * Metoda změní barvu vrcholu z modré na zelenou, podle toho zda je vrchol
     * již ohodnocený
     *
     * @param vrchol
     */
    public void oznacVrcholJakoOhodnoceny(Vrchol vrchol) {
        // Only ever sets green. Blue is restored only by prebarviVrcholy, from the current lists.
        vrchol.getKruh().setFill(Color.GREEN);
    }

    /**
     * Metoda vykresli výslednou cestu mezi ohodnocenými vrcholy
     *
     * @param pocatek
     * @param konec
     * @param graf
     * @param rootSpace
     */
    @Override
    public void vykresliVysledek(Vrchol pocatek, Vrchol konec, Graf graf, Pane rootSpace) {
        // Precondition: provadej returned true for this konec. The walk takes any edge whose other
        // end was fixed earlier and has exactly the current distance minus the edge weight, and it
        // stops at the first vertex with distance 0. Example: at distance 7, an edge of weight 3 to
        // a vertex at 4 is taken. The order keeps a zero-weight edge from being walked back.
        nejkratsiCesta.clear();
        Vrchol temp;
        temp = konec;

        while (temp.getVzdalenost() != 0) {
            for (Hrana hrana : temp.getHrany()) {
                if (hrana.getVrchol1().equals(temp)) {
                    // pokud je jeho ohodnocení doporučené je to nejnižší hodnoci, jinak zkousi dalsi hranu
                    if (hrana.getVrchol2().getVzdalenost() == temp.getVzdalenost() - hrana.getHodnota()
                            && trvaleOhodnoceneVrcholy.indexOf(hrana.getVrchol2()) < trvaleOhodnoceneVrcholy.indexOf(temp)) {
                        temp = hrana.getVrchol2();
                        nejkratsiCesta.add(vykresliHranu(hrana, rootSpace));
                        break;
                    }
                } else if (hrana.getVrchol1().getVzdalenost() == temp.getVzdalenost() - hrana.getHodnota()
                        && trvaleOhodnoceneVrcholy.indexOf(hrana.getVrchol1()) < trvaleOhodnoceneVrcholy.indexOf(temp)) {
                    temp = hrana.getVrchol1();
                    nejkratsiCesta.add(vykresliHranu(hrana, rootSpace));
                    break;
                }
            }
        }
    }

    /**
     * Metoda vykreslí hranu, která je součástí nejkratší cesty
     *
     * @param hrana
     * @param pane
     * @return vykreslenou hranu včetně jejích atributů
     */
    public Line vykresliHranu(Hrana hrana, Pane pane) {
        Line line = new Line();

        // Bound to the vertex coordinates so the highlight follows the vertices when they move.
        // The line is always drawn from vrchol1 to vrchol2, whatever the walk direction.
        line.startXProperty().bind(hrana.getVrchol1().getSouradniceXProperty());
        line.startYProperty().bind(hrana.getVrchol1().getSouradniceYProperty());
        line.endXProperty().bind(hrana.getVrchol2().getSouradniceXProperty());
        line.endYProperty().bind(hrana.getVrchol2().getSouradniceYProperty());
        line.setStroke(Color.RED);
        line.setStrokeWidth(10d);
        pane.getChildren().add(line);
        // Sent to the back so the thick red line does not cover the vertices.
        line.toBack();
        return line;

    }

    /**
     * Metoda změní barvu všech vrcholů dle stavu ohodnocení (trvalé -> zelená,
     * nehodnocené -> modrá)
     */
    public void prebarviVrcholy() {
        // Colours come from the lists as left by the last run.
        for (Vrchol vrchol : trvaleOhodnoceneVrcholy) {
            vrchol.getKruh().setFill(Color.GREEN);
        }
        for (Vrchol vrchol : neohodnoceneVrcholy) {
            vrchol.getKruh().setFill(Color.BLUE);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------
    // GETTERY A SETTERY 
    @Override
    public Graf getGraf() {
        return graf;
    }

    @Override
    public void setGraf(Graf graf) {
        this.graf = graf;
    }

    @Override
    public List<String> getKroky() {
        // Returns the live list, so callers see later changes.
        return kroky;
    }

    @Override
    public List<Node> getCesta() {
        return nejkratsiCesta;
    }
}
