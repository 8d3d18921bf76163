/*
 * Test driver for the real main window. It starts the JavaFX toolkit once per JVM and opens each
 * window through VyukovaAplikace.start. Every scene access goes through naFx, which runs code on
 * the FX thread and makes the test thread wait for the result. sDialogy runs an action without
 * waiting on it and polls for dialog panes in the meantime, answering them from a list, because a
 * dialog opened with showAndWait keeps the action from returning until the dialog closes. The read
 * helpers rebuild the drawn graph from the pane's children by geometry. Vertices are StackPanes
 * keyed by their label's prefix, and edges are Lines whose ends meet vertex centres. Edge labels
 * are found by their position at line midpoints, and arrows are the lines left over.
 */
package gui;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Pomocník testů: otevře skutečné hlavní okno aplikace, ovládá jeho prvky na vlákně JavaFX
 * a dialogy otevřené přes showAndWait zodpoví nebo zavře.
 */
class OvladaniOkna {

    /**
     * Platform.startup may run only once per JVM, so this static flag guards it across every
     * window opened by the tests.
     */
    private static boolean spusteno = false;
    private final Stage stage;

    private OvladaniOkna(Stage stage) {
        this.stage = stage;
    }

    /**
     * Otevře nové hlavní okno stejně jako aplikace, tedy přes VyukovaAplikace.start.
     */
    static OvladaniOkna otevri() {
        if (!spusteno) {
            Platform.startup(() -> { });
            // Without this, hiding the last window in zavri would shut the toolkit down, and no
            // later window could be opened.
            Platform.setImplicitExit(false);
            spusteno = true;
        }
        // The Stage must be created on the FX thread, so both the window and the driver are built
        // inside naFx.
        return naFx(() -> {
            Stage stage = new Stage();
            new VyukovaAplikace().start(stage);
            return new OvladaniOkna(stage);
        });
    }

    /**
     * Zavře všechna okna aplikace a vrátí sdílené příznaky kontroleru.
     */
    void zavri() {
        naFx(() -> {
            // Iterates over a copy, because hiding a window removes it from Window.getWindows
            // while the loop runs.
            for (Window okno : new ArrayList<>(Window.getWindows())) {
                okno.hide();
            }
            // These static controller flags outlive the window. They are reset so the next test
            // starts outside edit mode.
            FXMLHlavniOknoController.editaceHran = false;
            FXMLHlavniOknoController.zakazanaEditace = false;
            return null;
        });
    }

    Stage getStage() {
        return stage;
    }

    /**
     * Provede akci na vlákně JavaFX a počká na její výsledek.
     */
    static <T> T naFx(Callable<T> akce) {
        // When already on the FX thread the action runs directly. Posting it with runLater and
        // then waiting would block the very thread that has to run it. Checked exceptions are
        // wrapped in AssertionError.
        if (Platform.isFxApplicationThread()) {
            try {
                return akce.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        // The result or the throwable is handed back through atomic references. The latch's
        // countDown/await pair makes both visible to the waiting thread.
        AtomicReference<T> vysledek = new AtomicReference<>();
        AtomicReference<Throwable> chyba = new AtomicReference<>();
        CountDownLatch hotovo = new CountDownLatch(1);
        Platform.runLater(() -> {
            try {
                vysledek.set(akce.call());
            } catch (Throwable t) {
                chyba.set(t);
            } finally {
                hotovo.countDown();
            }
        });
        try {
            // If the FX thread stays busy for 60 seconds, the test fails instead of hanging.
            if (!hotovo.await(60, TimeUnit.SECONDS)) {
                fail("Vlákno JavaFX neodpovídá");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // A failure inside the action is rethrown on the test thread, so it fails the test rather
        // than being lost on the FX thread.
        if (chyba.get() != null) {
            throw new AssertionError(chyba.get());
        }
        return vysledek.get();
    }

    @SuppressWarnings("unchecked")
    <T extends Node> T najdi(String fxId) {
        // Looks the node up by CSS id selector. A missing id gives null, and the unchecked cast
        // means a wrong type shows up as a ClassCastException at the caller.
        return (T) stage.getScene().lookup("#" + fxId);
    }

    Pane pane() {
        return najdi("pane");
    }

    /**
     * Stiskne tlačítko; dialog, který by otevřelo, selže testem jako nečekaný.
     */
    void stiskni(String fxId) {
        // No answers are passed, so any input dialog is cancelled. Every dialog text is still
        // collected and reported in the failure.
        List<String> dialogy = stiskniSDialogy(fxId);
        if (!dialogy.isEmpty()) {
            fail("Nečekaný dialog: " + dialogy);
        }
    }

    /**
     * Stiskne tlačítko a vrátí texty dialogů, které otevřelo (a potvrdilo).
     */
    List<String> stiskniSDialogy(String fxId, String... odpovedi) {
        return sDialogy(() -> ((ButtonBase) najdi(fxId)).fire(), odpovedi);
    }

    /**
     * Prochází kroky tlačítkem Další krok, dokud je vidět; vrací popisky všech kroků.
     */
    List<String> projdiKroky() {
        // The label before the first press is included. The loop ends once the next-step button is
        // hidden or disabled, since viditelne requires both visible and enabled.
        List<String> kroky = new ArrayList<>();
        kroky.add(text("labelPopisek"));
        while (viditelne("btnDalsiKrok")) {
            stiskni("btnDalsiKrok");
            kroky.add(text("labelPopisek"));
        }
        return kroky;
    }

    /**
     * Zvolí téma v comboBoxTema, což jako u uživatele vyvolá comboBoxTemaOnAction.
     */
    void vyberTema(String tema) {
        naFx(() -> {
            ComboBox<String> comboBox = najdi("comboBoxTema");
            comboBox.getSelectionModel().select(tema);
            return null;
        });
    }

    void vyberObtiznost(String obtiznost) {
        naFx(() -> {
            ComboBox<String> comboBox = najdi("cbObtiznostZadani");
            comboBox.getSelectionModel().select(obtiznost);
            return null;
        });
    }

    void vlastniHrany(boolean zapnout) {
        naFx(() -> {
            ((CheckBox) najdi("checkBoxVlastniHrany")).setSelected(zapnout);
            return null;
        });
    }

    void vyberCestu(String zacatek, String konec) {
        naFx(() -> {
            ChoiceBox<String> choiceZacatek = najdi("choiceBoxZacatekCesty");
            ChoiceBox<String> choiceKonec = najdi("choiceBoxKonecCesty");
            choiceZacatek.getSelectionModel().select(zacatek);
            choiceKonec.getSelectionModel().select(konec);
            return null;
        });
    }

    String text(String fxId) {
        return naFx(() -> ((Labeled) najdi(fxId)).getText());
    }

    boolean viditelne(String fxId) {
        return naFx(() -> {
            Node node = najdi(fxId);
            // A control counts as usable only when it is visible and not disabled, so tests use
            // this for both conditions.
            return node.isVisible() && !node.isDisabled();
        });
    }

    /**
     * Spustí akci na vlákně JavaFX a dokud neskončí, odpovídá na otevřené dialogy: do dialogu se
     * vstupem napíše další odpověď (null jej zruší), chybové okno potvrdí. Vrací texty dialogů.
     */
    List<String> sDialogy(Runnable akce, String... odpovedi) {
        // The texts are appended inside FX-thread lambdas and returned to the test thread, hence
        // the synchronized list. An identity set ensures each DialogPane is answered only once.
        // The array lets the lambda advance the answer index.
        List<String> texty = Collections.synchronizedList(new ArrayList<>());
        Set<DialogPane> obslouzene = Collections.newSetFromMap(new IdentityHashMap<>());
        int[] dalsiOdpoved = {0};
        AtomicReference<Throwable> chyba = new AtomicReference<>();
        CountDownLatch hotovo = new CountDownLatch(1);
        // The action is posted rather than awaited through naFx. If it calls showAndWait it will
        // not finish until its dialog closes, so the test thread must stay free to poll.
        Platform.runLater(() -> {
            try {
                akce.run();
            } catch (Throwable t) {
                chyba.set(t);
            } finally {
                hotovo.countDown();
            }
        });
        long konec = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        try {
            // Polls every 20 ms until the action finishes. Each naFx call here is served by the FX
            // thread even while showAndWait is waiting inside the action.
            while (!hotovo.await(20, TimeUnit.MILLISECONDS)) {
                if (System.nanoTime() > konec) {
                    fail("Akce neskončila, dialogy: " + texty);
                }
                naFx(() -> {
                    DialogPane dialog = otevrenyDialog(obslouzene);
                    if (dialog != null) {
                        obslouzene.add(dialog);
                        texty.add(dialog.getContentText());
                        // A text field marks an input dialog. Dialogs without one, such as error
                        // messages, are only confirmed with OK and consume no answer.
                        TextField vstup = (TextField) dialog.lookup(".text-field");
                        if (vstup != null) {
                            // Answers are used in order, and once they run out each further input
                            // dialog gets null and is cancelled. For example, with answers "abc",
                            // "1000" and "999", three prompts take them in turn while the two
                            // error dialogs between them are confirmed.
                            String odpoved = dalsiOdpoved[0] < odpovedi.length ? odpovedi[dalsiOdpoved[0]] : null;
                            dalsiOdpoved[0]++;
                            if (odpoved == null) {
                                ((ButtonBase) dialog.lookupButton(ButtonType.CANCEL)).fire();
                                return null;
                            }
                            vstup.setText(odpoved);
                        }
                        ((ButtonBase) dialog.lookupButton(ButtonType.OK)).fire();
                    }
                    return null;
                });
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (chyba.get() != null) {
            throw new AssertionError(chyba.get());
        }
        return texty;
    }

    /**
     * Returns the first showing window whose scene root holds a DialogPane not yet handled,
     * following the order of Window.getWindows, or null when there is none.
     */
    private static DialogPane otevrenyDialog(Set<DialogPane> obslouzene) {
        for (Window okno : Window.getWindows()) {
            if (okno.isShowing() && okno.getScene() != null) {
                Node dialog = okno.getScene().getRoot().lookup(".dialog-pane");
                if (dialog instanceof DialogPane && !obslouzene.contains(dialog)) {
                    return (DialogPane) dialog;
                }
            }
        }
        return null;
    }

    /**
     * Vrcholy nakreslené v pane podle označení, tedy části popisku před prvním znakem |.
     */
    Map<String, StackPane> vrcholy() {
        return naFx(() -> {
            Map<String, StackPane> vrcholy = new LinkedHashMap<>();
            for (Node node : pane().getChildren()) {
                if (node instanceof StackPane) {
                    StackPane sp = (StackPane) node;
                    // Assumes child 1 of a vertex StackPane is its Label. The key is the text
                    // before the first '|', so "v1|4|4" gives "v1".
                    vrcholy.put(((Label) sp.getChildren().get(1)).getText().split("\\|")[0], sp);
                }
            }
            return vrcholy;
        });
    }

    /**
     * Popisky vrcholů podle označení, např. v1 -> "v1|4|4".
     */
    Map<String, String> popiskyVrcholu() {
        // A TreeMap keeps the keys sorted. Map equality in the assertions does not depend on that
        // order.
        Map<String, String> popisky = new TreeMap<>();
        vrcholy().forEach((oznaceni, vrchol) -> popisky.put(oznaceni, popisek(vrchol)));
        return popisky;
    }

    /**
     * Hrany, jejichž čára je zvýrazněná zeleně.
     */
    Set<String> zeleneHrany() {
        Set<String> zelene = new TreeSet<>();
        hrany().forEach((klic, line) -> {
            // Color.equals compares colour values, so only strokes exactly equal to Color.GREEN
            // count.
            if (Color.GREEN.equals(line.getStroke())) {
                zelene.add(klic);
            }
        });
        return zelene;
    }

    static String popisek(StackPane vrchol) {
        return naFx(() -> ((Label) vrchol.getChildren().get(1)).getText());
    }

    /**
     * Čáry hran zadání podle klíče "v0>v1": čára hrany začíná ve středu prvního vrcholu a končí
     * nejvýš 25 px před středem druhého. Šipky a červené čáry cest (šířka 10) se nepočítají.
     */
    Map<String, Line> hrany() {
        // Vertices are read in their own FX call first. Their positions then decide which lines
        // are edges.
        Map<String, StackPane> vrcholy = vrcholy();
        return naFx(() -> {
            Map<String, Line> hrany = new LinkedHashMap<>();
            for (Node node : pane().getChildren()) {
                // Red path lines of width 10 are skipped. The remaining lines become edges only if
                // the start lies within 1 px of one vertex centre and the end within 26 px of
                // another, which drops arrow lines and any other lines.
                if (node instanceof Line && ((Line) node).getStrokeWidth() != 10) {
                    String klic = klicCary(vrcholy, (Line) node, 26);
                    if (klic != null) {
                        // Two lines with the same key leave only the later one in the map.
                        hrany.put(klic, (Line) node);
                    }
                }
            }
            return hrany;
        });
    }

    /**
     * Hrany vykreslené cesty: červené čáry šířky 10 vedou ze středu do středu vrcholů.
     */
    Set<String> cervenaCesta() {
        Map<String, StackPane> vrcholy = vrcholy();
        return naFx(() -> {
            Set<String> cesta = new TreeSet<>();
            // Path lines run from centre to centre, so both ends are matched within 1 px.
            for (Line line : cary(Color.RED, 10)) {
                cesta.add(klicCary(vrcholy, line, 1));
            }
            return cesta;
        });
    }

    /**
     * Gives null when either end misses every vertex or both ends hit the same vertex. This is
     * what lets hrany drop arrow lines and stray lines.
     */
    private static String klicCary(Map<String, StackPane> vrcholy, Line line, double vzdalenostKonce) {
        String prvni = vrcholVeVzdalenosti(vrcholy, line.getStartX(), line.getStartY(), 1);
        String druhy = vrcholVeVzdalenosti(vrcholy, line.getEndX(), line.getEndY(), vzdalenostKonce);
        return prvni != null && druhy != null && !prvni.equals(druhy) ? prvni + ">" + druhy : null;
    }

    /**
     * Returns the first vertex, in map order, whose centre (layout plus 30) lies within the given
     * distance of the point.
     */
    private static String vrcholVeVzdalenosti(Map<String, StackPane> vrcholy, double x, double y, double vzdalenost) {
        for (Map.Entry<String, StackPane> vrchol : vrcholy.entrySet()) {
            double stredX = vrchol.getValue().getLayoutX() + 30;
            double stredY = vrchol.getValue().getLayoutY() + 30;
            if (Math.hypot(stredX - x, stredY - y) <= vzdalenost) {
                return vrchol.getKey();
            }
        }
        return null;
    }

    /**
     * Čáry v pane s danou barvou a šířkou, např. červené cesty šířky 10.
     */
    List<Line> cary(Color barva, double sirka) {
        return naFx(() -> {
            List<Line> cary = new ArrayList<>();
            for (Node node : pane().getChildren()) {
                // Both colour and width must match exactly, using Color.equals and double ==.
                if (node instanceof Line && barva.equals(((Line) node).getStroke()) && ((Line) node).getStrokeWidth() == sirka) {
                    cary.add((Line) node);
                }
            }
            return cary;
        });
    }

    /**
     * Popisky hran podle klíče hrany; levý horní roh popisku leží ve středu čáry hrany.
     */
    Map<String, String> popiskyHran() {
        Map<String, Line> hrany = hrany();
        return naFx(() -> {
            Map<String, String> popisky = new TreeMap<>();
            for (Node node : pane().getChildren()) {
                if (node instanceof Label) {
                    for (Map.Entry<String, Line> hrana : hrany.entrySet()) {
                        Line line = hrana.getValue();
                        // A label belongs to an edge when its layout position is within 0.5 px of
                        // the line's midpoint. For a line from (100,100) to (300,200), that point
                        // is (200,150). A label matching two midpoints is recorded for both edges.
                        if (Math.hypot((line.getStartX() + line.getEndX()) / 2 - node.getLayoutX(),
                                (line.getStartY() + line.getEndY()) / 2 - node.getLayoutY()) < 0.5) {
                            popisky.put(hrana.getKey(), ((Label) node).getText());
                        }
                    }
                }
            }
            return popisky;
        });
    }

    /**
     * Počet čar šipek: čáry, které nejsou hranou ani červenou cestou.
     */
    int pocetCarSipek() {
        int hrany = hrany().size();
        int cesta = cary(Color.RED, 10).size();
        // Arrow lines are all Lines minus the edge lines and the red width-10 lines. Red lines are
        // already excluded from hrany, so none is subtracted twice. The three counts come from
        // separate FX calls.
        return naFx(() -> (int) pane().getChildren().stream().filter(node -> node instanceof Line).count()) - hrany - cesta;
    }

    /**
     * Stisk tlačítka myši na vrcholu.
     */
    static void stiskniMys(StackPane vrchol, MouseButton tlacitko) {
        // The press is fired straight at the vertex with scene coordinates 0, 0, so it does not
        // depend on where the vertex is drawn. Callers wrap it in naFx.
        Event.fireEvent(vrchol, udalostMysi(MouseEvent.MOUSE_PRESSED, 0, 0, tlacitko));
    }

    /**
     * Tažení vrcholu myší na místo scény (x, y).
     */
    static void tahni(StackPane vrchol, double x, double y, MouseButton tlacitko) {
        naFx(() -> {
            Event.fireEvent(vrchol, udalostMysi(MouseEvent.MOUSE_DRAGGED, x, y, tlacitko));
            return null;
        });
    }

    private static MouseEvent udalostMysi(javafx.event.EventType<MouseEvent> typ, double x, double y, MouseButton tlacitko) {
        // Click count is 1. The primary, middle and secondary flags are set to match the chosen
        // button, so handlers that test for a held button see it pressed. No pick result is
        // supplied.
        return new MouseEvent(typ, x, y, x, y, tlacitko, 1, false, false, false, false,
                tlacitko == MouseButton.PRIMARY, tlacitko == MouseButton.MIDDLE, tlacitko == MouseButton.SECONDARY,
                false, false, false, null);
    }

    /**
     * Vytvoří vlastní hranu stiskem dvou vrcholů a zodpoví dialog hodnoty; vrací texty dialogů.
     */
    List<String> pridejHranu(String prvni, String druhy, String... odpovedi) {
        // The first press needs no dialog handling and runs through naFx. The second press may
        // open a value prompt or an error, so it goes through sDialogy. Passing the same vertex
        // twice is allowed and exercises the error case.
        Map<String, StackPane> vrcholy = vrcholy();
        naFx(() -> {
            stiskniMys(vrcholy.get(prvni), MouseButton.PRIMARY);
            return null;
        });
        return sDialogy(() -> stiskniMys(vrcholy.get(druhy), MouseButton.PRIMARY), odpovedi);
    }

    /**
     * Přečte a zavře otevřené okno tabulky (tabulka aktivit nebo rezervy), řádek po řádku.
     */
    List<List<String>> prectiTabulku() {
        // Both the activity table and the slack table open in a window titled "Tabulka aktivit".
        // Labels are grouped by GridPane row index, and each row keeps the order of the grid's
        // children.
        return naFx(() -> {
            for (Window okno : new ArrayList<>(Window.getWindows())) {
                if (okno instanceof Stage && "Tabulka aktivit".equals(((Stage) okno).getTitle()) && okno.isShowing()) {
                    GridPane grid = (GridPane) okno.getScene().getRoot().lookup("#gridPaneTabulka");
                    List<List<String>> radky = new ArrayList<>();
                    for (Node node : grid.getChildren()) {
                        int radek = GridPane.getRowIndex(node);
                        while (radky.size() <= radek) {
                            radky.add(new ArrayList<>());
                        }
                        radky.get(radek).add(((Label) node).getText());
                    }
                    // The window is hidden after reading, so a later call finds the next table
                    // rather than this one.
                    okno.hide();
                    return radky;
                }
            }
            // This fail is thrown on the FX thread and reaches the test as an AssertionError
            // through naFx. The return only satisfies the compiler.
            fail("Okno Tabulka aktivit není otevřené");
            return null;
        });
    }
}
