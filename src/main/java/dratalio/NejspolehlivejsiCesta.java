package dratalio;

import data.Graf;
import data.Hrana;
import data.Vrchol;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

/**
 * Tato třída slouží k práci s algoritmem nejspolehlivější cesty.
 */
public class NejspolehlivejsiCesta implements Algoritmus{
    
    private DijkstruvAlgoritmus dijkstruvAlgoritmus;
    private Graf graf;
    private List<String> kroky;

    {
	kroky = new ArrayList<>();
    }

    
    /**
     * Metoda provádějící samotný algoritmus nejspolehlivější cesty.
     * @param pocatek Počáteční vrchol.
     * @param konec Koncový vrchol.
     * @return True, pokud se podařilo algoritmus provést bez chyby, jinak false.
     */
    @Override
    public boolean provadej(Vrchol pocatek, Vrchol konec) {
	// A new DijkstruvAlgoritmus is made on every run. vykresliVysledek, getCesta and vykresliKroky
	// use it, so provadej must run first.
	kroky.clear();
 	
	//Přidání úvodních kroků
	kroky.add("Nejprve zlogaritmujeme všechny naše hrany, změníme znaménko a výsledné hodnoty vynásobíme 100");
	kroky.add("Poté pokračujeme obyčejným Dijkstrovým algoritmem");
	
	//Tento algoritmus také spouští dijkstrův a jen mu předá výsledky.
	//Vysledek z Dijkstry ukládám.
	dijkstruvAlgoritmus = new DijkstruvAlgoritmus(graf);
	boolean uspesneprovedeni = dijkstruvAlgoritmus.provadej(pocatek, konec);
	// The two steps above come first, so Dijkstra's step n appears here as step n + 2. For
	// example, step 5 replays Dijkstra's step 3.
	kroky.addAll(dijkstruvAlgoritmus.getKroky());
	return uspesneprovedeni;
    }

    /**
     * Metoda vykreslující výsledek provedeného algoritmu nejspolehlivější cesty.
     * @param pocatek Počáteční vrchol.
     * @param konec Koncový vrchol.
     * @param graf Graf na kterém je provedena daný algoritmus.
     * @param pane Panel na kterém vykreslujeme.
     */
    @Override
    public void vykresliVysledek(Vrchol pocatek, Vrchol konec, Graf graf, Pane pane) {
	dijkstruvAlgoritmus.vykresliVysledek(pocatek, konec, graf, pane);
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
     * Metoda vracející správné seřazení kroků.
     * @return Kroky uložené v listu stringů.
     */
    @Override
    public List<String> getKroky() {
	return kroky;
    }

    /**
     * Metoda která si volá metodu get pro dijkstruv algoritmus s ocledem navrácení nejspolehlivější cesty.
     * @return Nejspolehlivější cesta zasazená Shape objekty.
     */
    @Override
    public List<Node> getCesta() {
	return dijkstruvAlgoritmus.getCesta();
    }

   /**
    * Metoda vykreslující kroky.
    * @param cisloKroku Číslo kroku.
    * @param pane Panel na kterém vykreslujeme.
    * @param graf Graf na kterém probíhá algoritmus.
    */
    @Override
    public void vykresliKroky(int cisloKroku, Pane pane, Graf graf) {

	//První dva kroky patří tomuto algoritmu,
	//ostatní kroky vykreslí Dijkstrův algoritmus s posunutým číslem kroku
	if(cisloKroku != 0 && cisloKroku != 1)
	    dijkstruvAlgoritmus.vykresliKroky(cisloKroku - 2, pane, graf);
	else if(cisloKroku == 0)
	{
	    //Zobrazení původních hodnot hran.
	    for (Hrana hrana : graf.getHrany()) {
		// Step 0 shows the plain edge values; step 1 draws nothing.
		hrana.getLabel().setText(Integer.toString(hrana.getHodnota()));	
	    }
	}

    }

}
