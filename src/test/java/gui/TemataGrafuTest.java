/*
 * Drives the main window through graph topics and checks the results against hand-computed values
 * or against structural properties of randomly generated graphs. Each test inherits a freshly
 * opened window from TestOkna. Drawn tests build a five-vertex graph with nakresli, then use
 * either the direct solution button or the step-by-step mode. Edges are addressed by keys
 * "from>to", and vertex labels by "name|value" or by a "|"-joined list of trail positions.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

import org.junit.jupiter.api.Test;

/**
 * Generovaná témata na grafech nakreslených vlastními hranami, jejichž
 * výsledek je spočítaný ručně, a na vygenerovaných grafech podle jejich vlastností.
 */
class TemataGrafuTest extends TestOkna {

    /**
     * Nakreslí graf na pěti vrcholech vlastními hranami {z, do, hodnota} a dokončí editaci.
     */
    static void nakresli(OvladaniOkna okno, String tema, String[][] hrany) {
        // Custom edges must be switched on before generating, so that btnGeneruj opens an empty
        // editable graph instead of a random one.
        okno.vyberTema(tema);
        okno.vlastniHrany(true);
        okno.stiskni("btnGeneruj");
        for (String[] hrana : hrany) {
            // A two-element edge passes a null value, which the Eulerian trail tests use because
            // their edges carry no weights.
            List<String> dialogy = okno.pridejHranu(hrana[0], hrana[1], hrana.length > 2 ? hrana[2] : null);
            // Allows at most one dialog per edge, but rejects the parallel-edge warning, since a
            // duplicate pair means the drawn graph differs from the one the expected results were
            // computed for.
            assertTrue(dialogy.size() <= 1 && !dialogy.contains("Prosím vyberte hranu, která není rovnoběžná s jinou hranou v grafu"), dialogy.toString());
        }
        okno.stiskni("btnDokoncitEditaci");
        assertTrue(okno.viditelne("hBoxReseni"));
    }

    /**
     * Builds a degree map by adding one to each endpoint of every edge key, so an edge "v0>v1"
     * counts once for v0 and once for v1.
     */
    private static Map<String, Integer> stupne(Set<String> hrany) {
        Map<String, Integer> stupne = new HashMap<>();
        for (String hrana : hrany) {
            for (String vrchol : hrana.split(">")) {
                stupne.merge(vrchol, 1, Integer::sum);
            }
        }
        return stupne;
    }

    @Test
    void dijkstruvAlgoritmusNajdeNejkratsiCestuIPoKrocich() {
        nakresli(okno, "Dijkstrův algoritmus", new String[][]{{"v0", "v1", "4"}, {"v1", "v2", "3"}, {"v0", "v2", "9"},
            {"v2", "v3", "2"}, {"v3", "v4", "6"}, {"v1", "v4", "12"}});
        // Asking for the solution before choosing the endpoints must produce exactly this one
        // dialog.
        assertEquals(List.of("Vyberte prosím počáteční a koncový vrchol cesty"),
                okno.stiskniSDialogy("btnUkazatReseni"));

        okno.vyberCestu("v0", "v4");
        okno.stiskni("btnUkazatReseni");
        // Worked distances: v1 = 4, v2 = min(9, 4+3) = 7, v3 = 7+2 = 9, and v4 = min(9+6, 4+12) =
        // 15. The backtracked path is therefore v0, v1, v2, v3, v4.
        Map<String, String> vzdalenosti = Map.of("v0", "v0|0", "v1", "v1|4", "v2", "v2|7", "v3", "v3|9", "v4", "v4|15");
        assertEquals(vzdalenosti, okno.popiskyVrcholu());
        Set<String> cesta = Set.of("v0>v1", "v1>v2", "v2>v3", "v3>v4");
        assertEquals(cesta, okno.cervenaCesta());

        okno.stiskni("btnUkazatZadani");
        // Returning to the assignment must clear the red path.
        assertEquals(Set.of(), okno.cervenaCesta());
        okno.stiskni("btnPostup");
        assertEquals("Nejprve náš počáteční vrchol v0 ohodnotíme 0 a všechny ostatní vrcholy ohodnotíme \u221e\n", okno.text("labelPopisek"));
        assertEquals("v1|\u221E", okno.popiskyVrcholu().get("v1"));
        List<String> kroky = okno.projdiKroky();
        assertEquals("Z koncového vrcholu pokračujeme zpět a vykreslujeme nejkratší cestu.\n", kroky.get(kroky.size() - 1));
        // Stepping to the end must leave the same labels and path as the direct solution.
        assertEquals(vzdalenosti, okno.popiskyVrcholu());
        assertEquals(cesta, okno.cervenaCesta());

        // Stepping back from the final backtracking step removes the whole red path at once.
        okno.stiskni("btnPredchoziKrok");
        assertEquals(kroky.get(kroky.size() - 2), okno.text("labelPopisek"));
        assertEquals(Set.of(), okno.cervenaCesta());
    }

    @Test
    void nejspolehlivejsiCestaPocitaSLogaritmyPravdepodobnosti() {
        nakresli(okno, "Nejspolehlivější cesta", new String[][]{{"v0", "v1", "0.9"}, {"v1", "v4", "0.5"}, {"v0", "v2", "0.8"},
            {"v2", "v3", "0.9"}, {"v3", "v4", "0.8"}});
        assertEquals(Map.of("v0>v1", "0.9", "v1>v4", "0.5", "v0>v2", "0.8", "v2>v3", "0.9", "v3>v4", "0.8"), okno.popiskyHran());

        okno.vyberCestu("v0", "v4");
        okno.stiskni("btnPostup");
        // -log10(p) * 100: 0.9 -> 5, 0.8 -> 10, 0.5 -> 30.
        assertEquals(Map.of("v0>v1", "5", "v1>v4", "30", "v0>v2", "10", "v2>v3", "5", "v3>v4", "10"), okno.popiskyHran());
        okno.projdiKroky();
        // Transformed costs give v0>v2>v3>v4 = 10+5+10 = 25 against v0>v1>v4 = 5+30 = 35, matching
        // the higher product 0.8·0.9·0.8 = 0.576 over 0.9·0.5 = 0.45.
        assertEquals("v4|25", okno.popiskyVrcholu().get("v4"));
        assertEquals(Set.of("v0>v2", "v2>v3", "v3>v4"), okno.cervenaCesta());

        okno.stiskni("btnUkazatZadani");
        // The assignment view shows the original probabilities again rather than the transformed
        // costs.
        assertEquals("0.5", okno.popiskyHran().get("v1>v4"));
    }

    @Test
    void maximalniDrahaNaVygenerovanemGrafuVedeZeZdrojeDoUsti() {
        okno.vyberTema("Maximální dráha");
        okno.stiskni("btnGeneruj");
        Set<String> hrany = okno.hrany().keySet();
        Set<String> vrcholy = okno.vrcholy().keySet();
        // Starts from every vertex, then removes each edge's head from the sources and each edge's
        // tail from the sinks. What remains are the vertices with no incoming or no outgoing
        // edges.
        Set<String> zdroje = new TreeSet<>(vrcholy);
        Set<String> usti = new TreeSet<>(vrcholy);
        for (String hrana : hrany) {
            zdroje.remove(hrana.split(">")[1]);
            usti.remove(hrana.split(">")[0]);
        }
        assertEquals(1, zdroje.size());
        assertFalse(usti.isEmpty());
        // The assertion expects two arrow lines for each directed edge.
        assertEquals(2 * hrany.size(), okno.pocetCarSipek());
        ChoiceBox<String> zacatek = okno.najdi("choiceBoxZacatekCesty");
        ChoiceBox<String> konec = okno.najdi("choiceBoxKonecCesty");
        assertEquals(zdroje.iterator().next(), OvladaniOkna.naFx(zacatek::getValue));
        assertTrue(usti.contains(OvladaniOkna.naFx(konec::getValue)));
        // For this topic the window preselects and locks the endpoints: a source as start and one
        // of the sinks as end.
        assertTrue(OvladaniOkna.naFx(() -> zacatek.isDisabled() && konec.isDisabled()));

        okno.stiskni("btnUkazatReseni");
        // Červená cesta je orientovaná cesta ze zdroje do ústí.
        Map<String, String> dalsi = new HashMap<>();
        for (String hrana : okno.cervenaCesta()) {
            assertTrue(hrany.contains(hrana));
            // Maps each red edge's tail to its head, so the path can be walked from the start one
            // successor at a time.
            dalsi.put(hrana.split(">")[0], hrana.split(">")[1]);
        }
        String vrchol = OvladaniOkna.naFx(zacatek::getValue);
        while (dalsi.containsKey(vrchol)) {
            // Removing each entry as it is followed means the walk stops at the end vertex. Any
            // red edge not on that single chain stays behind and fails the emptiness check.
            vrchol = dalsi.remove(vrchol);
        }
        assertEquals(OvladaniOkna.naFx(konec::getValue), vrchol);
        assertTrue(dalsi.isEmpty());
    }

    @Test
    void maximalniDrahaNajdeNejdelsiCestuIPoKrocich() {
        nakresli(okno, "Maximální dráha", new String[][]{{"v0", "v1", "3"}, {"v0", "v2", "5"}, {"v1", "v3", "4"},
            {"v2", "v3", "1"}, {"v3", "v4", "2"}, {"v1", "v4", "8"}});
        // No endpoints are picked here, so the run from v0 to v4 depends on the window choosing
        // them itself for this topic.
        okno.stiskni("btnPostup");
        List<String> kroky = okno.projdiKroky();
        assertEquals("Z koncového vrcholu se vracíme zpět a vykreslujeme maximální cestu.\n", kroky.get(kroky.size() - 1));
        // Longest distances: v3 = max(3+4, 5+1) = 7 and v4 = max(7+2, 3+8) = 11. Backtracking
        // therefore follows v1>v4 rather than v3>v4.
        assertEquals(Map.of("v0", "v0|0", "v1", "v1|3", "v2", "v2|5", "v3", "v3|7", "v4", "v4|11"), okno.popiskyVrcholu());
        assertEquals(Set.of("v0>v1", "v1>v4"), okno.cervenaCesta());
        okno.stiskni("btnPredchoziKrok");
        assertEquals(Set.of(), okno.cervenaCesta());
    }

    @Test
    void nulovaHranaNezacykliZpetnyPruchodCesty() {
        // Nulová hrana je v seznamu hran obou svých vrcholů první, oba vrcholy mají vzdálenost 5.
        nakresli(okno, "Dijkstrův algoritmus", new String[][]{{"v1", "v2", "0"}, {"v0", "v1", "5"}, {"v0", "v2", "5"},
            {"v2", "v3", "1"}, {"v3", "v4", "1"}});
        okno.vyberCestu("v0", "v2");
        okno.stiskni("btnUkazatReseni");
        // Since v1 and v2 both sit at distance 5 and are joined by a zero edge, a backtrack could
        // bounce between them. The expected result is the direct edge alone.
        assertEquals(Set.of("v0>v2"), okno.cervenaCesta());

        okno.stiskni("btnUkazatZadani");
        // Here the zero edge must lie on the longest path, because v2 is reached only through v1
        // with distance 5+0 = 5, and the path continues to v4 = 7.
        nakresli(okno, "Maximální dráha", new String[][]{{"v1", "v2", "0"}, {"v0", "v1", "5"}, {"v2", "v3", "1"}, {"v3", "v4", "1"}});
        okno.stiskni("btnUkazatReseni");
        assertEquals(Set.of("v0>v1", "v1>v2", "v2>v3", "v3>v4"), okno.cervenaCesta());
    }

    @Test
    void eulerovskyTahNaVygenerovanemGrafuOcislujeVsechnyHrany() {
        okno.vyberTema("Eulerovský tah");
        okno.stiskni("btnGeneruj");
        Set<String> hrany = okno.hrany().keySet();
        Map<String, Integer> stupne = stupne(hrany);
        List<String> liche = new ArrayList<>();
        stupne.forEach((vrchol, stupen) -> {
            if (stupen % 2 == 1) {
                liche.add(vrchol);
            }
        });
        // An Eulerian trail exists only with zero or two odd-degree vertices, and the reachability
        // check requires the graph to be connected.
        assertTrue(liche.size() == 0 || liche.size() == 2, liche.toString());
        assertEquals(okno.vrcholy().keySet(), HlavniOknoTest.dosazitelne(okno.vrcholy().keySet(), hrany));
        assertFalse(okno.viditelne("choiceBoxKonecCesty"));

        Map<String, StackPane> vrcholy = okno.vrcholy();
        // With two odd vertices the trail must start at one of them. Otherwise any vertex works,
        // so v0 is used.
        String zacatek = liche.isEmpty() ? "v0" : liche.get(0);
        okno.vyberCestu(zacatek, null);
        okno.stiskni("btnUkazatReseni");
        // Pořadí 0 až m se v popiscích objeví právě jednou, počátek má 0.
        List<Integer> poradi = new ArrayList<>();
        for (StackPane vrchol : vrcholy.values()) {
            for (String cislo : OvladaniOkna.popisek(vrchol).split("\\|")) {
                poradi.add(Integer.parseInt(cislo));
            }
        }
        poradi.sort(null);
        // A trail over m edges visits m+1 positions, so the sorted positions must be exactly 0, 1,
        // …, m with none missing or repeated.
        assertEquals(hrany.size() + 1, poradi.size());
        for (int i = 0; i < poradi.size(); i++) {
            assertEquals(i, poradi.get(i));
        }
        assertTrue(OvladaniOkna.popisek(vrcholy.get(zacatek)).startsWith("0"));
    }

    @Test
    void eulerovskyTahPoKrocichZachovaPoradiVrcholuProslehoVicekrat() {
        String[][] motylek = {{"v0", "v1"}, {"v1", "v2"}, {"v2", "v0"}, {"v0", "v3"}, {"v3", "v4"}, {"v4", "v0"}};
        nakresli(okno, "Eulerovský tah", motylek);
        Map<String, StackPane> vrcholy = okno.vrcholy();
        Map<String, Line> hrany = okno.hrany();
        // Two triangles share v0, so every degree is even and the trail is closed. v0 collects
        // positions 0, 3 and 6: at the start, between the triangles and at the end.
        Map<String, String> ocekavane = Map.of("v0", "0|3|6", "v1", "1", "v2", "2", "v3", "4", "v4", "5");
        okno.vyberCestu("v0", null);

        okno.stiskni("btnPostup");
        assertEquals("0", OvladaniOkna.popisek(vrcholy.get("v0")));
        okno.projdiKroky();
        vrcholy.forEach((oznaceni, vrchol) -> assertEquals(ocekavane.get(oznaceni), OvladaniOkna.popisek(vrchol), oznaceni));
        // Once all steps are done, every edge must be drawn red.
        hrany.forEach((klic, line) -> assertEquals(Color.RED, OvladaniOkna.naFx(line::getStroke), klic));

        okno.stiskni("btnUkazatZadani");
        okno.stiskni("btnUkazatReseni");
        // The direct solution must give the same visiting order as step mode, including the three
        // positions on v0.
        vrcholy.forEach((oznaceni, vrchol) -> assertEquals(ocekavane.get(oznaceni), OvladaniOkna.popisek(vrchol), oznaceni));
    }

    @Test
    void eulerovskyTahSeDvemaLichymiVrcholyMusiZacitVLichem() {
        nakresli(okno, "Eulerovský tah", new String[][]{{"v0", "v1"}, {"v1", "v2"}, {"v2", "v3"}, {"v3", "v4"}});
        Map<String, StackPane> vrcholy = okno.vrcholy();
        for (String tlacitko : List.of("btnUkazatReseni", "btnPostup")) {
            // Both the solution and step buttons refuse to run without a chosen start.
            assertEquals(List.of("Vyberte prosím počáteční a koncový vrchol cesty"), okno.stiskniSDialogy(tlacitko));
        }
        okno.vyberCestu("v2", null);
        // v2 has even degree in the path v0…v4, so choosing it is rejected. Only v0 and v4 are
        // odd.
        assertEquals(List.of("Graf má 2 liché vrcholy, je nutné začít v jednom z nich"),
                okno.stiskniSDialogy("btnUkazatReseni"));
        okno.vyberCestu("v4", null);
        okno.stiskni("btnUkazatReseni");
        // Starting from v4, the trail runs back along the path, numbering v4 through v0 as 0 to 4.
        assertEquals(List.of("4", "3", "2", "1", "0"), List.of(OvladaniOkna.popisek(vrcholy.get("v0")), OvladaniOkna.popisek(vrcholy.get("v1")),
                OvladaniOkna.popisek(vrcholy.get("v2")), OvladaniOkna.popisek(vrcholy.get("v3")), OvladaniOkna.popisek(vrcholy.get("v4"))));
    }
}
