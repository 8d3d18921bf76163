/*
 * Drives the main window for running graph algorithms on an assignment graph, which is random,
 * drawn by the user, or loaded from the database through SerializaceGrafu. The user then picks
 * start and end vertices and sees either the full result or a step-by-step walk produced by the
 * selected algorithm. The theme in comboBoxTema decides which algorithm object is used, how edges
 * are weighted and which checks a graph must pass before it is accepted. Drawing goes through a
 * Vykreslovani and EventListeners pair that refer to each other. After a graph is built, the
 * pane's children are saved in zadani so the assignment view can be restored later. Ford–Fulkerson
 * runs on its own field instead of algoritmus, so most handlers branch on the theme before calling
 * an algorithm.
 */
package gui;

import dratalio.Algoritmus;
import dratalio.DijkstruvAlgoritmus;
import dratalio.EulerovkyTah;
import dratalio.FordFolkerson;
import dratalio.KritickaCesta;
import dratalio.MaximalniDraha;
import dratalio.NejhorejsiCesta;
import dratalio.NejspolehlivejsiCesta;
import dratalio.pomocne.ProhlidkaDoHloubky;

import data.Graf;
import data.Hrana;
import data.Vrchol;

import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;

import utils.DatabazePripojeni;
import utils.EventListeners;
import utils.SerializaceGrafu;
import utils.Vykreslovani;
import utils.konstanty.Obtiznost;
import utils.konstanty.Temata;

/**
 * FXML kontroler pro hlavní okno
 */
public class FXMLHlavniOknoController implements Initializable
{
    @FXML
    private Spinner<Integer> spPocetVrcholu;
    @FXML
    private Pane pane;
    @FXML
    private BorderPane settingsPane;
    @FXML
    private CheckBox checkBoxVlastniHrany;
    @FXML
    private HBox hBoxReseni;
    @FXML
    private Button btnPredchoziKrok;
    @FXML
    private Button btnUkazatZadani;
    @FXML
    private Button btnUkazatReseni;
    @FXML
    private Button btnDalsiKrok;
    @FXML
    private Button btnGeneruj;
    @FXML
    private Button btnPostup;
    @FXML
    private Label labelPopisek;
    @FXML
    private ChoiceBox<String> choiceBoxZacatekCesty;
    @FXML
    private ChoiceBox<String> choiceBoxKonecCesty;
    @FXML
    private Label labelPocatek;
    @FXML
    private Label labelKonec;
    @FXML
    private ComboBox<String> comboBoxTema;
    @FXML
    private ComboBox<String> cbObtiznostZadani;
    @FXML
    private Button btnDokoncitEditaci;
    @FXML
    private Button btnSmazHrany;
    /**
     * Step descriptions of the current run, taken from the active algorithm's getKroky();
     * popisekIndex indexes this list.
     */
    private List<String> popiskyKroku;
    /**
     * Index of the step currently shown. It is reset to 0 when a stepwise run starts, and it is
     * moved by the next and previous step buttons and by path selection.
     */
    private int popisekIndex = 0;
    /**
     * Snapshot of the pane's children taken after a graph is built. vykresliZadani puts exactly
     * these nodes back, which wipes anything drawn after the snapshot was taken.
     */
    private List<Node> zadani;
    /**
     * Algorithm for every theme except Ford–Fulkerson, replaced in comboBoxTemaOnAction. It starts
     * as Dijkstra to match the theme selected in initialize.
     */
    private Algoritmus algoritmus = new DijkstruvAlgoritmus();
    private Graf graf;
    /**
     * Flat list of vertex centers stored as x0, y0, x1, y1, …; prekryvaniVrcholu reads it in
     * pairs, so it holds an even number of values.
     */
    private List<Double> stredyVrcholu;
    /**
     * Labels v0 … v(n-1) shared by both path choice boxes, so rebuilding it updates both boxes at
     * once.
     */
    private ObservableList<String> labelyVrcholu;
    private EventListeners eventListeners;
    private Vykreslovani vykreslovani;
    /**
     * Rows of the activity table for the critical-path theme. The database loader fills it and
     * btnUkazZadaniAktivitOnAction shows it.
     */
    private ArrayList<ArrayList<String>> tabulkaKritickeCesty;
    /**
     * Used only for the Ford–Fulkerson theme and created when that theme is selected in
     * comboBoxTemaOnAction. It is null until then, so every Ford–Fulkerson branch depends on that
     * selection having happened first.
     */
    private FordFolkerson fordFolkersonuvAlgoritmus;
    /**
     * Position in fordFolkersonuvAlgoritmus.getCesty() of the augmenting path being highlighted.
     * The previous and next path handlers keep it between 0 and the last index.
     */
    private int indexZlepsujiciCesty = 0;
    /**
     * Database connection. It stays null when connecting fails in initialize, and it is passed to
     * the loader on each database example.
     */
    private Connection conn;
    /**
     * Index of the graph last chosen by SerializaceGrafu, handed back to the loader on the next
     * load; it is reset to -1 on each theme change.
     */
    private int indexVybranehoGrafu = -1;
    /**
     * Raised when a result or a stepwise run is shown, and by pripravaSceny for the worst-path
     * theme; pripravaSceny lowers it for every other theme. It is public and static, so it is
     * readable outside this class.
     */
    public static boolean zakazanaEditace = false;
    /**
     * True only between starting custom edge drawing and finishing or cancelling it.
     */
    public static boolean editaceHran = false;
    /**
     * Margin used when placing vertices. Centers stay this far from the pane border, and the
     * overlap check widens it to 2 * POLOMER + 75.
     */
    public static final int POLOMER = 30;
    /**
     * Shared generator for edge counts and reliability values; the other random draws in this
     * class use Math.random.
     */
    public static Random random = new Random();
    @FXML
    private Label labelPocetVrcholu;
    @FXML
    private Button btnZadaniAktivit;
    @FXML
    private Button btnUkazRezervy;
    @FXML
    private Button btnPredchoziCesta;
    @FXML
    private Button btnVybratCestu;
    @FXML
    private Button btnDalsiCesta;
    @FXML
    private Button btnUkoncitEditaci;

    /**
     * Inicializace, výchozí hodnoty a zapnutí listeneru
     */
    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
        // These collections must exist before the spinner and choice boxes are wired to them
        // below.
        graf = new Graf();
        popiskyKroku = new ArrayList<>();
        zadani = new ArrayList<>();
        labelyVrcholu = FXCollections.observableArrayList();

        //spinner +- 1
        SpinnerValueFactory<Integer> svfPocetVrcholu = new SpinnerValueFactory.IntegerSpinnerValueFactory(5, 20, 1);
        // The factory limits the vertex count to 5 through 20. Its third argument is the initial
        // value, and stepping uses the factory's default of one.
        spPocetVrcholu.setValueFactory(svfPocetVrcholu);
        spPocetVrcholu.getValueFactory().setValue(2);

        // A failed connection only shows an error. conn stays null and the window still opens, but
        // the database themes then have no connection to load from.
        try
        {
            //priklady jsou ulozeny v databazi
            conn = DatabazePripojeni.getConn();
        }
        catch (ClassNotFoundException ex)
        {
            zobrazChyboveOkno("Nenalezen driver");
        }
        catch (SQLException ex)
        {
            zobrazChyboveOkno("Nejde se připojit k databázi");
        }

        //listener pro spinner
        spPocetVrcholu.valueProperty().addListener((observable, oldValue, newValue) ->
        {
            // Changing the vertex count rebuilds the choice-box labels and narrows the difficulty
            // list. This listener is attached after the first setValue, so that first value does
            // not trigger it.
            vytvorListVrcholu();
            zmenObtiznostZadani(newValue);
        });

        //udaje pro obtiznost zadani
        cbObtiznostZadani.getItems().add(Obtiznost.LEHKA.getObtiznostText());
        cbObtiznostZadani.getItems().add(Obtiznost.STREDNI.getObtiznostText());
        cbObtiznostZadani.getItems().add(Obtiznost.TEZKA.getObtiznostText());

        // Called directly because the spinner listener was not yet attached when the spinner's
        // value was first set.
        vytvorListVrcholu();
        choiceBoxZacatekCesty.itemsProperty().set(labelyVrcholu);
        choiceBoxKonecCesty.itemsProperty().set(labelyVrcholu);
 
        stredyVrcholu = new ArrayList<>();
        // The default theme is selected before pridejTemata fills the theme list.
        comboBoxTema.getSelectionModel().select(Temata.DIJKSTRUV_ALGORITMUS.getTemaText());
        cbObtiznostZadani.getSelectionModel().select(Obtiznost.LEHKA.getObtiznostText());

        pridejTemata();

        //vytvoreni instance tridy pro prozkresleni vrcholu a hran
        vykreslovani = new Vykreslovani(pane, comboBoxTema);
        // EventListeners receives the drawer and the graph that exists at this moment. It is then
        // handed back to the drawer, because each of the two refers to the other.
        eventListeners = new EventListeners(vykreslovani, graf, pane, settingsPane, comboBoxTema);
        vykreslovani.setEventListeners(eventListeners);
        tabulkaKritickeCesty = new ArrayList<>();
    }

    /**
     * Metoda zmeni obtiznost zadani podle zvoleneho tematu a podle aktualniho
     * poctu vrcholu ve spinneru
     * 
     * @param value Pocet vrcholu ve spinneru
     */
    private void zmenObtiznostZadani(int value)
    {
        //u kriticke cesty, fordfulkersonova algoritmu a nejhorejsi cesty se obtiznost nemeni
        if(!comboBoxTema.getValue().equals(Temata.KRITICKA_CESTA.getTemaText()) 
            && !comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()) 
            && !comboBoxTema.getValue().equals(Temata.NEJHOREJSI_CESTA.getTemaText()))
        {
            // Only vertex counts 7, 8, 10 and 11 rebuild the list; any other count keeps the list
            // as it is. At 7 all three levels are offered with easy selected; at 8 or 10 medium
            // and hard are offered with medium selected; at 11 only hard is offered. For example,
            // moving from 8 to 9 still offers medium and hard.
            if(value == 7)
            {
                cbObtiznostZadani.getItems().clear();
                cbObtiznostZadani.getItems().add(Obtiznost.LEHKA.getObtiznostText());
                cbObtiznostZadani.getItems().add(Obtiznost.STREDNI.getObtiznostText());
                cbObtiznostZadani.getItems().add(Obtiznost.TEZKA.getObtiznostText());
                cbObtiznostZadani.getSelectionModel().select(Obtiznost.LEHKA.getObtiznostText());
            }
            else if(value == 8 || value == 10)
            {
                cbObtiznostZadani.getItems().clear();
                cbObtiznostZadani.getItems().add(Obtiznost.STREDNI.getObtiznostText());
                cbObtiznostZadani.getItems().add(Obtiznost.TEZKA.getObtiznostText());
                cbObtiznostZadani.getSelectionModel().select(Obtiznost.STREDNI.getObtiznostText());
            }
            else if(value == 11)
            {
                cbObtiznostZadani.getItems().clear();
                cbObtiznostZadani.getItems().add(Obtiznost.TEZKA.getObtiznostText());
                cbObtiznostZadani.getSelectionModel().select(Obtiznost.TEZKA.getObtiznostText());
            }
        }
    }

    /**
     * Metoda nastavi udaje pro combobox s tematama
     */
    private void pridejTemata()
    {
        // Themes are listed in this order in the theme box.
        comboBoxTema.getItems().add(Temata.DIJKSTRUV_ALGORITMUS.getTemaText());
        comboBoxTema.getItems().add(Temata.NEJSPOLEHLIVEJSI_CESTA.getTemaText());
        comboBoxTema.getItems().add(Temata.MAXIMALNI_DRAHA.getTemaText());
        comboBoxTema.getItems().add(Temata.KRITICKA_CESTA.getTemaText());
        comboBoxTema.getItems().add(Temata.FORD_FULKERSON.getTemaText());
        comboBoxTema.getItems().add(Temata.NEJHOREJSI_CESTA.getTemaText());
        comboBoxTema.getItems().add(Temata.EULEROVSKY_TAH.getTemaText());
    }

    /**
     * Tlacitko pro vygenerovani zadani
     * @param event 
     */
    @FXML
    private void btnGenerujOnAction(ActionEvent event)
    {
        //ford fulkerson, kritická cesta a nejhorší cesta mají zadání z databáze
        if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()) 
            || comboBoxTema.getValue().equals(Temata.KRITICKA_CESTA.getTemaText()) 
            || comboBoxTema.getValue().equals(Temata.NEJHOREJSI_CESTA.getTemaText()))
        {
            // Database themes always load a stored example, whatever the custom-edges box says.
            // Their start and end boxes are disabled because generovaniPrikladuZDatabaze sets them
            // itself.
            choiceBoxZacatekCesty.setDisable(true);
            choiceBoxKonecCesty.setDisable(true);
            generovaniPrikladuZDatabaze();
        }
        else if(!checkBoxVlastniHrany.isSelected()) //neni zakliknute generovani vlastnych hran
        {
            choiceBoxZacatekCesty.setDisable(false);
            choiceBoxKonecCesty.setDisable(false);
            generovaniGrafu();
            
            //pokud je zvoleno tema maximalni draha
            if(comboBoxTema.getValue().equals(Temata.MAXIMALNI_DRAHA.getTemaText())){
                // pokud je vygenerovany cyklicky nebo acyklicky graf, ale nema zdroj, usti nebo vice nez jeden zdroj generuje znova
                while(testCyklicity(graf) || getZdrojMaximalniDraha() == null || getUstiMaximalniDraha() == null || getPocetZdrojuMaximalniDraha() != 1)
                {
                    // The whole graph, vertices included, is rebuilt until it is acyclic, has a
                    // sink and has exactly one source. generovaniGrafu already retries edges for
                    // acyclicity and connection; this loop adds the source and sink rules. Start
                    // and end are then fixed to that source and sink, and their boxes stay
                    // disabled.
                    generovaniGrafu();
                }
                choiceBoxZacatekCesty.setDisable(true);
                choiceBoxKonecCesty.setDisable(true);
                choiceBoxZacatekCesty.setValue(getZdrojMaximalniDraha().getOznaceni());
                choiceBoxKonecCesty.setValue(getUstiMaximalniDraha().getOznaceni());
            }
            
            //u eulerovskeho tahu se generuje tak dlouho, dokud je splneno podminka ze pocet lichych vrcholu je 0 nebo 2
            if(comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText())){
                // An Euler trail needs zero or two vertices of odd degree, so the graph is rebuilt
                // until jeMozneProvestEulerovskyTah holds.
                while(!jeMozneProvestEulerovskyTah())
                {
                    generovaniGrafu();
                }
            }
        }
        else //zakliknute generovani vlastnich generovanych hran
        {
            choiceBoxZacatekCesty.setDisable(false);
            choiceBoxKonecCesty.setDisable(false);
            // With custom edges only the vertices are generated here. The user draws the edges,
            // and btnDokoncitEditaciOnAction checks them.
            generovaniVlastnichHran();
        }
        
        //u eulerovskeho tahu se konec cesty skryje, jinak se zobrazi
        if(comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText()))
        {
            // The Euler trail has no end vertex, so the end box and its label are hidden.
            choiceBoxKonecCesty.setVisible(false);
            ukazNode(labelKonec, false);
        }
        else
        {
            choiceBoxKonecCesty.setVisible(true);
            ukazNode(labelKonec, true);
        }       
    }

    /**
     * Metoda spusti vlastni generovani hran
     */
    private void generovaniVlastnichHran()
    {
        // Theme and vertex count are locked while drawing, because the checks made on finishing
        // depend on both.
        comboBoxTema.setDisable(true);
        spPocetVrcholu.setDisable(true);
        ukazNode(hBoxReseni, false);

        pane.getChildren().clear();
        zadani.clear();

        stredyVrcholu.clear();
        // A fresh graph replaces the old one. Vertices are placed and drawn at random, and no
        // edges are created.
        graf = new Graf();

        generovaniNahodnychVrcholu();

        // Raised while the user draws edges, and cleared again when drawing is finished or
        // cancelled.
        editaceHran = true;
        algoritmus.setGraf(graf);
        
        // The Generate button is swapped for the finish, cancel and delete-edges buttons until
        // editing ends.
        ukazNode(btnGeneruj,false);
        ukazNode(btnDokoncitEditaci, true);
        ukazNode(btnUkoncitEditaci, true);
        ukazNode(btnSmazHrany,true);
    }
    
    /**
     * Metoda nacita priklady z databaze
     */
    private void generovaniPrikladuZDatabaze()
    {
        // The table is emptied first, so an example without an activity table does not keep the
        // rows of an earlier critical-path example.
        tabulkaKritickeCesty.clear();

        // The loader receives the pane, the snapshot list, the center list and the current graph,
        // and is told which graph was chosen last. The chosen index is read back after loading so
        // that the next call can pass it on.
        SerializaceGrafu serializace = new SerializaceGrafu(pane, zadani, stredyVrcholu, graf, vykreslovani, 
                                                            comboBoxTema, cbObtiznostZadani);
        serializace.setIndexVybranehoGrafu(indexVybranehoGrafu);

        //nacteni grafu z databaze
        graf = serializace.nacteniGrafuZDatabaze(conn);
        indexVybranehoGrafu = serializace.getIndexVybranehoGrafu();

        ukazNode(hBoxReseni, true);

        //naplneni tabulky aktivit k prislusnym aktivitam
        if(comboBoxTema.getValue().equals(Temata.KRITICKA_CESTA.getTemaText()))
        {
            tabulkaKritickeCesty = serializace.getTabulkaAktivit();
            ukazNode(btnZadaniAktivit, true);
        }
        else
        {
            ukazNode(btnZadaniAktivit, false);
        }
        
        // Setting the vertex count fires the spinner listener, which rebuilds the v0 … labels.
        // This must happen before the start and end boxes are set below, because they select from
        // those labels. Difficulty is unaffected, since zmenObtiznostZadani skips these themes.
        spPocetVrcholu.getValueFactory().setValue(graf.getVrcholy().size());
        // Whatever the loader placed on the pane is added to the snapshot used to restore the
        // assignment.
        zadani.addAll(pane.getChildren());

        //naplnuji se hrany pro spravny algoritmus podle zadaneho tematu
        if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
        {
            // Ford–Fulkerson keeps its own algorithm object, so the graph goes there; every other
            // database theme uses algoritmus.
            fordFolkersonuvAlgoritmus.setGraf(graf);
        }
        else
        {
            algoritmus.setGraf(graf);
        }

        //nastaveni indexu prvku pro choiceBoxy
        choiceBoxZacatekCesty.setValue(graf.getVrcholy().get(0).getOznaceni());
        // The end box selects the last label of the shared list, which after the spinner update is
        // v(n-1) for n vertices.
        choiceBoxKonecCesty.getSelectionModel().selectLast();
    }
    
    /**
     * Tlacitko pro predchozi krok
     * @param event 
     */
    @FXML
    private void btnPredchoziKrokOnAction(ActionEvent event)
    {
        //pokud je index na pocatku, tlacitko se znepristupni
        popisekIndex--;
        // Previous is hidden once the first step is reached, so the index does not go below 0.
        // Next is shown again because a later step now exists.
        if(popisekIndex == 0)
        {
            ukazNode(btnPredchoziKrok, false);
        }

        ukazNode(btnDalsiKrok, true);

        // Vertex colours and labels are reset to the plain assignment before the earlier step is
        // drawn.
        pripravitZadani();
        if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
        {
            fordFolkersonuvAlgoritmus.vykresliKroky(popisekIndex, graf);
        }
        else
        {
            algoritmus.vykresliKroky(popisekIndex, pane, graf);
        }
        labelPopisek.setText(popiskyKroku.get(popisekIndex));

        //u eulerovskeho tahu se cesta neodstranuje
        if(!comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText()))
        {
            // Path nodes drawn for the result are removed from the pane and the path list is
            // emptied, so stepping back removes the drawn path. The Euler trail keeps its path.
            if(algoritmus.getCesta().size() != 0)
            {
                pane.getChildren().removeAll(algoritmus.getCesta());
                algoritmus.getCesta().clear();
            }
        }

        // For Ford–Fulkerson, Previous is hidden on a step whose text contains the chosen-path
        // marker, so stepping back cannot pass a path the user has already chosen.
        if(labelPopisek.getText().contains("Zvolená cesta:") && comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
        {
            ukazNode(btnPredchoziKrok, false);
        }

        // For the critical path, Previous is hidden at the step that starts the backward pass. The
        // match is on the exact text, trailing newline included, so changing that step text in the
        // algorithm stops this check from matching.
        if(labelPopisek.getText().equals("Teď začneme provádět zpětný průchod od koncového vrcholu\n")
         && algoritmus instanceof KritickaCesta)
        {
            ukazNode(btnPredchoziKrok, false);
        }
    }

    /**
     * Tlacitko zobrazi zadani priikladu
     *
     */
    @FXML
    private void btnUkazZadaniOnAction(ActionEvent event)
    {
        //u kriticke cesty se zobrazuje moznost zobrazit tabulku aktivit a skryva se moznost zobrazit rezervy aktivit
        if(comboBoxTema.getValue().equals(Temata.KRITICKA_CESTA.getTemaText()))
        {
            // Back in the assignment view, the critical-path theme offers the activity table again
            // instead of the reserves.
            ukazNode(btnZadaniAktivit, true);
            ukazNode(btnUkazRezervy, false);
        }
        
        //u fordfulkersonova a nejhorejsi cesty se z popisku hrany odstrani cast v zavorce
        if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText())
            || comboBoxTema.getValue().equals(Temata.NEJHOREJSI_CESTA.getTemaText()))
        {
            // Each edge label is cut at its first opening parenthesis, so "7(3)" becomes "7"; a
            // label without a parenthesis stays unchanged.
            for (Hrana hrana : graf.getHrany())
            {
                String puvodniText = hrana.getLabel().getText().split("\\(")[0];
                hrana.getLabel().setText(puvodniText);
            }
            if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
            {
                // The highlighted augmenting path is uncoloured as well.
                fordFolkersonuvAlgoritmus.odbarviCestu();
            }
        }
        comboBoxTema.setDisable(false);

        // pripravaSceny restores the saved assignment drawing and the start and end controls.
        pripravaSceny();
    }

    /**
     * Tlacitko pro zobrazeni reseni zadani
     * 
     */
    @FXML
    private void btnUkazReseniOnAction(ActionEvent event)
    {
        //zjisti jestli je vybran konec cesty
        boolean konecCesty = comboBoxTema.getValue().equals(Temata.MAXIMALNI_DRAHA.getTemaText()) 
                                || choiceBoxKonecCesty.getSelectionModel().getSelectedItem() != null;
        
        // Maximal path needs no end check because its end is fixed to the sink. The Euler trail
        // has no end, so it needs the start alone.
        if((konecCesty || comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText()))
                && choiceBoxZacatekCesty.getSelectionModel().getSelectedItem() != null)
        {
            // Vertices are looked up by the labels chosen in the boxes. For the Euler trail the
            // end box may be empty, which gives a null end vertex.
            Vrchol vrcholPocatek = najdiVrcholSOznacenim(choiceBoxZacatekCesty.getValue());
            Vrchol vrcholKonec = najdiVrcholSOznacenim(choiceBoxKonecCesty.getValue());

            // With exactly two odd vertices, an Euler trail must start at one of them, so an
            // even-degree start is refused. Example: a start of degree 2 shows the error, while a
            // start of degree 3 proceeds.
            if(comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText())
                && vypocitejPocetLichychVrcholu() == 2 && vrcholPocatek.getHrany().size() % 2 != 1)
            {
                zobrazChyboveOkno("Graf má 2 liché vrcholy, je nutné začít v jednom z nich");
            }
            else
            {
                boolean vysledek;
                if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
                {
                    // Ford–Fulkerson is run with argument 0 repeatedly until provadej returns
                    // false, and is then treated as solved. The other algorithms report success
                    // through their return value.
                    boolean provadet = true;
                    while(provadet)
                    {
                        provadet = fordFolkersonuvAlgoritmus.provadej(vrcholPocatek, vrcholKonec, 0);
                    }
                    vysledek = true;

                }
                else
                {
                    vysledek = algoritmus.provadej(vrcholPocatek, vrcholKonec);
                }
                if(vysledek)
                {
                    ukazNode(btnGeneruj, false);
                    choiceBoxZacatekCesty.setVisible(false);
                    choiceBoxKonecCesty.setVisible(false);
                    popiskyKroku = algoritmus.getKroky();
                    zakazanaEditace = true;
                    if(comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText()))
                    {
                        // The Euler result is drawn over a reset scene, with vertices blue and
                        // edges black.
                        pripravitZadani();
                    }

                    if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
                    {
                        fordFolkersonuvAlgoritmus.vykresliVysledek(graf);
                    }
                    else
                    {
                        algoritmus.vykresliVysledek(vrcholPocatek, vrcholKonec, graf, pane);
                    }

                    // The view switches to result mode: only the show-assignment button leads
                    // back, and the theme box stays locked until then.
                    ukazNode(btnUkazatZadani, true);
                    ukazNode(btnUkazatReseni, false);
                    ukazNode(labelKonec, false);
                    ukazNode(labelPocatek, false);
                    ukazNode(btnPostup, false);
                    comboBoxTema.setDisable(true);
                    
                    //u kriticke cesty se zobrazuje moznost zobrazit rezervy aktivit a skryva se moznost zobrazit tabulku aktivit
                    if(comboBoxTema.getValue().equals(Temata.KRITICKA_CESTA.getTemaText()))
                    {
                        // For the critical path, the reserves button replaces the activity table
                        // button while the result is shown.
                        ukazNode(btnZadaniAktivit, false);
                        ukazNode(btnUkazRezervy, true);
                    }
                }
                else
                {
                    // On failure the scene is reset and a message names the theme's kind of path;
                    // themes without their own message get the general one.
                    pripravitZadani();
                    if(comboBoxTema.getValue().equals(Temata.DIJKSTRUV_ALGORITMUS.getTemaText()))
                    {
                        zobrazChyboveOkno("Mezi těmito vrcholy neexistuje nejkratší cesta!");
                    }
                    else if(comboBoxTema.getValue().equals(Temata.MAXIMALNI_DRAHA.getTemaText()))
                    {
                        zobrazChyboveOkno("Mezi těmito vrcholy neexistuje maximální dráha!");
                    }
                    else if(comboBoxTema.getValue().equals(Temata.NEJSPOLEHLIVEJSI_CESTA.getTemaText()))
                    {
                        zobrazChyboveOkno("Mezi těmito vrcholy neexistuje nejspolehlivější cesta!");
                    }
                    else
                    {
                        zobrazChyboveOkno("Mezi těmito vrcholy nelze provést daný algoritmus!");
                    }
                }                
            }
        }
        else
        {
            zobrazChyboveOkno("Vyberte prosím počáteční a koncový vrchol cesty");
        }
    }

    /**
     * Tlacitko pro zobrazeni dalsiho kroku prubehu reseni
     * @param event 
     */
    @FXML
    private void btnDalsiKrokOnAction(ActionEvent event)
    {
        //posun na dalsi krok a zviditelneni tlacitka pro predchozi krok
        popisekIndex++;
        // Previous is shown because a step now exists before the current one.
        ukazNode(btnPredchoziKrok, true);

        if(comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText()))
        {
            // Vertex and edge colours are reset before each Euler step is drawn.
            pripravitZadani();
        }

        if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
        {
            fordFolkersonuvAlgoritmus.vykresliKroky(popisekIndex, graf);
        }
        else
        {
            algoritmus.vykresliKroky(popisekIndex, pane, graf);
        }
        labelPopisek.setText(popiskyKroku.get(popisekIndex));

        // Some step texts trigger drawing of the final path. The shortest-path backtrack text does
        // so for any algorithm, the maximal-path backtrack text does so for MaximalniDraha, and
        // the critical-path backtrack text does so for KritickaCesta. The maximal-path text under
        // KritickaCesta only hides Previous. All matches are on exact strings with their trailing
        // newlines.
        if(labelPopisek.getText().equals("Z koncového vrcholu pokračujeme zpět a vykreslujeme nejkratší cestu.\n"))
        {
            algoritmus.vykresliVysledek(najdiVrcholSOznacenim(choiceBoxZacatekCesty.getValue()), najdiVrcholSOznacenim(choiceBoxKonecCesty.getValue()), graf, pane);
        }
        
        else if(labelPopisek.getText().equals("Z koncového vrcholu se vracíme zpět a vykreslujeme maximální cestu.\n") && algoritmus instanceof MaximalniDraha)
        {
            algoritmus.vykresliVysledek(najdiVrcholSOznacenim(choiceBoxZacatekCesty.getValue()), najdiVrcholSOznacenim(choiceBoxKonecCesty.getValue()), graf, pane);
        }
        
        else if(labelPopisek.getText().equals("Z koncového vrcholu se vracíme zpět a vykreslujeme maximální cestu.\n") && algoritmus instanceof KritickaCesta)
        {
            ukazNode(btnPredchoziKrok, false);
        }
        
        else if(labelPopisek.getText().equals("Z koncového vrcholu se vracíme zpět, po vrcholech které mají rozdíl roven 0 mezi dopředným a zpětným průchodem a vykreslujeme kritickou cestu\n") && algoritmus instanceof KritickaCesta)
        {
            algoritmus.vykresliVysledek(najdiVrcholSOznacenim(choiceBoxZacatekCesty.getValue()), najdiVrcholSOznacenim(choiceBoxKonecCesty.getValue()), graf, pane);
        }
        
        if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
        {
            // When the algorithm asks for an augmenting path, the step buttons are hidden and path
            // browsing starts at path 0, which is highlighted. The next-path button appears only
            // when more than one path exists, and step navigation resumes in
            // btnVybratCestuOnAction.
            if(labelPopisek.getText().equals("Zvolte některou ze zlepšujících cest\n"))
            {
                indexZlepsujiciCesty = 0;
                if(fordFolkersonuvAlgoritmus.getCesty().size() != 1)
                {
                    ukazNode(btnDalsiCesta, true);
                }
                else
                {
                    ukazNode(btnDalsiCesta, false);
                }
                ukazNode(btnPredchoziKrok, false);
                ukazNode(btnDalsiKrok, false);
                ukazNode(btnPredchoziCesta, false);
                ukazNode(btnVybratCestu, true);
                fordFolkersonuvAlgoritmus.zvyrazniCestu(fordFolkersonuvAlgoritmus.getCesty().get(0));
            }
            else if(popisekIndex == fordFolkersonuvAlgoritmus.getKroky().size() - 1)
            {
                // At the last Ford–Fulkerson step Next is hidden, so popisekIndex does not run
                // past the step list.
                ukazNode(btnDalsiKrok, false);
            }
        }
        else if(popisekIndex == algoritmus.getKroky().size() - 1)
        {
            // The same end-of-list rule applies to the other algorithms. Example: with 6 steps,
            // Next disappears when the index reaches 5.
            ukazNode(btnDalsiKrok, false);
        }
    }

    /**
     * Tlacitko pro zobrazeni postupu direktivne
     * 
     */
    @FXML
    private void btnPostupOnAction(ActionEvent event)
    {
        // Same start and end rule as the solution button, except that the maximal-path theme is
        // not exempted here. Generation and editing set its end box.
        if((choiceBoxKonecCesty.getSelectionModel().getSelectedItem() != null 
                || comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText()))
                && choiceBoxZacatekCesty.getSelectionModel().getSelectedItem() != null)
        {
            labelPopisek.setWrapText(true);
            if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
            {
                // The step list is emptied before running, so a new run starts from an empty list.
                fordFolkersonuvAlgoritmus.getKroky().clear();
            }
            else
            {
                algoritmus.getKroky().clear();
            }

            Vrchol vrcholPocatek = najdiVrcholSOznacenim(choiceBoxZacatekCesty.getValue());
            Vrchol vrcholKonec = najdiVrcholSOznacenim(choiceBoxKonecCesty.getValue());

            if(comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText()) 
                    && vypocitejPocetLichychVrcholu() == 2 && vrcholPocatek.getHrany().size() % 2 != 1)
            {
                zobrazChyboveOkno("Graf má 2 liché vrcholy, je nutné začít v jednom z nich");
            }
            else
            {
                if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
                {
                    // Ford–Fulkerson runs once with argument -1 here, unlike the repeated runs
                    // with 0 for the full solution. btnVybratCestuOnAction continues it later.
                    fordFolkersonuvAlgoritmus.provadej(vrcholPocatek, vrcholKonec, -1);
                }
                else
                {
                    algoritmus.provadej(vrcholPocatek, vrcholKonec);
                }
                // The path choosers, Generate and the solution buttons are hidden and Next is
                // shown, leaving only step navigation and the show-assignment button.
                ukazNode(choiceBoxZacatekCesty, false);
                ukazNode(choiceBoxKonecCesty, false);
                ukazNode(btnUkazatZadani, true);
                ukazNode(btnUkazatReseni, false);
                ukazNode(labelKonec, false);
                ukazNode(labelPocatek, false);
                ukazNode(labelPopisek, true);
                ukazNode(btnGeneruj, false);
                ukazNode(btnUkazatReseni, false);
                ukazNode(btnPostup, false);
                ukazNode(btnDalsiKrok, true);
                comboBoxTema.setDisable(true);
                if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
                {
                    // popiskyKroku is read after the run, so it holds that run's steps.
                    popiskyKroku = fordFolkersonuvAlgoritmus.getKroky();
                }
                else
                {
                    popiskyKroku = algoritmus.getKroky();
                }

                // The scene is reset before step 0 is drawn on it.
                pripravitZadani();

                popisekIndex = 0;
                zakazanaEditace = true;
                // An empty step list leaves the description label unchanged instead of reading
                // index 0.
                if (popiskyKroku.size() != 0)
                {
                    labelPopisek.setText(popiskyKroku.get(popisekIndex));
                }

                if(comboBoxTema.getValue().equals(Temata.FORD_FULKERSON.getTemaText()))
                {
                    fordFolkersonuvAlgoritmus.vykresliKroky(popisekIndex, graf);
                }
                else
                {
                    algoritmus.vykresliKroky(popisekIndex, pane, graf);
                }
            }
        }
        else
        {
            zobrazChyboveOkno("Vyberte prosím počáteční a koncový vrchol cesty");
        }
    }

    /**
     * Listener pri zmene vybraneho tematu v combo boxu
     * 
     */
    @FXML
    private void comboBoxTemaOnAction(ActionEvent event)
    {
        // The vertex count returns to 5; the spinner listener fires only if the value actually
        // changes.
        spPocetVrcholu.getValueFactory().setValue(5);

        ukazNode(hBoxReseni, false);
        ukazNode(btnGeneruj, true);
        ukazNode(btnZadaniAktivit, false);
        // Reset to -1, its starting value, so the index chosen under the old theme is not handed
        // to the loader for the new one.
        indexVybranehoGrafu = -1;

        //zmeni instanci algoritmu podle tematu
        if (comboBoxTema.getSelectionModel().getSelectedItem().equals(Temata.DIJKSTRUV_ALGORITMUS.getTemaText()))
        {
            // Each theme gets a new algorithm object. Generated themes show the vertex-count and
            // custom-edge controls, while critical path, Ford–Fulkerson and worst path hide them.
            algoritmus = new DijkstruvAlgoritmus();
            ukazatGenerovani(true);
        }
        else if (comboBoxTema.getSelectionModel().getSelectedItem().equals(Temata.MAXIMALNI_DRAHA.getTemaText()))
        {
            algoritmus = new MaximalniDraha();
            ukazatGenerovani(true);
        }
        else if (comboBoxTema.getSelectionModel().getSelectedItem().equals(Temata.KRITICKA_CESTA.getTemaText()))
        {
            algoritmus = new KritickaCesta();
            ukazatGenerovani(false);
        }
        else if (comboBoxTema.getSelectionModel().getSelectedItem().equals(Temata.NEJSPOLEHLIVEJSI_CESTA.getTemaText()))
        {
            algoritmus = new NejspolehlivejsiCesta();
            ukazatGenerovani(true);
        }
        else if (comboBoxTema.getSelectionModel().getSelectedItem().equals(Temata.EULEROVSKY_TAH.getTemaText()))
        {
            algoritmus = new EulerovkyTah();
            ukazatGenerovani(true);
        }
        else if (comboBoxTema.getSelectionModel().getSelectedItem().equals(Temata.FORD_FULKERSON.getTemaText()))
        {
            // Ford–Fulkerson is stored in its own field, and algoritmus keeps the previous theme's
            // object.
            fordFolkersonuvAlgoritmus = new FordFolkerson();
            ukazatGenerovani(false);
        }
        else if (comboBoxTema.getSelectionModel().getSelectedItem().equals(Temata.NEJHOREJSI_CESTA.getTemaText()))
        {
            algoritmus = new NejhorejsiCesta();
            ukazatGenerovani(false);
        }

        // The snapshot is emptied first, so pripravaSceny restores an empty assignment; the pane
        // is then cleared as well.
        zadani.clear();
        pripravaSceny();
        pane.getChildren().clear();
    }

    /**
     * Tlacitko pro zastaveni editace hran
     * 
     */
    @FXML
    private void btnDokoncitEditaciOnAction(ActionEvent event)
    {
        //Kontroluje podle zadaneho tematu, zda je splnena jedna z podminek
        boolean spravne = true;
        // These checks read the vertices' own edge lists. The drawn edges are copied into
        // graf.getHrany() only after every check passes.
        if (comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText()) && !jeMozneProvestEulerovskyTah())
        {
            zobrazChyboveOkno("Graf nemá požadovaný počet lichých vrcholů!");
            spravne = false;
        }
        else if (comboBoxTema.getValue().equals(Temata.MAXIMALNI_DRAHA.getTemaText()))
        {
            // For the maximal path the graph must be acyclic and have a sink and a source. On
            // success the start and end boxes are fixed to the first source and the first sink
            // found.
            Vrchol usti = getUstiMaximalniDraha();
            Vrchol zdroj = getZdrojMaximalniDraha();
            if(testCyklicity(graf))
            {
                zobrazChyboveOkno("Vytvořený graf je cyklický! Vytvořte graf co cyklický není");
                spravne = false;
            }
            else if(usti == null)
            {
                zobrazChyboveOkno("Vytvořený graf nemá ústí (alespoň jeden vrchol musí mít pouze "
                    + "přicházející hrany)");
                spravne = false;
            }
            else if(zdroj == null)
            {
                zobrazChyboveOkno("Vytvořený graf nemá zdroj (alespoň jeden vrchol musí mít pouze "
                    + "odcházející hrany)");
                spravne = false;
            }
            else
            {
                choiceBoxKonecCesty.setDisable(true);
                choiceBoxZacatekCesty.setDisable(true);
                choiceBoxKonecCesty.setValue(usti.getOznaceni());
                choiceBoxZacatekCesty.setValue(zdroj.getOznaceni());
            }
        }
        // Connection is checked after the theme rules. The count returned by the depth-first
        // search must equal the spinner's vertex count, which is why the spinner stays locked
        // during editing.
        if(spravne)
        {
            ProhlidkaDoHloubky dfs = new ProhlidkaDoHloubky();
            if (dfs.prohlidkaDoHloubky(graf) != spPocetVrcholu.getValue())
            {
                zobrazChyboveOkno("Vytvořený graf je nesouvislý! Vytvořte souvislý graf");
            }
            else
            {
                // Edges collected by the event listeners are appended to the graph's edge list.
                List<Hrana> noveHrany = eventListeners.getHrany();
                for (int i = 0; i < noveHrany.size(); i++)
                {
                    graf.getHrany().add(noveHrany.get(i));
                }
                // The pane, which now holds the vertices and the drawn edges, becomes the new
                // assignment snapshot.
                zadani.clear();
                for (Node node : pane.getChildren())
                {
                    zadani.add(node);
                }

                algoritmus.setGraf(graf);

                // Editing ends: Generate and the solution box return, the edit buttons are hidden,
                // and the theme and vertex count are unlocked.
                editaceHran = false;
                ukazNode(btnGeneruj,true);
                ukazNode(btnDokoncitEditaci, false);
                ukazNode(btnSmazHrany, false);
                ukazNode(btnUkoncitEditaci, false);
                ukazNode(hBoxReseni,true);
                comboBoxTema.setDisable(false);
                spPocetVrcholu.setDisable(false);
            }
        }
    }

    /**
     * Metoda pro generovani grafu s ohodnocenim
     */
    private void generovaniGrafu()
    {
        //prohlidka do hloubky pro kontrolu souvislosti
        ProhlidkaDoHloubky dfs = new ProhlidkaDoHloubky();
        // Everything from the previous graph is discarded: pane nodes, snapshot, centers and the
        // graph itself. One ProhlidkaDoHloubky instance serves every check below.
        pane.getChildren().clear();
        zadani.clear();

        stredyVrcholu.clear();
        graf = new Graf();

        // Vertices are placed once; the retry loops below redraw only the edges.
        generovaniNahodnychVrcholu();

        generovaniNahodnychHran();

        //hrany se generuji znovu, dokud graf nesplnuje podminky tematu
        if(comboBoxTema.getValue().equals(Temata.MAXIMALNI_DRAHA.getTemaText()))
        {
            // Maximal path: edges are regenerated until the graph is acyclic and the depth-first
            // search reaches as many vertices as the spinner shows.
            while(testCyklicity(graf) || dfs.prohlidkaDoHloubky(graf) != spPocetVrcholu.getValue())
            {
                generovaniNahodnychHran();
            }
        }
        else if(comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText()))
        {
            // Euler trail: the graph must also have zero or two odd-degree vertices.
            while(!jeMozneProvestEulerovskyTah() || dfs.prohlidkaDoHloubky(graf) != spPocetVrcholu.getValue())
            {
                generovaniNahodnychHran();
            }
        }
        else
        {
            // The other themes need connection only.
            while(dfs.prohlidkaDoHloubky(graf) != spPocetVrcholu.getValue())
            {
                generovaniNahodnychHran();
            }
        }

        //projdu seznam hran a vykresluju
        for (Hrana hrana : graf.getHrany())
        {
            // Edges are drawn only once the final edge set is chosen, so rejected attempts never
            // reach the pane.
            vykresleniGenerovaneHrany(hrana);
        }

        // The vertices and edges now on the pane become the assignment snapshot.
        for (Node node : pane.getChildren())
        {
            zadani.add(node);
        }
    }

    /**
     * Metoda spocita jestli je mozne provest eulerovsky tah
     * 
     * @return 
     */
    private boolean jeMozneProvestEulerovskyTah() {
        // Example: degrees 2, 3, 3, 2 give two odd vertices, so the result is true; degrees 1, 1,
        // 1, 1 give four, so it is false.
        int pocetLichychVrcholu = vypocitejPocetLichychVrcholu();

        if (pocetLichychVrcholu != 0 && pocetLichychVrcholu != 2)
        {
            return false;
        }
        return true;
    }

    /**
     * Metoda spocita lichych vrcholu
     * 
     * @return 
     */
    private int vypocitejPocetLichychVrcholu() {
        // A vertex's degree is the size of its edge list. Each generated edge is stored in both
        // endpoints' lists, so it adds one to two degrees.
        int pocetLichychVrcholu = 0;

        for (Vrchol vrchol : graf.getVrcholy())
        {
            if (vrchol.getHrany().size() % 2 == 1)
            {
                pocetLichychVrcholu++;
            }
        }
        return pocetLichychVrcholu;
    }

    /**
    * Metoda generujici nahodne hrany
    */
    private void generovaniNahodnychHran()
    {
        //smaze vygenerovane hrany
        for (Vrchol vrchol : graf.getVrcholy())
        {
            // Old edges are removed from the pane through each endpoint's list. An edge appears in
            // two lists, and removing it a second time does nothing.
            for (Hrana hrana : vrchol.getHrany())
            {
                pane.getChildren().remove(hrana.getLabel());
                pane.getChildren().remove(hrana);
            }
            vrchol.getHrany().clear();
        }
        graf.getHrany().clear();
        
        //generovani noveho poctu hran
        int nahodnyPocetHran = 0;
        boolean opakovatWhile = true;
        // A count is drawn until it is non-zero and no larger than n(n−1)/2, the number of
        // distinct vertex pairs. A 0 returned for an unmatched difficulty is rejected here.
        while (opakovatWhile || nahodnyPocetHran == 0)
        {
            nahodnyPocetHran = generujNahodnyPocetHran();
            opakovatWhile = !kontrolaParametru(nahodnyPocetHran);
        }

        // Each edge needs two distinct vertices that are not yet joined. The first vertex is drawn
        // freely and the second is redrawn while it equals the first. If the pair already has an
        // edge, both choices are dropped and drawing restarts. Because the count never exceeds the
        // number of pairs, a free pair always remains.
        for (int i = 0; i < nahodnyPocetHran; i++)
        {
            int pocetVybranychVrcholu = 0;
            int randomNumber;
            int cisloVrcholu1 = -1;
            Vrchol vrchol1 = null;
            int cisloVrcholu2 = -1;
            Vrchol vrchol2 = null;
            while (pocetVybranychVrcholu < 2)
            {
                // An index from 0 to size−1 into graf.getVrcholy().
                randomNumber = (int) (Math.random() * graf.getVrcholy().size());
                if (cisloVrcholu1 == -1)
                {
                    cisloVrcholu1 = randomNumber;
                    vrchol1 = graf.getVrcholy().get(cisloVrcholu1);
                    pocetVybranychVrcholu++;

                }
                else
                {
                    if (cisloVrcholu1 != randomNumber)
                    {
                        cisloVrcholu2 = randomNumber;
                        vrchol2 = graf.getVrcholy().get(cisloVrcholu2);
                        if(stavajiciHrana(vrchol1, vrchol2))
                        {
                            cisloVrcholu1 = -1;
                            cisloVrcholu2 = -1;
                            pocetVybranychVrcholu = 0;
                        }
                        else
                        {
                             pocetVybranychVrcholu++;
                        }     
                    }
                }
            }
            pripravaVygenerovaneHrany(cisloVrcholu1, cisloVrcholu2);
        }
    }

    /**
     * Metoda pripravi vygenerovanou hranu pro vykresleni
     * 
     * @param cisloVrcholu1 poradove cislo vrcholu v seznamu vrcholu grafu
     * @param cisloVrcholu2 poradove cislo vrcholu v seznamu vrcholu grafu
     */
    private void pripravaVygenerovaneHrany(int cisloVrcholu1, int cisloVrcholu2)
    {
        int nahodneOhodnoceniHrany = 0;
        double nezlogaritmovaneOhodnoceniHrany = 0;

        //Pokud je vybrano tema nejspolehlivejsi cesta, tak se vygenerovane cislo zlogaritmuje
        if(comboBoxTema.getValue().equals(Temata.NEJSPOLEHLIVEJSI_CESTA.getTemaText()))
        {
            // Reliability is rounded up to one decimal, giving 0.1 … 1.0, and 1.0 is lowered to
            // 0.9.
            double nahodneVygenerovaneCislo = random.nextDouble();
            nezlogaritmovaneOhodnoceniHrany = Math.ceil(nahodneVygenerovaneCislo * 10) / 10.0;

            if(nezlogaritmovaneOhodnoceniHrany == 1)
            {
                nezlogaritmovaneOhodnoceniHrany -= 0.1;
            }

            // The weight is −log10 of the reliability times 100, rounded, so adding weights along
            // a path matches multiplying reliabilities. Example: 0.5 gives 30, 0.9 gives 5, and
            // 0.1 gives 100.
            nahodneOhodnoceniHrany = (int)Math.round(-Math.log10(nezlogaritmovaneOhodnoceniHrany) * 100);
        }
        else
        {
            // The other themes draw a whole weight from 1 to 20.
            nahodneOhodnoceniHrany = (int) (Math.random() * 20) + 1;
        }

        //vygeneruju hranu podle tematu
        Hrana hrana;
        // Only the maximal-path theme passes true as the last constructor argument; its source and
        // sink checks treat getVrchol1 as the edge's start.
        if(comboBoxTema.getValue().equals(Temata.MAXIMALNI_DRAHA.getTemaText()))
        {
            hrana = new Hrana(graf.getVrcholy().get(cisloVrcholu1),
                              graf.getVrcholy().get(cisloVrcholu2), nahodneOhodnoceniHrany, true);
        }
        else
        {
            hrana = new Hrana(graf.getVrcholy().get(cisloVrcholu1),
                              graf.getVrcholy().get(cisloVrcholu2), nahodneOhodnoceniHrany, false);
            if(comboBoxTema.getValue().equals(Temata.NEJSPOLEHLIVEJSI_CESTA.getTemaText()))
            {
                // The reliability itself is kept on the edge, so vykresliZadani can show it
                // instead of the weight.
                hrana.setSpolehlivostHrany(nezlogaritmovaneOhodnoceniHrany);
            }
        }
        //hrana pridana do seznamu hran vrcholu a do seznamu hran grafu
        graf.getVrcholy().get(cisloVrcholu1).getHrany().add(hrana);
        // The edge goes into both endpoints' lists and into the graph's list. stavajiciHrana reads
        // the graph's list, and the degree count reads the vertex lists.
        graf.getVrcholy().get(cisloVrcholu2).getHrany().add(hrana);
        graf.getHrany().add(hrana);
    }

    /**
     * Metoda vykresli vygenerovanou hranu a nastavi graf algoritmu
     *
     * @param hrana hrana ktera se ma vykreslit
     */
    private void vykresleniGenerovaneHrany(Hrana hrana)
    {
        // Called once per edge; setting the graph and showing the solution box on each call leaves
        // the same state as doing it once.
        vykreslovani.vykresliHranu(hrana);
        algoritmus.setGraf(graf);
        ukazNode(hBoxReseni, true);
    }

    /**
     * Metoda vygeneruje nahodny pocet hran podle poctu vrcholu a obtiznosti zadani
     *
     * @return 
     */
    private int generujNahodnyPocetHran()
    {
        // kombinatoricke cislo pro tvorbu grafu
        int maximalniHodnota = faktorial(spPocetVrcholu.getValue()) 
                / (faktorial(2) * faktorial(spPocetVrcholu.getValue() - 2));
        
        // maximalniHodnota is n(n−1)/2 computed by factorials; for 5 vertices it is 120 / (2 · 6)
        // = 10. Easy gives n … n+2 edges. Medium gives n+3 … max−1 below 8 vertices (8 or 9 for n
        // = 5), and n … n+2 from 8 vertices up. Hard gives max−3 … max−1 below 8 vertices (7 … 9
        // for n = 5), n+3 … max−1 for 8 to 10 vertices (11 … 27 for n = 8), and n … n+2 above 10.
        switch (cbObtiznostZadani.getSelectionModel().getSelectedItem())
        {
            case "Lehké":
                return random.nextInt(3) + spPocetVrcholu.getValue();
            case "Středně náročné":
                if (spPocetVrcholu.getValue() < 8)
                {
                    return random.nextInt(maximalniHodnota - (spPocetVrcholu.getValue() + 3))
                         + spPocetVrcholu.getValue() + 3;
                }
                else
                {
                    return random.nextInt(3) + spPocetVrcholu.getValue();
                }
            case "Těžké":
                if (spPocetVrcholu.getValue() < 8)
                {
                    return random.nextInt(3) + maximalniHodnota - 3;
                }
                else if (spPocetVrcholu.getValue() >= 8 
                        && spPocetVrcholu.getValue() <= 10)
                {
                    return random.nextInt(maximalniHodnota - (spPocetVrcholu.getValue() + 3))
                         + spPocetVrcholu.getValue() + 3;
                }
                else
                {
                    return random.nextInt(3) + spPocetVrcholu.getValue();
                }
            default:
                // Any other text returns 0, which the caller's loop rejects.
                return 0;
        }
    }
    
    /**
     * Metoda spocita faktorial cisla
     * 
     * @param cislo zadane cislo
     * @return faktorial cisla
     */
    private int faktorial(int cislo)
    {
        // cislo must be at least 1, because the recursion stops only at 1. Example: faktorial(4) =
        // 4 · 3 · 2 · 1 = 24.
        if(cislo == 1)
        {
            return 1;
        }
        else
        {
            return cislo * faktorial(cislo - 1);
        }
    }

    /**
     * Metoda nahodně vygeneruje vrcholy a vykresli je
     */
    private void generovaniNahodnychVrcholu()
    {
        for (int i = 0; i < spPocetVrcholu.getValue(); i++)
        {
            // Coordinates fall in [POLOMER, size − POLOMER) on each axis, so placement depends on
            // the pane already having its laid-out width and height.
            double souradniceX = Math.random() * (pane.getWidth() - 2 * POLOMER) + POLOMER;
            double souradniceY = Math.random() * (pane.getHeight() - 2 * POLOMER) + POLOMER;
            // A position is redrawn until prekryvaniVrcholu finds no existing center too close to
            // it.
            while (prekryvaniVrcholu(souradniceX, souradniceY))
            {
                souradniceX = Math.random() * (pane.getWidth() - 2 * POLOMER) + POLOMER;
                souradniceY = Math.random() * (pane.getHeight() - 2 * POLOMER) + POLOMER;
            }
            // Vertices are named v0, v1, …, matching the labels vytvorListVrcholu gives the choice
            // boxes.
            Vrchol vrchol = new Vrchol("v" + i, souradniceX, souradniceY);
            graf.pridejVrchol(vrchol);
            // x and y are appended as a pair, keeping the flat list in step with the order of the
            // graph's vertices.
            stredyVrcholu.add(souradniceX);
            stredyVrcholu.add(souradniceY);
            vykreslovani.vykresliVrchol(vrchol);
        }
    }

    /**
     * Metoda prozkresli uložené zadání grafu nebo listů nebo vrcholů
     */
    private void vykresliZadani()
    {
        // The pane's content is replaced by the snapshot, so nodes added after the snapshot was
        // taken disappear.
        pane.getChildren().clear();
        pane.getChildren().addAll(zadani);

        // For the reliability theme, edge labels show the stored reliability instead of the log
        // weight.
        if (comboBoxTema.getSelectionModel().getSelectedItem().equals(Temata.NEJSPOLEHLIVEJSI_CESTA.getTemaText()) && graf != null)
        {
            for (Hrana hrana : graf.getHrany())
            {
                hrana.getLabel().setText(Double.toString(hrana.getSpolehlivostHrany()));
            }
        }
    }

    /**
     * Metoda kontroluje, zda list nebo vrchol nejsou prekryty
     *
     * @param souradniceX
     * @param souradniceY 
     * @return 
     */
    private boolean prekryvaniVrcholu(double souradniceX, double souradniceY) {
        for (int i = 0; i < stredyVrcholu.size(); i++)
        {
            // Only even indices start an x, y pair, and the matching y is read at i + 1.
            if (i % 2 == 0)
            {
                // A candidate clashes when it lies inside the square of half-side 2 · 30 + 75 =
                // 135 around an existing center. Example: with a center at (200, 200), (300, 320)
                // is rejected because both coordinates lie within 65 … 335, while (300, 340) is
                // accepted.
                double polomerPrekryvani = 2 * POLOMER + 75;

                double xLevo;
                double xPravo;
                double yHorni;
                double yDolni;

                xLevo = stredyVrcholu.get(i) - polomerPrekryvani;
                xPravo = stredyVrcholu.get(i) + polomerPrekryvani;

                //hledame levy a pravy nejmensi a nejvetsi x 
                if (souradniceX >= xLevo
                        && souradniceX <= xPravo)
                {
                    yHorni = stredyVrcholu.get(i + 1) - polomerPrekryvani;
                    yDolni = stredyVrcholu.get(i + 1) + polomerPrekryvani;

                    //hledame levy a pravy nejmensi a nejvetsi y, podle tyto souradnice zjistime zda se list nebo vrchol nekresli do stejneho mista
                    if (souradniceY >= yHorni
                            && souradniceY <= yDolni)
                    {
                        return true;
                    }
                }
            }
        }
    return false;
    }

    /**
     * Metoda kontroluje, jestli mezi dvema vrcholy nejaka hrana existuje
     * 
     * @param vrchol1
     * @param vrchol2
     * @return 
     */
    private boolean stavajiciHrana(Vrchol vrchol1, Vrchol vrchol2)
    {
        // Both orientations are checked, so an existing edge v1–v2 also blocks v2–v1; only
        // graf.getHrany() is searched.
        for (Hrana hrana : graf.getHrany())
        {
            if(hrana.getVrchol1().equals(vrchol1) && hrana.getVrchol2().equals(vrchol2))
            {
                return true;
            }
            else if(hrana.getVrchol1().equals(vrchol2) && hrana.getVrchol2().equals(vrchol1))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Metoda kontroluje parametry vygenerovaných hran, zda není více hran než je možnost
     *
     * @param vygenerovanyPocetHran
     * @return 
     */
    private boolean kontrolaParametru(int vygenerovanyPocetHran)
    {
        int vysledek = 0;

        // The sum 1 + … + (n−1) equals n(n−1)/2, the number of vertex pairs. For 5 vertices it is
        // 10, so 11 edges are refused.
        for (int i = 1; i < spPocetVrcholu.getValue(); i++)
        {
            vysledek = vysledek + i;
        }

        if (vygenerovanyPocetHran > vysledek)
        {
            return false;
        }
        return true;
    }
    
    /**
     * Metoda zobrazuje chybove okno
     * 
     * @param msg 
     */
    private void zobrazChyboveOkno(String msg)
    {
        // showAndWait blocks until the user closes the dialog, so the calling handler continues
        // only afterwards.
        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.setTitle("Chyba");
        alert.setHeaderText(null);
        alert.setContentText(msg);
        alert.showAndWait();
    }

    /**
     * Metoda vytvori list vrcholů
     * 
     */
    private void vytvorListVrcholu()
    {
        // Rebuilt from the spinner value. Both choice boxes share this list, so both lose their
        // old items when it is cleared.
        labelyVrcholu.clear();
        for (int i = 0; i < spPocetVrcholu.getValue(); i++)
        {
            labelyVrcholu.add("v" + i);
        }
    }
    
    /**
     * Metoda zviditelni nebo zneviditelni prvek
     * @param node elemet co se zmeni
     * @param ukaz boolean na ukazani nebo skryti
     */
    private void ukazNode(Node node, boolean ukaz)
    {
        // Visibility and enabled state always change together, so a hidden control is also
        // disabled.
        if(ukaz)
        {
            node.setVisible(true);
            node.setDisable(false);
        }
        else
        {
            node.setVisible(false);
            node.setDisable(true);
        }
    }

    /**
     * Metoda prozkresli zadání
     * 
     */
    private void pripravitZadani()
    {
        // Each vertex is reset to blue and its label to its own name, dropping any values shown on
        // it. For the Euler trail the edge colours are reset too.
        for (Vrchol vrchol : graf.getVrcholy())
        {
            vrchol.getKruh().setFill(Color.BLUE);
            vrchol.getLabel().setText(vrchol.getOznaceni());
        }

        if(comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText()))
        {
            for (Hrana hrana : graf.getHrany())
            {
                hrana.getLine().setStroke(Color.BLACK);
            }
        }
    }

    /**
     * Metoda hleda vrchol se zadanym popiskem a vraci ho
     * @param oznaceni popisek vrcholu
     * @return 
     */
    private Vrchol najdiVrcholSOznacenim(String oznaceni)
    {
        // Linear search by label. It returns null when no vertex matches, including when the label
        // passed is null.
        for (Vrchol vrchol : graf.getVrcholy())
        {
                if(vrchol.getOznaceni().equals(oznaceni))
                {
                    return vrchol;
                }
        }
        return null;
    }

    /**
     * Metoda zviditelní nebo zneviditelní prvky generovani
     * @param ukazat boolean jestli se ukazuji prvky nebo ne
     */
    private void ukazatGenerovani(boolean ukazat)
    {
        // Toggles the vertex-count label, the spinner and the custom-edge box as a group.
        if(ukazat)
        {
            ukazNode(labelPocetVrcholu, true);
            ukazNode(spPocetVrcholu, true);
            ukazNode(checkBoxVlastniHrany, true);
        }
        else
        {
            ukazNode(labelPocetVrcholu, false);
            ukazNode(spPocetVrcholu, false);
            ukazNode(checkBoxVlastniHrany, false);
        }
    }

    /**
     * Metoda pripravi scenu podle aktualne vybraneho tematu v combo boxu
     * 
     */
    private void pripravaSceny()
    {
        // Editing stays locked for the worst-path theme even in the assignment view, and is
        // unlocked for every other theme.
        if(comboBoxTema.getSelectionModel().getSelectedItem().equals(Temata.NEJHOREJSI_CESTA.getTemaText()))
        {
            zakazanaEditace = true;
        }
        else
        {
            zakazanaEditace = false;
        }
        // Every edge gets a plain black stroke of width 1, removing any highlighting.
        for (Hrana hrana : graf.getHrany())
        {
            hrana.getLine().setStroke(Color.BLACK);
            hrana.getLine().setStrokeWidth(1);
        }
        btnSmazHrany.setVisible(false);
        btnSmazHrany.setDisable(true);
        labelPopisek.setWrapText(false);
        if (graf != null)
        {
            pripravitZadani();
        }
        ukazNode(labelPocatek, true);
        ukazNode(btnPostup, true);
        ukazNode(btnDalsiKrok, false);
        ukazNode(btnPredchoziKrok, false);
        ukazNode(labelPopisek, false);
        if (comboBoxTema.getSelectionModel().getSelectedItem().equals(Temata.EULEROVSKY_TAH.getTemaText()))
        {
            ukazNode(labelKonec, false);
            ukazNode(choiceBoxKonecCesty, false);
        }
        else
        {
            ukazNode(labelKonec, true);
            ukazNode(choiceBoxKonecCesty, true);
        }
        // ukazNode above enabled the end box; for the maximal path it is disabled again because
        // the end is fixed to the sink. The start box only has its visibility restored, so a
        // disabled state set during generation is kept.
        if (comboBoxTema.getSelectionModel().getSelectedItem().equals(Temata.MAXIMALNI_DRAHA.getTemaText()))
        {
            choiceBoxKonecCesty.setDisable(true);
        }
        choiceBoxZacatekCesty.setVisible(true);
        ukazNode(btnGeneruj, true);
        // The snapshot is redrawn after the controls have been set.
        vykresliZadani();
        ukazNode(btnUkazatZadani, false);
        ukazNode(btnUkazatReseni, true);
        ukazNode(btnDalsiCesta, false);
        ukazNode(btnVybratCestu, false);
        ukazNode(btnPredchoziCesta, false);
    }

    /**
     * Test jestli graf je cyklicky nebo ne
     * 
     * @param graf
     * @return 
     */
    public boolean testCyklicity(Graf graf)
    {
        //Vytvorim temp graf se stejnymi vrcholy a hranami
        Graf tempGraf = new Graf();
        
        // tempGraf gets new Vrchol objects carrying the same edge lists and labels, so vertices
        // can be removed from tempGraf without touching graf's vertex list.
        for (int i = 0; i < graf.getVrcholy().size(); i++) 
        {
            Vrchol vrchol = new Vrchol(graf.getVrcholy().get(i).getHrany(), graf.getVrcholy().get(i).getOznaceni());
            tempGraf.pridejVrchol(vrchol);
        }
        
        // Each edge is collected once, although it appears in two vertex lists; this collection is
        // used to reactivate the edges at the end.
        for (Vrchol vrchol : tempGraf.getVrcholy()) 
        {
            for (Hrana hrana : vrchol.getHrany())
            {
                if(!tempGraf.getHrany().contains(hrana))
                {
                    tempGraf.pridejHranu(hrana);
                }
            }
        }
        
        int cisloListu;
        //Opakovane odebiram vrcholy bez aktivnich odchazejicich hran
        while(true)
        {
            //Najdu list a vracim jeho poradove cislo
            cisloListu = testCyklicityOdebiraniListu(tempGraf);
            // Peeling: a vertex with no active outgoing edge is removed and all its edges are
            // deactivated, which can turn its predecessors into such vertices. If every vertex is
            // removed, the graph is acyclic. Example: v0→v1→v2 removes v2, then v1, then v0. With
            // v0→v1→v0 neither vertex ever qualifies, so two remain and the result is true.
            if(cisloListu == -1)
            {
                break;
            }
            //vratim vrchol z grafu
            Vrchol vrchol = tempGraf.getVrcholy().get(cisloListu);
            //deaktivuji vsechny hrany u vrcholu
            Iterator<Hrana> iter = vrchol.getHrany().iterator();
            while(iter.hasNext()){
                Hrana hrana = iter.next();
                hrana.setAktivni(false);
            }
            tempGraf.getVrcholy().remove(vrchol);
        }
               
                
        // Both branches set every collected edge active again before returning, so the flags are
        // restored whatever the result.
        if(tempGraf.getVrcholy().size()==0)
            {   //Pokud vrcholu je 0 pak je to acyklicky graf
                tempGraf.getVrcholy().clear();
                for (Hrana hrana : tempGraf.getHrany()) 
                {
                    hrana.setAktivni(true);
                }
                return false;
            }
        else
        {   //pokud neni pak je graf cyklicky
            tempGraf.getVrcholy().clear();
            for (Hrana hrana : tempGraf.getHrany()) 
            {
                hrana.setAktivni(true);
            }
           return true; 
        }
    }
    
    /**
     * Vrati prvni vrchol bez odchazejicich hran (usti), nebo null
     * @return 
     */
    private Vrchol getUstiMaximalniDraha()
    {
        // A sink here is the first vertex that is the getVrchol1 end of none of its edges, so a
        // vertex with no edges at all also qualifies.
        for (Vrchol vrchol : graf.getVrcholy())
        {
            int counter = 0;
            for(Hrana hrana: vrchol.getHrany())
            {
                if(hrana.getVrchol1().equals(vrchol))
                {
                    counter++;
                }
            }
            if(counter == 0)
            {
                return vrchol;
            }
        }
        return null;    
    }
    
    /**
     * Vrati prvni vrchol bez prichazejicich hran (zdroj), nebo null
     * @return 
     */
    private Vrchol getZdrojMaximalniDraha()
    {
        // A source here is the first vertex that is the getVrchol2 end of none of its edges, so a
        // vertex with no edges at all also qualifies.
        for (Vrchol vrchol : graf.getVrcholy())
        {
            int counter = 0;
            for(Hrana hrana: vrchol.getHrany())
            {
                if(hrana.getVrchol2().equals(vrchol))
                {
                    counter++;
                }
            }
            if(counter == 0)
            {
                return vrchol;
            }
        }
        return null;
    }

    /**
     * Metoda spocita pocet zdroju u maximalni drahy
     * @return 
     */
    private int getPocetZdrojuMaximalniDraha()
    {
        // Counts every vertex that getZdrojMaximalniDraha would accept, and generation requires
        // exactly one. Example: edges v0→v1 and v2→v1 give two sources, v0 and v2.
        int pocetZdroju = 0;
        for (Vrchol vrchol : graf.getVrcholy())
        {
            int counter = 0;
            for(Hrana hrana: vrchol.getHrany())
            {
                if(hrana.getVrchol2().equals(vrchol))
                {
                    counter++;
                }
            }
            if(counter == 0)
            {
                pocetZdroju++;
            }
        }
        return pocetZdroju;
    }

    /**
     * Returns the index of the first vertex in tempGraf that has no active edge starting at it, or
     * -1 if there is none or the list is empty. The start is matched by oznaceni because
     * tempGraf's vertices are new objects.
     */
    private int testCyklicityOdebiraniListu(Graf tempGraf)
    {
        List<Vrchol> vrcholy = tempGraf.getVrcholy();
        int cisloListu = -1, i;
        for(i = 0; i < vrcholy.size(); i++)
        {
            Vrchol vrchol = vrcholy.get(i);
            cisloListu = i;
            for(Hrana hrana: vrchol.getHrany())
            {
                //vrchol s aktivni odchazejici hranou neni list
                if(hrana.getVrchol1() != null
                        && hrana.getVrchol1().getOznaceni().equals(vrchol.getOznaceni()) && hrana.isAktivni())
                {
                    cisloListu = -1;
                    break;
                }
            }
            if(cisloListu != -1) 
            {
                return cisloListu;
            }
        }  
        return cisloListu;
    }
    
    /**
     * Metoda po stisknuti na tlacitko zobrazi tabulku aktivit
     * 
     * @param event 
     */
    @FXML
    private void btnUkazZadaniAktivitOnAction(ActionEvent event) 
    {
        try 
        {
            // Shows the activity rows loaded with the critical-path example; a failure to open the
            // window is only logged.
            otevriNoveOkno(tabulkaKritickeCesty);
        } 
        catch (IOException ex)
        {
            Logger.getLogger(FXMLHlavniOknoController.class.getName()).log(Level.SEVERE, null, ex);
        }     
    }
    
    /**
     * Metoda po stisknuti na tlacitko zobrazi okno s rezervami aktivit
     * 
     * @param event 
     */
    @FXML
    private void btnUkazRezervyOnAction(ActionEvent event) 
    {
        try 
        {
            // Builds a three-row table of activity names, FF values and TF values, each row headed
            // by its caption.
            ArrayList<ArrayList<String>> tabulka = new ArrayList<>();
            ArrayList<String> aktivity = new ArrayList<>();
            aktivity.add("Aktivita:");
            ArrayList<String> volnaCasRezerva = new ArrayList<>();
            volnaCasRezerva.add("FF:");
            ArrayList<String> celkovaCasRezerva = new ArrayList<>();
            celkovaCasRezerva.add("TF:");
            for (Hrana hrana : graf.getHrany())
            {
                // Edges with value 0 are not listed as activities.
                if(hrana.getHodnota() != 0)
                {
                    aktivity.add(hrana.getOznaceniAktivity());
                    Vrchol konecnyVrchol = hrana.getVrchol2();
                    int min1 = Integer.MAX_VALUE;
                    int min2 = Integer.MAX_VALUE;
                    //pro volnou a celkovou rezervu hledám minima hodnot cílových vrcholů navazujících hran s nulovou hodnotou
                    for(Hrana tempHrana: konecnyVrchol.getHrany())
                    {
                        // Vertex labels must read as at least three '|'-separated fields with
                        // integers in the second and third. Otherwise parsing throws, and only
                        // IOException is caught here.
                        if(tempHrana.getHodnota() == 0)
                        {
                            if(min1 > Integer.parseInt(tempHrana.getVrchol2().getLabel().getText().split("\\|")[1]))
                            {
                                min1 = Integer.parseInt(tempHrana.getVrchol2().getLabel().getText().split("\\|")[1]);
                            }
                            if(min2 > Integer.parseInt(tempHrana.getVrchol2().getLabel().getText().split("\\|")[2]))
                            {
                                min2 = Integer.parseInt(tempHrana.getVrchol2().getLabel().getText().split("\\|")[2]);
                            }
                        }
                    }
                    //pokud takove hrany neexistuji, beru hodnoty koncoveho vrcholu
                    if(min1 == Integer.MAX_VALUE)
                    {
                        min1 = Integer.parseInt(konecnyVrchol.getLabel().getText().split("\\|")[1]);
                    }
                    if(min2 == Integer.MAX_VALUE)
                    {
                        min2 = Integer.parseInt(konecnyVrchol.getLabel().getText().split("\\|")[2]);
                    }
                    // Both floats subtract the start vertex's first field (ES). Example: start
                    // vertex fields 3 and 5, duration 4, and end vertex fields 9 and 10 with no
                    // zero-valued edges give FF = 9 − 3 − 4 = 2 and TF = 10 − 3 − 4 = 3.
                    volnaCasRezerva.add((min1-Integer.parseInt(hrana.getVrchol1().getLabel().getText().split("\\|")[1]) - hrana.getHodnota()) + "");
                    celkovaCasRezerva.add((min2-Integer.parseInt(hrana.getVrchol1().getLabel().getText().split("\\|")[1]) - hrana.getHodnota()) + "");
                }
            }
            tabulka.add(aktivity);
            tabulka.add(volnaCasRezerva);
            tabulka.add(celkovaCasRezerva);
            otevriNoveOkno(tabulka);
        } 
        catch (IOException ex)
        {
            Logger.getLogger(FXMLHlavniOknoController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Metoda otevre okno s tabulkou aktivit
     * @param tabulka tabulka aktivit
     * @throws IOException 
     */
    public void otevriNoveOkno(ArrayList<ArrayList<String>> tabulka) throws IOException 
    {
        // The table view is loaded from an FXML file next to this class, and its controller gets
        // the data before the window is shown. APPLICATION_MODAL blocks input to other windows,
        // but show() returns at once.
        FXMLLoader loader = new FXMLLoader();
        loader.setLocation(this.getClass().getResource("FXMLTabulkaAktivit.fxml"));
        Stage stage = new Stage();
        stage.initModality(Modality.APPLICATION_MODAL);
        Parent parent = loader.load();
        FXMLTabulkaAktivitController controller = loader.getController();
        controller.initData(tabulka);
        Scene mainScene = new Scene(parent);
        stage.setScene(mainScene);
        stage.setTitle("Tabulka aktivit");
        stage.show();
    }

    /**
     * Metoda pro vybrani predchozi cesty
     * 
     * @param event 
     */
    @FXML
    private void btnPredchoziCestaOnAction(ActionEvent event)
    {
        // Moves back one augmenting path. The previous-path button is hidden at index 0, and the
        // next-path button is shown again.
        indexZlepsujiciCesty--;
        if(indexZlepsujiciCesty ==  0)
        {
            ukazNode(btnPredchoziCesta, false);
        }

        ukazNode(btnDalsiCesta, true);
        fordFolkersonuvAlgoritmus.zvyrazniCestu(fordFolkersonuvAlgoritmus.getCesty().get(indexZlepsujiciCesty));
    }

    /**
     * Metoda sloužící pro potvrzení zvolené cesty
     * 
     * @param event 
     */
    @FXML
    private void btnVybratCestuOnAction(ActionEvent event)
    {
        // Confirms the highlighted path: the browsing controls are hidden, the highlight is
        // removed, and the index is passed to zvolCestu before being reset to 0.
        ukazNode(btnDalsiCesta, false);
        ukazNode(btnPredchoziCesta, false);
        ukazNode(btnVybratCestu, false);
        fordFolkersonuvAlgoritmus.odbarviCestu();
        fordFolkersonuvAlgoritmus.zvolCestu(indexZlepsujiciCesty);

        indexZlepsujiciCesty = 0;
        ukazNode(btnDalsiKrok, true);
        // The step index advances to the step after the path choice. The algorithm then continues
        // from the chosen path with argument -1, as in the stepwise start.
        popisekIndex++;
        labelPopisek.setText(popiskyKroku.get(popisekIndex));

        Vrchol vrcholPocatek = najdiVrcholSOznacenim(choiceBoxZacatekCesty.getValue());
        Vrchol vrcholKonec = najdiVrcholSOznacenim(choiceBoxKonecCesty.getValue());
        fordFolkersonuvAlgoritmus.provadej(vrcholPocatek, vrcholKonec, -1);
    }

    /**
     * Metoda pro vybrani dalsi cesty
     * 
     * @param event 
     */
    @FXML
    private void btnDalsiCestaOnAction(ActionEvent event)
    {
        // The next-path button is hidden at the last path, keeping the index within getCesty().
        indexZlepsujiciCesty++;
        if(indexZlepsujiciCesty == fordFolkersonuvAlgoritmus.getCesty().size() - 1)
        {
            ukazNode(btnDalsiCesta, false);
        }

        ukazNode(btnPredchoziCesta, true);
        fordFolkersonuvAlgoritmus.zvyrazniCestu(fordFolkersonuvAlgoritmus.getCesty().get(indexZlepsujiciCesty));
    }

    /**
     * Removes every drawn edge but keeps the vertices: the vertex edge lists and the listener
     * graph's edge list are emptied, and every pane node that is not a StackPane is removed. The
     * nodes are collected first, because removing from getChildren() while iterating over it would
     * fail.
     */
    @FXML
    private void btnSmazHranyOnAction(ActionEvent event)
    {
        for (Vrchol vrchol : graf.getVrcholy())
        {
            vrchol.getHrany().clear();
        }
        eventListeners.getGraf().getHrany().clear();
        ArrayList<Node> prvkyKSmazani = new ArrayList<>();
        for(Node node : pane.getChildren())
        {
            if(!(node instanceof StackPane))
            {
                prvkyKSmazani.add(node);
            }
        }
        pane.getChildren().removeAll(prvkyKSmazani);
    }

    @FXML
    private void handleBtnUkoncitEditaciOnAction(ActionEvent event) 
    {
        // Cancelling drops the snapshot, all drawn nodes and the edges drawn so far, as
        // btnSmazHranyOnAction does. The graph object is left as it is.
        zadani.clear();
        pane.getChildren().clear();
        eventListeners.getGraf().getHrany().clear();
        // Edit mode ends and Generate returns, but the solution box stays hidden, so nothing can
        // be solved until a new graph is made.
        editaceHran = false;
        ukazNode(btnGeneruj,true);
        ukazNode(btnDokoncitEditaci, false);
        ukazNode(btnSmazHrany, false);
        ukazNode(btnUkoncitEditaci, false);
        comboBoxTema.setDisable(false);
        spPocetVrcholu.setDisable(false);
    }


}
