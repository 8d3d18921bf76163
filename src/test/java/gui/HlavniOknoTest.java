/*
 * Checks the main window's starting state and its default generated assignment. The state covers
 * the title, the minimum size, the topic list, the vertex-count spinner range, the default
 * difficulty and which controls are visible. Pressing generate must give vertices v0 to v4 with
 * five to seven edges forming a connected graph. The package-private dosazitelne helper decides
 * connectivity from edge keys of the form "a>b".
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.scene.control.ComboBox;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;

import org.junit.jupiter.api.Test;

/**
 * Spuštění aplikace: hlavní okno a generování zadání.
 */
class HlavniOknoTest extends TestOkna {

    /**
     * Vrcholy dosažitelné z prvního vrcholu po hranách bez ohledu na směr.
     */
    static Set<String> dosazitelne(Set<String> vrcholy, Set<String> hrany) {
        // Fixed-point search that ignores edge direction. It is seeded with whichever vertex the
        // set's iterator returns first, and an empty set makes next() throw
        // NoSuchElementException.
        Set<String> navstivene = new HashSet<>();
        navstivene.add(vrcholy.iterator().next());
        boolean zmena = true;
        while (zmena) {
            zmena = false;
            for (String klic : hrany) {
                String[] hrana = klic.split(">");
                // An edge crosses the visited boundary when exactly one of its ends is visited,
                // and then both ends are added. For example, with edges v0>v1 and v2>v1 seeded at
                // v0, the first pass adds v1 and then v2 in the same loop. The next pass changes
                // nothing and ends the search.
                if (navstivene.contains(hrana[0]) != navstivene.contains(hrana[1])) {
                    navstivene.add(hrana[0]);
                    navstivene.add(hrana[1]);
                    zmena = true;
                }
            }
        }
        return navstivene;
    }

    @Test
    void hlavniOknoNabiziTemataAGenerujeSouvislyGraf() {
        // Stage properties are read through naFx so the access happens on the JavaFX thread.
        assertEquals("Výuková aplikace teorie grafů", OvladaniOkna.naFx(() -> okno.getStage().getTitle()));
        assertEquals(1245.0, OvladaniOkna.naFx(() -> okno.getStage().getMinWidth()));
        assertEquals(890.0, OvladaniOkna.naFx(() -> okno.getStage().getMinHeight()));
        ComboBox<String> temata = okno.najdi("comboBoxTema");
        assertEquals(List.of("Dijkstrův algoritmus", "Nejspolehlivější cesta", "Maximální dráha", "Kritická cesta",
                "Ford-Fulkersonův algoritmus", "Nejhořejší cesta", "Eulerovský tah"), OvladaniOkna.naFx(() -> List.copyOf(temata.getItems())));
        assertEquals("Dijkstrův algoritmus", OvladaniOkna.naFx(temata::getValue));
        Spinner<Integer> spinner = okno.najdi("spPocetVrcholu");
        // The cast assumes the spinner uses an integer value factory. Its minimum, maximum and
        // current value are compared as one list: 5, 20 and 5.
        SpinnerValueFactory.IntegerSpinnerValueFactory rozsah = (SpinnerValueFactory.IntegerSpinnerValueFactory) spinner.getValueFactory();
        assertEquals(List.of(5, 20, 5), List.of(rozsah.getMin(), rozsah.getMax(), rozsah.getValue()));
        assertEquals("Lehké", OvladaniOkna.naFx(() -> ((ComboBox<?>) okno.najdi("cbObtiznostZadani")).getValue()));
        assertTrue(okno.viditelne("checkBoxVlastniHrany") && okno.viditelne("btnGeneruj"));
        assertTrue(!okno.viditelne("hBoxReseni") && !okno.viditelne("btnDokoncitEditaci"));

        okno.stiskni("btnGeneruj");

        Set<String> vrcholy = okno.vrcholy().keySet();
        assertEquals(Set.of("v0", "v1", "v2", "v3", "v4"), vrcholy);
        Set<String> hrany = okno.hrany().keySet();
        // Five vertices allow five to seven edges for the easy difficulty.
        assertTrue(hrany.size() >= 5 && hrany.size() <= 7, "lehké zadání má n až n + 2 hran");
        // The graph is connected exactly when the search from one vertex reaches every vertex.
        assertEquals(vrcholy, dosazitelne(vrcholy, hrany));
        assertTrue(okno.viditelne("hBoxReseni") && okno.viditelne("btnUkazatReseni"));
    }
}
