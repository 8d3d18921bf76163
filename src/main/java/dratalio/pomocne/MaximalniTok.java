package dratalio.pomocne;

import data.Graf;
import data.Hrana;
import data.Vrchol;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MaximalniTok {

    /**
     * Konstruktor, třída obsahuje bezstavové metody.
     */
    private MaximalniTok() {
    }
    
    /**
     * Metoda pro nastavení aktuálního toku všem hranami grafu na nulu.
     * 
     * @param graf graf, jehož hranám se tok nuluje
     */
    public static void resetujAktualniTokHranam(Graf graf) {
        for (Hrana hrana : graf.getHrany()) {
            hrana.setAktualniTok(0);
        }
    }
    
    /**
     * Prohledávání do šířky, které nalezne všechny cesty z vrcholu pocatek do
     * vrcholu konec, v nichž se žádný vrchol neopakuje.
     * 
     * Cesty se ukládají jako označení vrcholů oddělená znakem |, např. 2|3|...
     * Do seznamu se přidávají jen cesty respektující kapacitní omezení hran.
     *
     * @param pocatek Vrchol ze kterého algoritmus startuje
     * @param konec Vrchol do kterého algoritmus míří
     * @param cesty Seznam obsahující všechny nalezené cesty
     * @param graf Orientovaný graf
     */
    public static void nalezniCestyHelper(Vrchol pocatek, Vrchol konec, List<String> cesty, Graf graf) {

        // The queue holds whole partial paths rather than single vertices, so every simple path
        // from pocatek gets expanded. Their number can grow exponentially with the density of the
        // graph.
        LinkedList<List<Vrchol>> queue = new LinkedList<List<Vrchol>>();
        List<Vrchol> cesta = new ArrayList<Vrchol>();
        cesta.add(pocatek);
        queue.offer(cesta);

        while (queue.size() != 0) {
            cesta = queue.poll();

            Vrchol posledniVrchol = cesta.get(cesta.size() - 1);

            // A path that reaches konec is recorded and still extended below. Those extensions can
            // never end at konec again, because konec is already on them.
            if (posledniVrchol.equals(konec)) {
                pridaniCesty(cesty, graf, cesta);
            }

            List<Vrchol> sousedniVrcholyPoslednihoVrcholu = new ArrayList<Vrchol>();
            // Neighbours are taken from both ends of each edge, whatever its orientation, so a
            // path may use an edge backwards. Direction is judged only later, in jeCestaValidni.
            for (Hrana hrana : posledniVrchol.getHrany()) {
                if (hrana.getVrchol1().equals(posledniVrchol)) {
                    sousedniVrcholyPoslednihoVrcholu.add(hrana.getVrchol2());
                } else {
                    sousedniVrcholyPoslednihoVrcholu.add(hrana.getVrchol1());
                }
            }

            for (int i = 0; i < sousedniVrcholyPoslednihoVrcholu.size(); i++) {
                // Skipping vertices already on the path keeps every path simple, which guarantees
                // the loop ends.
                if (neniNavstiveny(sousedniVrcholyPoslednihoVrcholu.get(i), cesta)) {
                    List<Vrchol> novaCesta = new ArrayList<>(cesta);
                    novaCesta.add(sousedniVrcholyPoslednihoVrcholu.get(i));
                    queue.offer(novaCesta);
                }

            }
        }
    }

    private static void pridaniCesty(List<String> cesty, Graf graf, List<Vrchol> cesta) {
        // Builds the label string, e.g. vertices labelled 1, 2, 3 give "1|2|3".
        String cestaString = "";
        for (int i = 0; i < cesta.size(); i++) {
            if (i == cesta.size() - 1) {
                cestaString += cesta.get(i).getOznaceni();
            } else {
                cestaString += cesta.get(i).getOznaceni() + "|";
            }
        }
        // Parallel edges put the same neighbour in the list twice, so the same string can arrive
        // more than once; only the first copy is kept.
        if (!cesty.contains(cestaString)) {
            if (jeCestaValidni(cestaString, graf)) {
                cesty.add(cestaString);
            }
        }
    }

    /**
     * Do kolekce pro ohodnocení a testování nalezených cest se přidají jen ty
     * validní - respektující kapacitní omezení
     * @param zkoumanaCesta
     * @param graf
     * @return validita cesty
     */
    private static boolean jeCestaValidni(String zkoumanaCesta, Graf graf) {

        // Znak | je v regulárním výrazu nutné escapovat
        String[] splitString = zkoumanaCesta.split("\\|");
        String pocatek;
        String konec;

        // Each hop is a pair of consecutive labels. A label containing | would split into extra
        // pieces and pair the wrong labels.
        for (int i = 0; i < splitString.length - 1; i++) {
            pocatek = splitString[i];
            konec = splitString[i + 1];

            // Only the first edge joining the two labels is checked, in whichever direction it was
            // found.
            Hrana hledanaHrana = nalezeniHrany(pocatek, konec, graf);

            // A hop with no matching edge imposes no constraint.
            if (hledanaHrana != null) {
                if (hledanaHrana.getVrchol1().getOznaceni().equals(pocatek)) {
                    // varianta 1 - jedu po směru hrany a hrana nesmí být nasycená
                    if (hledanaHrana.getAktualniTok() == hledanaHrana.getHodnota()) {
                        return false;
                    }
                } else if (hledanaHrana.getVrchol1().getOznaceni().equals(konec)) {
                    // varianta 2 - jedu proti směru hrany a tok musí být nenulový
                    if (hledanaHrana.getAktualniTok() == 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the first edge joining the two labels in either direction, or null if there is none.
     * Matching is by label, so vertices sharing a label are not told apart.
     */
    public static Hrana nalezeniHrany(String pocatek, String konec, Graf graf) {
        
        Hrana hledanaHrana = null;
        
        for (Hrana hrana : graf.getHrany()) {
            if(hrana.getVrchol1().getOznaceni().equals(pocatek)) {
                if(hrana.getVrchol2().getOznaceni().equals(konec)) {
                    hledanaHrana = hrana;
                    break;
                }
            } else if (hrana.getVrchol2().getOznaceni().equals(pocatek)) {
                if(hrana.getVrchol1().getOznaceni().equals(konec)) {
                    hledanaHrana = hrana;
                    break;
                }
            }
        }
        
        return hledanaHrana;
    }

    /**
     * Zjistí, zda vrchol ještě není obsažen v cestě.
     *
     * @param vrchol
     * @param cesta
     * @return true/false
     */
    private static boolean neniNavstiveny(Vrchol vrchol, List<Vrchol> cesta) {
        // Vrchol does not override equals, so this compares object identity, not labels.
        for (int i = 0; i < cesta.size(); i++) {
            if (cesta.get(i).equals(vrchol)) {
                return false;
            }
        }
        return true;
    }
}
