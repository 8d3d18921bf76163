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
 * Tato třída slouží k práci s algoritmem maximální drahy.
 *
 */
public class MaximalniDraha implements Algoritmus{

    private Graf graf;
    private List<Vrchol> trvaleOhodnoceneVrcholy;
    private List<Vrchol> neohodnoceneVrcholy;
    private List<String> kroky;
    private List<Node> uzlyMaximalniDrahy;
    /**
     * The same prefix is written by pripravGraf, split on in oznacVrcholJakoOhodnoceny(Graf,
     * String) and matched in vykresliKroky.
     */
    private static final String OHODNOCENI_VRCHOLU_TXT = "Definitivně ohodnotíme vrchol ";

    /**
     * Konstruktor nastavující graf na graf z parametru.
     * @param graf Graf na kterém bude algoritmus probíha.
     */
    public MaximalniDraha(Graf graf) {
	this.graf = graf;
	kroky = new ArrayList<>();
	uzlyMaximalniDrahy = new ArrayList<>();
	trvaleOhodnoceneVrcholy = new ArrayList<>();
	neohodnoceneVrcholy = new ArrayList<>();
    }

    /**
     * Prázdný konstruktor.
     */
    public MaximalniDraha() {
	graf = null;
	kroky = new ArrayList<>();
	uzlyMaximalniDrahy = new ArrayList<>();
	trvaleOhodnoceneVrcholy = new ArrayList<>();
	neohodnoceneVrcholy = new ArrayList<>();
    }

    /**
     * Metoda vracející graf aktuálního algoritmu.
     * @return Graf aktuálního algoritmu.
     */
    @Override
    public Graf getGraf() {
	return graf;
    }

    /**
     * Metoda nastavující graf pro aktuální alogoritmus.
     * @param graf 
     */
    @Override
    public void setGraf(Graf graf) {
	this.graf = graf;
    }

    /**
     * Metoda provádějící samotný algoritmus maximální drahy.
     * @param pocatek Počáteční vrchol.
     * @param konec Koncový vrchol.
     * @return True, pokud se podařilo algoritmus provést bez chyby, jinak false.
     */
    @Override
    public boolean provadej(Vrchol pocatek, Vrchol konec) {
	// Longest path by ordering vertices so that every predecessor is final first. A vertex becomes
	// final only when an edge reaches it from a final vertex and no edge reaches it from any other
	// unlabeled vertex. Each final vertex then passes its distance on once.
	pripravGraf(pocatek);
	ohodnotVrcholySousediciSVrcholem(pocatek);
	Hrana hledanaHrana = null;

	//Procházíme neohodnocené vrcholy, dokud lze některý ohodnotit
	for (int i = 0; i < neohodnoceneVrcholy.size(); i++) {
	    Vrchol vrchol = neohodnoceneVrcholy.get(i);
	    //Procházíme všechny hrany daného vrcholu
	    int j = 0;
	    // A vertex's edge list holds edges in both directions; only an edge whose vrchol2 is this
	    // vertex can meet the first condition.
	    while (j < vrchol.getHrany().size()) {
		//Ověřujeme podmínky daného vrcholu
		hledanaHrana = prvniPodminka(vrchol.getHrany().get(j), vrchol);
		if (hledanaHrana != null && druhaPodminka(vrchol)) {
		    neohodnoceneVrcholy.remove(vrchol);
		    trvaleOhodnoceneVrcholy.add(vrchol);
		    oznacVrcholJakoOhodnoceny(vrchol);
		    //Seznam neohodnocených vrcholů se změnil, procházíme ho znovu od začátku
		    i = -1;
		    kroky.add("Vrchol " + vrchol.getOznaceni() + " vyhovuje našim stanoveným podmínkam, proto "
			    + "ho definitivně ohodnotíme a procházíme jeho hrany\n");
		    // All predecessors are already final, so this vertex's distance cannot grow any more
		    // and can be passed to its successors.
		    ohodnotVrcholySousediciSVrcholem(vrchol);
		    break;
		}
		j++;
	    }
	}
	// Success only means konec left the unlabeled list. Vertices on a cycle, or not reachable from
	// pocatek, stay there.
	return ukoncitAlgoritmus(konec);
    }

    /**
     * Metoda ohodnocující sousední vrcholy daného vrcholu.
     * @param pocatek Vrchol ze kterého ohodnocujeme.
     */
    private void ohodnotVrcholySousediciSVrcholem(Vrchol pocatek) {
	//Ohodnotím všechny vrcholy do kterých vedou hrany z určeného vrcholu.
	for (Hrana hrana : pocatek.getHrany()) {
	    // Relaxation keeps the larger sum. Example: vrchol1 at 4 with an edge of 3 and vrchol2 at
	    // 5 gives 7. The test is <=, so an equal sum also rewrites the label and logs a step. A
	    // vertex that is already final keeps its distance.
	    if (hrana.getVrchol1().equals(pocatek) && !trvaleOhodnoceneVrcholy.contains(hrana.getVrchol2())
		    && hrana.getVrchol2().getVzdalenost() <= hrana.getHodnota() + hrana.getVrchol1().getVzdalenost()) {
		hrana.getVrchol2().setVzdalenost(hrana.getHodnota() + hrana.getVrchol1().getVzdalenost());
		hrana.getVrchol2().getLabel().setText(hrana.getVrchol2().getOznaceni() + "|" + hrana.getVrchol2().getVzdalenost());
		// upravOhodnoceniVrcholu splits this text on its fixed parts, so its wording must change
		// in both places together.
		kroky.add("Aktuální ohodnocení vrcholu " + hrana.getVrchol2().getOznaceni() + " je menší než nové dosažitelné ohodnocení, "
			+ "nové ohodnocení je tedy: " + hrana.getVrchol2().getVzdalenost());
	    }
	}
    }

    /**
     * Metoda připravující grafy pro běh algoritmu maximální drahy.
     * @param pocatek Počáteční vrchol od kterého budeme provádět algoritmus
     */
    private void pripravGraf(Vrchol pocatek) {
	//Resetuju důležité kolekce
	kroky.clear();
	trvaleOhodnoceneVrcholy.clear();
	neohodnoceneVrcholy.clear();

	//Ze všech vrcholů vytvořím neohodnocené vrcholy a dám jim vzdálenost 0
	for (int i = 0; i < graf.getVrcholy().size(); i++) {
	    neohodnoceneVrcholy.add(graf.getVrcholy().get(i));
	}
	for (Vrchol vrchol : neohodnoceneVrcholy) {
	    // Every vertex, the start included, begins at 0; vykresliVysledek stops its walk back at
	    // distance 0.
	    vrchol.setVzdalenost(0);
	    vrchol.getLabel().setText(vrchol.getOznaceni() + "|0");
	}

	kroky.add("Nejprve náš počáteční vrchol " + pocatek.getOznaceni()
		+ " ohodnotíme 0 a všechny ostatní vrcholy také ohodnotíme 0.\n");

	//Z neohodnocených přesunu aktuální vrchol do trvale ohodnocených vrcholů
	trvaleOhodnoceneVrcholy.add(pocatek);
	oznacVrcholJakoOhodnoceny(pocatek);
	// Removing the start here means the main loop never tests it.
	neohodnoceneVrcholy.remove(pocatek);
	oznacVrcholJakoOhodnoceny(pocatek);

	kroky.add(OHODNOCENI_VRCHOLU_TXT + pocatek.getOznaceni() + "\n");
    }

    /**
     * Metoda ověřující zda je možnosté algoritmus ukončit.
     * Pokud není možné provést algoritmus tak vrací false a generuje zprávu o
     * jeho nedostupnosti, jinak true.
     * @param konec Koncový vrchol.
     */
    private boolean ukoncitAlgoritmus(Vrchol konec) {
	//Kontrola, zdali koncový vrchol zůstal neohodnocený
	if (neohodnoceneVrcholy.contains(konec)) {
	    kroky.add("Neexistují již žádné vrcholy které by vyhovovaly naší podmínce, "
		    + "maximální cestu mezi vrcholy není možno provést.\n");
	    return false;
	}

	kroky.add("Z koncového vrcholu se vracíme zpět a vykreslujeme maximální cestu.\n");
	return true;
    }

    /**
     * Metoda překresluje vrchol z modré na zelenou.
     * @param vrchol Vrchol který chceme přebarvit.
     */
    public void oznacVrcholJakoOhodnoceny(Vrchol vrchol) {
	vrchol.getKruh().setFill(Color.GREEN);
    }

    /**
     * Metoda kontrolující první podmínku.
     * @param hrana Hrana kterou chceme ověřit
     * @param vrchol Vrchol z którého vedou hrany jenž ověřujeme
     * @return Pokud hrana vedoucí do tohoto vrcholu vede z některého 
     * z trvale ohodnocených vrcholů, tak vraci tuto hranu, jinak null.
     */
    private Hrana prvniPodminka(Hrana hrana, Vrchol vrchol) {
	Hrana hledanaHrana = null;
	//Ověřuji první podmínku
	if (trvaleOhodnoceneVrcholy.contains(hrana.getVrchol1()) && hrana.getVrchol2().equals(vrchol)) {
	    hledanaHrana = hrana;
	}

	return hledanaHrana;
    }

    /**
     * Metoda ověřující druhou podmínku
     * @param vrchol Vrchol který ověřujeme
     * @return Pokud do tohoto vrcholu nevede žádná hrana z jiného neohodnoceného vrcholu, 
     * potom vrací true, jinak false.
     */
    private boolean druhaPodminka(Vrchol vrchol) {
	//Ověřujeme, zdali do tohoto vrcholu nevede hrana z jiného neohodnoceného vrcholu
	for (Vrchol neohodnocenyVrchol : neohodnoceneVrcholy) {
	    if (!neohodnocenyVrchol.equals(vrchol)) {
		//Procházím hrany
		for (Hrana hrana : neohodnocenyVrchol.getHrany()) {
		    if (hrana.getVrchol2().equals(vrchol)) {
			return false;
		    }
		}
	    }
	}
	return true;
    }

    /**
     * Metoda vracející správné seřazení kroků.
     * @return Kroky uložené v listu stringů.
     */
    @Override
    public List<String> getKroky() {
	return kroky;
    }

    /**
     * Metoda vykreslující výsledek.
     * @param pocatek Počáteční vrchol.
     * @param konec Koncový vrchol.
     * @param graf Graf na kterém je proveden algoritmus.
     * @param pane Panel na kterém vykreslujeme.
     */
    @Override
    public void vykresliVysledek(Vrchol pocatek, Vrchol konec, Graf graf, Pane pane) {
	uzlyMaximalniDrahy.clear();
	Vrchol temp = konec;
	// Walks back from konec along the first edge into it whose vrchol1 has exactly the current
	// distance minus the edge value, a predecessor on a longest path. Example: at 7, an edge of 3
	// from a vertex at 4 is taken. Needs the distances left by a successful provadej.
	while (temp.getVzdalenost() != 0) {
	    for (Hrana hrana : temp.getHrany()) {
		if (hrana.getVrchol2().equals(temp) && hrana.getVrchol1().getVzdalenost() == temp.getVzdalenost() - hrana.getHodnota()) {
		    temp = hrana.getVrchol1();
		    uzlyMaximalniDrahy.add(vykresliHranu(hrana, pane));
		    break;
		}
	    }
	}
    }

    /**
     * Metoda vykreslující hranu.
     * @param hrana Hrana kterou vykreslujeme.
     * @param pane Panel na kterém vykreslujeme.
     * @return Vykreslená hrana zasazená ke Shape objektům.
     */
    public Line vykresliHranu(Hrana hrana, Pane pane) {

	//Hrana mezi dvěma vrcholy
	Line line = new Line();
	// Bound rather than set, so the red line follows the vertices when they move.
	line.startXProperty().bind(hrana.getVrchol1().getSouradniceXProperty());
	line.startYProperty().bind(hrana.getVrchol1().getSouradniceYProperty());
	line.endXProperty().bind(hrana.getVrchol2().getSouradniceXProperty());
	line.endYProperty().bind(hrana.getVrchol2().getSouradniceYProperty());

	//Nastavení barvy a šířky
	line.setStroke(Color.RED);
	line.setStrokeWidth(10);

	//Přidání do panelu a metoda,aby byla v pozadí
	pane.getChildren().add(line);
	// Sent to the back so the vertices stay drawn over the path.
	line.toBack();
	return line;
    }

    /**
     * Metoda přebarvující vrcholy po provedení algoritmu.
     */
    public void prebarviVrcholy() {
	for (Vrchol vrchol : trvaleOhodnoceneVrcholy) {
	    vrchol.getKruh().setFill(Color.GREEN);
	}

	for (Vrchol vrchol : neohodnoceneVrcholy) {
	    vrchol.getKruh().setFill(Color.BLUE);
	}
    }

    /**
     * Metoda vracející uzly maximální drahy.
     * @return Uzly maximální drahy vykreslené červeně.
     */
    @Override
    public List<Node> getCesta() {
	return uzlyMaximalniDrahy;
    }

    /**
     * Metoda vykreslující jednotlivé kroky.
     * @param cisloKroku Číslo kroku který vykreslujeme.
     * @param pane Panel na kterém vykreslujeme.
     * @param graf Graf nad kterým je provedena daný algoritmus.
     */
    @Override
    public void vykresliKroky(int cisloKroku, Pane pane, Graf graf) {
	// Replays steps 0 to cisloKroku from the beginning on every call, so cisloKroku must be below
	// the number of steps. Labels are reset in step 0; colours here only ever turn green.
	for (int i = 0; i <= cisloKroku; i++) {
	    String krok = kroky.get(i);

	    //Inicializace vrcholů v prvním kroku
	    if (i == 0) {
		for (Vrchol vrchol : graf.getVrcholy()) {
		    //Nastavim labely všech vrcholů na ohodnocení 0
		    vrchol.getLabel().setText(vrchol.getOznaceni() + "|0");
		}
	    }
	    //Ohodnocení vrcholů při nalezení cesty
	    if (krok.contains("vyhovuje našim stanoveným podmínkam, proto ho definitivně ohodnotíme a procházíme jeho hrany\n")) {
		definitivneOhodnotVrchol(graf, krok);
	    } //bude se upravovat ohodnocení
	    else if (krok.contains("je menší než nové dosažitelné ohodnocení, nové ohodnocení je tedy: ")) {
		upravOhodnoceniVrcholu(graf, krok);
	    } else if (krok.contains(OHODNOCENI_VRCHOLU_TXT)) {
		oznacVrcholJakoOhodnoceny(graf, krok);
	    }
	}
    }

    /**
     * Metoda barvící vrcholy jako ohodnocené.
     * @param graf Graf na kterém chceme vykreslit.
     * @param krok Krok podle kterého postupujeme.
     */
    private void oznacVrcholJakoOhodnoceny(Graf graf, String krok) {
	// Example: "Definitivně ohodnotíme vrchol A\n" gives "A" once the newline is trimmed.
	String splitString = krok.split(OHODNOCENI_VRCHOLU_TXT)[1];
	String oznaceniVrcholu = splitString.trim();

	for (Vrchol vrchol : graf.getVrcholy()) {
	    if (vrchol.getOznaceni().equals(oznaceniVrcholu)) {
		oznacVrcholJakoOhodnoceny(vrchol);
		break;
	    }
	}
    }

    /**
     * Metoda upravující ohodnocení vrcholu v labelu.
     * @param graf Graf na kterém chceme vykreslit.
     * @param krok Krok podle kterého postupujeme.
     */
    private void upravOhodnoceniVrcholu(Graf graf, String krok) {
	// Example: "Aktuální ohodnocení vrcholu B je menší … tedy: 7" gives label B and value 7.
	String[] splitString = krok.split("je menší než nové dosažitelné ohodnocení, nové ohodnocení je tedy: ");
	int ohodnoceniVrcholu = Integer.parseInt(splitString[1].trim());
	String oznaceniVrcholu = splitString[0].split("Aktuální ohodnocení vrcholu ")[1].trim();

	for (Vrchol vrchol : graf.getVrcholy()) {
	    if (vrchol.getOznaceni().equals(oznaceniVrcholu)) {
		vrchol.getLabel().setText(vrchol.getOznaceni() + "|" + ohodnoceniVrcholu);
		break;
	    }
	}
    }

    /**
     * Metoda barvící daný vrchol jako ohodnocený, podle kroku.
     * @param graf Graf na kterém chceme vykreslit.
     * @param krok Krok podle kterého postupujeme.
     */
    private void definitivneOhodnotVrchol(Graf graf, String krok) {
	// Example: "Vrchol C vyhovuje …" gives "C". Vertex labels must not contain "Vrchol ".
	String splitString = krok.split("Vrchol ")[1];
	String oznaceniVrcholu = splitString.split("vyhovuje našim stanoveným podmínkam, proto ho definitivně ohodnotíme a procházíme jeho hrany\n")[0].trim();

	for (Vrchol vrchol : graf.getVrcholy()) {
	    if (vrchol.getOznaceni().equals(oznaceniVrcholu)) {
		oznacVrcholJakoOhodnoceny(vrchol);
		break;
	    }
	}
    }

}
