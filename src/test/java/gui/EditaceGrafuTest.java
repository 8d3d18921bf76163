/*
 * Tests custom edge drawing and vertex dragging in the main window. It covers how each topic
 * checks an edge's value, clearing and cancelling an edit, the graph checks run when an edit is
 * finished, and moving a vertex with the secondary button. Each test drives `okno` (inherited from
 * TestOkna) through OvladaniOkna helpers. Those helpers run on the JavaFX thread and answer
 * dialogs with scripted inputs. The dialog texts returned by pridejHranu and stiskniSDialogy are
 * compared as ordered lists, so each expected list records the whole exchange of prompts and error
 * messages.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Line;

import org.junit.jupiter.api.Test;

/**
 * Vlastní hrany a přesun vrcholu myší.
 */
class EditaceGrafuTest extends TestOkna {

    /**
     * Prompt text of the value input dialog. It appears once per attempt, so a rejected answer
     * makes it appear again in the expected list.
     */
    private static final String ZADANI_HODNOTY = "Zadejte ohodnocení hrany:";
    private static final String ZADANI_SPOLEHLIVOSTI = "Zadejte spolehlivost hrany:";

    /**
     * Preconditions shared by the tests: with custom edges on, generating gives five vertices and
     * no edges, and the window switches to edit mode. Edit mode shows the finish, clear and cancel
     * buttons and hides the generate button and the solution panel.
     */
    private void zacniEditaci(String tema) {
        okno.vyberTema(tema);
        okno.vlastniHrany(true);
        okno.stiskni("btnGeneruj");
        assertEquals(5, okno.vrcholy().size());
        assertTrue(okno.hrany().isEmpty());
        assertTrue(okno.viditelne("btnDokoncitEditaci") && okno.viditelne("btnSmazHrany") && okno.viditelne("btnUkoncitEditaci"));
        assertFalse(okno.viditelne("btnGeneruj") || okno.viditelne("hBoxReseni"));
    }

    @Test
    void hranyKontrolujiVrcholyHodnotuARovnobeznost() {
        zacniEditaci("Dijkstrův algoritmus");
        // Pressing the same vertex twice yields only an error dialog, so no value is asked for.
        assertEquals(List.of("Vyberte prosím 2 různé vrcholy"), okno.pridejHranu("v0", "v0"));
        // Answers are consumed in order: "abc" is rejected as not an integer and "1000" with the
        // range message, and "999" is accepted. The prompt is therefore shown three times, with an
        // error after each of the first two.
        assertEquals(List.of(ZADANI_HODNOTY, "Zadejte prosím celé číslo", ZADANI_HODNOTY, "Zadejte prosím kladné číslo menší než 99", ZADANI_HODNOTY),
                okno.pridejHranu("v0", "v1", "abc", "1000", "999"));
        assertEquals(Map.of("v0>v1", "999"), okno.popiskyHran());
        // The reverse direction v1>v0 counts as parallel to v0>v1. The value is asked first and
        // only then is the edge refused.
        assertEquals(List.of(ZADANI_HODNOTY, "Prosím vyberte hranu, která není rovnoběžná s jinou hranou v grafu"),
                okno.pridejHranu("v1", "v0", "7"));
        // A null answer makes sDialogy press Cancel, so no edge v1>v2 is added and the labels stay
        // as before.
        assertEquals(List.of(ZADANI_HODNOTY), okno.pridejHranu("v1", "v2", (String) null));
        assertEquals(Map.of("v0>v1", "999"), okno.popiskyHran());

        // Clearing removes the lines and labels but keeps the five vertices. A value of 0 is then
        // accepted for a new edge.
        okno.stiskni("btnSmazHrany");
        assertTrue(okno.hrany().isEmpty() && okno.popiskyHran().isEmpty());
        assertEquals(5, okno.vrcholy().size());
        okno.pridejHranu("v0", "v1", "0");
        assertEquals(Map.of("v0>v1", "0"), okno.popiskyHran());

        // Ending the edit empties the pane and restores generate mode.
        okno.stiskni("btnUkoncitEditaci");
        assertTrue(okno.vrcholy().isEmpty());
        assertTrue(okno.viditelne("btnGeneruj") && !okno.viditelne("btnDokoncitEditaci"));

        zacniEditaci("Nejspolehlivější cesta");
        // The reliability topic asks for a decimal: "1" falls outside the open interval (0, 1) and
        // is refused, and "0.3" is accepted.
        assertEquals(List.of(ZADANI_SPOLEHLIVOSTI, "Zadejte prosím desetinné číslo", ZADANI_SPOLEHLIVOSTI,
                "Zadejte prosím desetinné číslo menší než 1 a větší než 0", ZADANI_SPOLEHLIVOSTI),
                okno.pridejHranu("v0", "v1", "abc", "1", "0.3"));
        assertEquals(Map.of("v0>v1", "0.3"), okno.popiskyHran());
        okno.stiskni("btnUkoncitEditaci");

        // The Euler topic has unweighted edges: no dialog opens and no edge label is drawn.
        zacniEditaci("Eulerovský tah");
        assertEquals(List.of(), okno.pridejHranu("v0", "v1"));
        assertEquals(Set.of("v0>v1"), okno.hrany().keySet());
        assertTrue(okno.popiskyHran().isEmpty());
    }

    @Test
    void dokonceniEditaceKontrolujeGrafPodleTematu() {
        // These three edges leave two components, {v0, v1} and {v2, v3, v4}, so finishing reports
        // a disconnected graph. The edge v1>v2 added next joins them.
        zacniEditaci("Dijkstrův algoritmus");
        okno.pridejHranu("v0", "v1", "1");
        okno.pridejHranu("v2", "v3", "1");
        okno.pridejHranu("v3", "v4", "1");
        assertEquals(List.of("Vytvořený graf je nesouvislý! Vytvořte souvislý graf"), okno.stiskniSDialogy("btnDokoncitEditaci"));
        okno.pridejHranu("v1", "v2", "1");
        // An empty list means no dialog opened. The solution panel and the generate button then
        // return.
        assertEquals(List.of(), okno.stiskniSDialogy("btnDokoncitEditaci"));
        assertTrue(okno.viditelne("hBoxReseni") && okno.viditelne("btnGeneruj"));

        // Edges v0>v1, v1>v2 and v2>v0 close a directed cycle, which this topic refuses.
        zacniEditaci("Maximální dráha");
        for (String[] hrana : new String[][]{{"v0", "v1"}, {"v1", "v2"}, {"v2", "v0"}, {"v2", "v3"}, {"v3", "v4"}}) {
            okno.pridejHranu(hrana[0], hrana[1], "1");
        }
        assertEquals(List.of("Vytvořený graf je cyklický! Vytvořte graf co cyklický není"), okno.stiskniSDialogy("btnDokoncitEditaci"));
        okno.stiskni("btnUkoncitEditaci");

        // A star from v0 gives v0 degree 4 and v1 to v4 degree 1 each. That is four odd vertices,
        // more than an Euler trail can have.
        zacniEditaci("Eulerovský tah");
        for (String vrchol : List.of("v1", "v2", "v3", "v4")) {
            okno.pridejHranu("v0", vrchol);
        }
        assertEquals(List.of("Graf nemá požadovaný počet lichých vrcholů!"), okno.stiskniSDialogy("btnDokoncitEditaci"));
    }

    @Test
    void poZruseniEditaceJeZadanimJenNoveNakreslenyGraf() {
        // The edge v0>v1 drawn in the cancelled session is followed by a freshly drawn 5-cycle.
        // The solution label is then checked against that newly drawn graph.
        zacniEditaci("Eulerovský tah");
        okno.pridejHranu("v0", "v1");
        okno.stiskni("btnUkoncitEditaci");

        TemataGrafuTest.nakresli(okno, "Eulerovský tah", new String[][]{{"v0", "v1"}, {"v1", "v2"}, {"v2", "v3"}, {"v3", "v4"}, {"v4", "v0"}});
        // A null end selects only a start vertex for the trail.
        okno.vyberCestu("v0", null);
        okno.stiskni("btnUkazatReseni");
        assertEquals("0|5", okno.popiskyVrcholu().get("0"));
    }

    @Test
    void vrcholPresunutyPravymTlacitkemVezmeSSebouHranySipkyAPopisky() {
        // Label texts and the arrow-line count are recorded before the move, so the test can show
        // the drag keeps them unchanged.
        okno.vyberTema("Maximální dráha");
        okno.stiskni("btnGeneruj");
        Map<String, StackPane> vrcholy = okno.vrcholy();
        Map<String, String> popisky = okno.popiskyHran();
        int sipky = okno.pocetCarSipek();

        // Cíl daleko od ostatních vrcholů.
        double[] cil = null;
        // Scans a 50 px grid (x from 100 to 1000, y from 100 to 800) for the first point more than
        // 150 px from every vertex centre. A vertex centre is taken as its layout position plus 30
        // on each axis.
        for (int x = 100; x <= 1000 && cil == null; x += 50) {
            for (int y = 100; y <= 800 && cil == null; y += 50) {
                boolean volno = true;
                for (StackPane vrchol : vrcholy.values()) {
                    volno &= Math.hypot(vrchol.getLayoutX() + 30 - x, vrchol.getLayoutY() + 30 - y) > 150;
                }
                // A point that is too close resets cil to null, so both loops continue until a
                // free point is found.
                cil = volno ? new double[]{x, y} : null;
            }
        }
        StackPane v0 = vrcholy.get("v0");
        // The layout is read on the FX thread. These values are the drag's starting centre.
        double startX = OvladaniOkna.naFx(() -> v0.getLayoutX() + 30);
        double startY = OvladaniOkna.naFx(() -> v0.getLayoutY() + 30);
        // The drag is done in 40 equal steps. Step k sends start + (cil − start)·k/40, so step 40
        // lands exactly on cil. For example, with start x 100 and cil x 500, step 10 sends 200.
        for (int krok = 1; krok <= 40; krok++) {
            // Only x gets an extra 165. The assertions below then expect the vertex centre to sit
            // exactly at cil.
            OvladaniOkna.tahni(v0, startX + (cil[0] - startX) * krok / 40 + 165, startY + (cil[1] - startY) * krok / 40, MouseButton.SECONDARY);
        }

        assertEquals(cil[0], OvladaniOkna.naFx(() -> v0.getLayoutX() + 30));
        assertEquals(cil[1], OvladaniOkna.naFx(() -> v0.getLayoutY() + 30));
        // Moving the vertex must not add, drop or re-key any edge label or arrow line.
        assertEquals(popisky, okno.popiskyHran());
        assertEquals(sipky, okno.pocetCarSipek());
        // Hroty šipek zůstávají na koncích čar hran.
        Map<String, Line> hrany = okno.hrany();
        // For each line that is not an edge, this counts the edges whose end point coincides with
        // its end point. The total must equal the number of arrow lines, so each arrow tip
        // followed its edge.
        int hroty = OvladaniOkna.naFx(() -> {
            int pocet = 0;
            for (Node node : okno.pane().getChildren()) {
                if (node instanceof Line && !hrany.containsValue(node)) {
                    Line sipka = (Line) node;
                    for (Line hrana : hrany.values()) {
                        pocet += sipka.getEndX() == hrana.getEndX() && sipka.getEndY() == hrana.getEndY() ? 1 : 0;
                    }
                }
            }
            return pocet;
        });
        assertEquals(sipky, hroty);
    }
}
