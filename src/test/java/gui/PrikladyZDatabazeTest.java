/*
 * Tests topics whose assignments come from the example database. These are the critical path with
 * its activity and slack tables, Ford-Fulkerson, and the uppermost-path flow topic, each shown at
 * once and step by step. Further tests save graphs to the database and check that consecutive
 * examples differ. Which matching graph is drawn is fixed by replacing the controller's static
 * Random with one whose nextInt always returns the first or last index. vratNahodu restores a
 * fresh Random after every test so that later tests are unaffected. DatabazePripojeni keeps a
 * single connection to the in-memory H2 database, so graphs saved here stay available to later
 * generating in the same JVM while that connection is open.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import data.Graf;
import data.Hrana;
import data.Vrchol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import utils.DatabazePripojeni;
import utils.SerializaceGrafu;

/**
 * Témata s příklady z databáze a uložení grafu. Očekávané hodnoty jsou
 * spočítané ručně pro první příklad každého tématu ve skriptu databaze.sql.
 */
class PrikladyZDatabazeTest extends TestOkna {

    /**
     * Text of the last forward-pass step. The step-by-step test uses it as a marker before the
     * backward pass begins.
     */
    private static final String KONEC_MAXIMALNI_DRAHY = "Z koncového vrcholu se vracíme zpět a vykreslujeme maximální cestu.\n";

    @AfterEach
    void vratNahodu() {
        FXMLHlavniOknoController.random = new Random();
    }

    /**
     * Náhoda, která z vyhovujících grafů vždy volí první, nebo poslední.
     */
    private static Random vzdyGraf(boolean prvni) {
        // Only nextInt(int) is overridden, returning 0 or bound − 1: with three matching graphs,
        // the last choice gives index 2. Every other Random method stays random.
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return prvni ? 0 : bound - 1;
            }
        };
    }

    /**
     * Vygeneruje první příklad tématu a obtížnosti, tedy graf s nejnižším grafID.
     */
    private void generujPrvniPriklad(String tema, String obtiznost) {
        okno.vyberTema(tema);
        okno.vyberObtiznost(obtiznost);
        // The fixed Random is in place only while generating, so later random choices behave
        // normally.
        FXMLHlavniOknoController.random = vzdyGraf(true);
        okno.stiskni("btnGeneruj");
        FXMLHlavniOknoController.random = new Random();
    }

    @Test
    void kritickaCestaZobraziAktivityTabulkuReseniARezervy() {
        generujPrvniPriklad("Kritická cesta", "Lehké");

        // Eight edges are drawn, and the dummy activity v4>v3 is labelled "0".
        assertEquals(Map.of("v0>v1", "A=4", "v0>v2", "B=3", "v1>v3", "C=5", "v2>v3", "D=2", "v2>v4", "E=4",
                "v3>v5", "F=3", "v1>v5", "G=6", "v4>v3", "0"), okno.popiskyHran());
        // Each arrow head takes two lines, so eight edges give 16.
        assertEquals(2 * 8, okno.pocetCarSipek());
        assertFalse(okno.hrany().get("v4>v3").getStrokeDashArray().isEmpty(), "fiktivní činnost je čárkovaná");
        assertTrue(okno.hrany().get("v0>v1").getStrokeDashArray().isEmpty());

        okno.stiskni("btnZadaniAktivit");
        // Rows hold the activity names, their durations and their predecessors. F waits for C, D
        // and E because E reaches v3 through the dummy edge v4>v3.
        assertEquals(List.of(List.of("Aktivita:", "A", "B", "C", "D", "E", "F", "G"),
                List.of("Trvání:", "4", "3", "5", "2", "4", "3", "6"),
                List.of("Předchůdce: ", "-", "-", "A", "B", "B", "C, D, E", "A")), okno.prectiTabulku());

        okno.stiskni("btnUkazatReseni");
        // Each label reads vertex|ES|LF. ES(v3) = max(4+5, 3+2, 7+0) = 9 and ES(v5) = max(9+3,
        // 4+6) = 12. LF(v2) = min(9−2, 9−4) = 5, since LF(v4) = 9 − 0 = 9.
        assertEquals(Map.of("v0", "v0|0|0", "v1", "v1|4|4", "v2", "v2|3|5", "v3", "v3|9|9", "v4", "v4|7|9", "v5", "v5|12|12"),
                okno.popiskyVrcholu());
        // A, C and F connect the vertices whose ES equals their LF, which makes them the critical
        // path.
        assertEquals(Set.of("v0>v1", "v1>v3", "v3>v5"), okno.cervenaCesta());

        // Celková rezerva je LF konce - ES začátku - trvání, proto TF >= FF a na kritické cestě 0.
        okno.stiskni("btnUkazRezervy");
        // For example, D has TF = LF(v3) 9 − ES(v2) 3 − 2 = 4 and FF = ES(v3) 9 − 3 − 2 = 4. G has
        // TF = 12 − 4 − 6 = 2 and FF = 2 as well.
        assertEquals(List.of(List.of("Aktivita:", "A", "B", "C", "D", "E", "F", "G"),
                List.of("FF:", "0", "0", "0", "4", "2", "0", "2"),
                List.of("TF:", "0", "2", "0", "4", "2", "0", "2")), okno.prectiTabulku());
    }

    @Test
    void kritickaCestaPoKrocichZpetnymPruchodemAZpet() {
        generujPrvniPriklad("Kritická cesta", "Lehké");
        // Druhý postup na stejném zadání musí dopředný průchod vykreslit znovu.
        List<String> kroky = new ArrayList<>();
        // The step-by-step mode runs twice. The second run starts after returning to the
        // assignment, to check that the forward pass is redrawn.
        for (int postup = 0; postup < 2; postup++) {
            if (postup == 1) {
                okno.stiskni("btnUkazatZadani");
            }
            okno.stiskni("btnPostup");
            assertFalse(okno.viditelne("btnPredchoziKrok"));
            kroky.clear();
            kroky.add(okno.text("labelPopisek"));
            while (okno.viditelne("btnDalsiKrok")) {
                okno.stiskni("btnDalsiKrok");
                kroky.add(okno.text("labelPopisek"));
                if (kroky.get(kroky.size() - 1).equals(KONEC_MAXIMALNI_DRAHY)) {
                    // Po dopředném průchodu se už nevrací, zpětný průchod začíná od konce.
                    assertFalse(okno.viditelne("btnPredchoziKrok"));
                    // At the end of the forward pass the labels show only ES, because LF is not
                    // yet known.
                    assertEquals(Map.of("v0", "v0|0", "v1", "v1|4", "v2", "v2|3", "v3", "v3|9", "v4", "v4|7", "v5", "v5|12"),
                            okno.popiskyVrcholu());
                }
            }
        }
        assertTrue(kroky.contains(KONEC_MAXIMALNI_DRAHY));
        assertTrue(kroky.contains("Teď začneme provádět zpětný průchod od koncového vrcholu\n"));
        assertTrue(kroky.get(kroky.size() - 1).contains("vykreslujeme kritickou cestu"));
        assertEquals(Set.of("v0>v1", "v1>v3", "v3>v5"), okno.cervenaCesta());
        // After the backward pass, v2 shows both ES 3 and LF 5.
        assertEquals("v2|3|5", okno.popiskyVrcholu().get("v2"));

        // Krok zpět odebere kritickou cestu, kterou vykreslil poslední krok.
        okno.stiskni("btnPredchoziKrok");
        // Stepping back restores the text of the next-to-last step.
        assertEquals(kroky.get(kroky.size() - 2), okno.text("labelPopisek"));
        assertEquals(Set.of(), okno.cervenaCesta());
        assertTrue(okno.viditelne("btnDalsiKrok"));
    }

    @Test
    void fordFulkersonDaMaximalniTok() {
        generujPrvniPriklad("Ford-Fulkersonův algoritmus", "Lehké");
        // Edge labels show the capacities, for example 10 on v0>v1.
        assertEquals(Map.of("v0>v1", "10", "v0>v2", "7", "v1>v2", "4", "v1>v3", "8", "v2>v4", "9", "v3>v4", "6"),
                okno.popiskyHran());
        // Six directed edges with two lines per arrow head.
        assertEquals(2 * 6, okno.pocetCarSipek());

        okno.stiskni("btnUkazatReseni");
        // Maximální tok je 15 = kapacita řezu 9 + 6 do konce v4, obě hrany jsou nasycené.
        Map<String, String> popisky = okno.popiskyHran();
        // Labels read capacity(flow), as the initial "10(0)" for v0>v1 in the next test shows.
        // Here both edges into v4 carry their full capacity.
        assertEquals("9(9)", popisky.get("v2>v4"));
        assertEquals("6(6)", popisky.get("v3>v4"));

        okno.stiskni("btnUkazatZadani");
        // Showing the assignment again returns the labels to capacity only.
        assertEquals("10", okno.popiskyHran().get("v0>v1"));
    }

    @Test
    void fordFulkersonPoKrocichSVolbouZlepsujiciCesty() {
        generujPrvniPriklad("Ford-Fulkersonův algoritmus", "Lehké");
        okno.stiskni("btnPostup");
        assertEquals("Nejprve inicializujeme tok všech hran na hodnotu 0\n", okno.text("labelPopisek"));
        assertEquals("10(0)", okno.popiskyHran().get("v0>v1"));
        okno.stiskni("btnDalsiKrok");
        okno.stiskni("btnDalsiKrok");
        // After two steps the user must choose an augmenting path. Only the choose and next-path
        // buttons are usable.
        assertEquals("Zvolte některou ze zlepšujících cest\n", okno.text("labelPopisek"));
        assertTrue(okno.viditelne("btnVybratCestu") && okno.viditelne("btnDalsiCesta"));
        assertFalse(okno.viditelne("btnDalsiKrok") || okno.viditelne("btnPredchoziCesta"));

        // The offered path is marked in green and leaves v0 through one of its two outgoing edges.
        Set<String> prvniCesta = okno.zeleneHrany();
        assertTrue(prvniCesta.contains("v0>v1") || prvniCesta.contains("v0>v2"));
        okno.stiskni("btnDalsiCesta");
        // The next-path button switches to a different green path, and the previous-path button
        // brings the first one back.
        assertNotEquals(prvniCesta, okno.zeleneHrany());
        okno.stiskni("btnPredchoziCesta");
        assertEquals(prvniCesta, okno.zeleneHrany());
        assertFalse(okno.viditelne("btnPredchoziCesta"));

        // Uživatel vždy zvolí nabídnutou cestu a pokračuje, dokud nějaká zlepšující cesta je.
        int volby = 0;
        // The user accepts each offered path and runs its steps, until no path is offered any
        // more.
        while (okno.viditelne("btnVybratCestu")) {
            okno.stiskni("btnVybratCestu");
            volby++;
            assertTrue(okno.text("labelPopisek").startsWith("Zvolená cesta: v0|"));
            assertFalse(okno.viditelne("btnPredchoziKrok"));
            while (okno.viditelne("btnDalsiKrok")) {
                okno.stiskni("btnDalsiKrok");
            }
        }
        // Any single path is limited by an edge into v4 of capacity at most 9, so a flow of 15
        // needs at least two augmentations.
        assertTrue(volby >= 2);
        assertEquals("V grafu již neexistuje žádná zlepšující cesta, výsledný maximální tok je tedy roven: 15",
                okno.text("labelPopisek"));
        assertEquals("9(9)", okno.popiskyHran().get("v2>v4"));
    }

    @Test
    void nejhorejsiCestaMaSipkyADaMaximalniTok() {
        generujPrvniPriklad("Nejhořejší cesta", "Lehké");
        // Seven edges with two arrow lines each.
        assertEquals(2 * 7, okno.pocetCarSipek(), "hrany toku jsou orientované");

        okno.stiskni("btnUkazatReseni");
        // Maximální tok 16 = řez 4 + 9 + 3 do konce v4.
        Map<String, String> popisky = okno.popiskyHran();
        // The three edges into v4 end saturated, giving 4 + 9 + 3 = 16.
        assertEquals(List.of("4(4)", "9(9)", "3(3)"), List.of(popisky.get("v1>v4"), popisky.get("v3>v4"), popisky.get("v2>v4")));
    }

    @Test
    void nejhorejsiCestaPoKrocichNejdriveNejvyssiCestouAZpet() {
        generujPrvniPriklad("Nejhořejší cesta", "Lehké");
        okno.stiskni("btnPostup");
        okno.stiskni("btnDalsiKrok");
        okno.stiskni("btnDalsiKrok");
        // Cesta v0|v1|v4 má nejmenší průměr y-ových souřadnic (440 + 160 + 440) / 3.
        assertEquals("Nejhořejší cesta: v0|v1|v4 má minimální tok roven 4, proto všechny hrany cesty upravíme právě o tuto hodnotu",
                okno.text("labelPopisek"));
        // The green edges are exactly the edges of the path named in the label.
        assertEquals(Set.of("v0>v1", "v1>v4"), okno.zeleneHrany());
        assertEquals("4(4)", okno.popiskyHran().get("v1>v4"));

        // Collects the labels from the current step to the last one.
        List<String> kroky = okno.projdiKroky();
        assertEquals("V grafu již neexistuje žádná cesta, maximální tok je tedy roven: 16", kroky.get(kroky.size() - 1));

        okno.stiskni("btnPredchoziKrok");
        assertEquals(kroky.get(kroky.size() - 2), okno.text("labelPopisek"));
        assertTrue(okno.viditelne("btnDalsiKrok"));
    }

    @Test
    void ulozenyGrafSeNacteGenerovanim() throws Exception {
        okno.vyberTema("Ford-Fulkersonův algoritmus");
        okno.vyberObtiznost("Těžké");
        // Builds a five-vertex chain whose edge values are 21 to 24. Vertex v1 is placed at x =
        // 350.
        Graf graf = new Graf();
        double[][] souradnice = {{100, 150}, {350, 700}, {600, 150}, {850, 700}, {1000, 300}};
        for (int i = 0; i < souradnice.length; i++) {
            graf.pridejVrchol(new Vrchol("v" + i, souradnice[i][0], souradnice[i][1]));
        }
        for (int i = 0; i < 4; i++) {
            graf.pridejHranu(new Hrana(graf.getVrcholy().get(i), graf.getVrcholy().get(i + 1), 21 + i, true));
        }
        ComboBox<String> tema = okno.najdi("comboBoxTema");
        ComboBox<String> obtiznost = okno.najdi("cbObtiznostZadani");
        // Only the topic and difficulty combo boxes are passed. The other constructor arguments
        // are null.
        SerializaceGrafu serializace = new SerializaceGrafu(null, null, null, null, null, tema, obtiznost);
        serializace.ulozeniGrafuDoSouboru(graf, DatabazePripojeni.getConn());
        // Druhé uložení, zde téhož grafu s jinými hodnotami, se uloží vedle prvního.
        for (Hrana hrana : graf.getHrany()) {
            // Raising each value by 10 gives 31 to 34. The final assertion expects these values,
            // which tells this save apart from the first.
            hrana.setHodnota(hrana.getHodnota() + 10);
        }
        serializace.ulozeniGrafuDoSouboru(graf, DatabazePripojeni.getConn());

        // Naposledy uložený graf má nejvyšší grafID, je tedy poslední z vyhovujících.
        FXMLHlavniOknoController.random = vzdyGraf(false);
        okno.stiskni("btnGeneruj");

        assertEquals(Map.of("v0>v1", "31", "v1>v2", "32", "v2>v3", "33", "v3>v4", "34"), okno.popiskyHran());
        // The vertex centre (layout plus 30) must match the saved x coordinate of v1.
        assertEquals(350.0, OvladaniOkna.naFx(() -> okno.vrcholy().get("v1").getLayoutX() + 30));
        // The path-end choice box is expected to hold the chain's last vertex, v4.
        assertEquals("v4", OvladaniOkna.naFx(() -> ((ChoiceBox<?>) okno.najdi("choiceBoxKonecCesty")).getValue()));
    }

    @Test
    void dvaPrikladyZaSebouSeLisiProKazdeTemaAObtiznost() {
        // Covers nine combinations: three topics times three difficulties.
        for (String tema : List.of("Kritická cesta", "Ford-Fulkersonův algoritmus", "Nejhořejší cesta")) {
            okno.vyberTema(tema);
            for (String obtiznost : List.of("Lehké", "Středně náročné", "Těžké")) {
                okno.vyberObtiznost(obtiznost);
                okno.stiskni("btnGeneruj");
                Map<String, String> prvni = okno.popiskyHran();
                okno.stiskni("btnGeneruj");
                Map<String, String> druhy = okno.popiskyHran();
                assertFalse(prvni.isEmpty(), tema + " " + obtiznost);
                // Two generations in a row must give different edge labels, and the message names
                // the combination that failed.
                assertNotEquals(prvni, druhy, tema + " " + obtiznost);
                // Every vertex must be an endpoint of at least one edge: the number of distinct
                // endpoints has to equal the number of vertices.
                assertEquals(okno.vrcholy().size(), okno.hrany().keySet().stream().flatMap(h -> Set.of(h.split(">")).stream()).distinct().count());
            }
        }
    }
}
