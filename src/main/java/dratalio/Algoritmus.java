package dratalio;

import data.Graf;
import data.Vrchol;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

/**
 * Contract shared by the visualized algorithms. provadej records its steps as text in getKroky.
 * vykresliKroky replays that list on the pane up to a given index.
 */
public interface Algoritmus {

    /**
     * Metoda pro provedení samotného algoritmu
     *
     * @param pocatek
     * @param konec
     * @return zda je algortimus dokončený
     */
    public boolean provadej(Vrchol pocatek, Vrchol konec);

    /**
     * Metoda, která vykreslí finální výsledek algoritmu
     *
     * @param pocatek
     * @param konec
     * @param graf
     * @param rootSpace
     */
    public void vykresliVysledek(Vrchol pocatek, Vrchol konec, Graf graf, Pane rootSpace);

    // JEDNODUCHÉ GETTERY A SETTERY
    public Graf getGraf();

    public void setGraf(Graf graf);

    public List<String> getKroky();

    public List<Node> getCesta();

    /**
     * Metoda která vykreslí po jednom kroku algoritmus, tyto kroky jsou čteny z
     * proměnné kroky
     *
     * @param i číslo kroku, který se má vykreslit
     * @param rootSpace objekt, na kterém se mají krokby vykreslit
     * @param graf
     */
    public void vykresliKroky(int i, Pane rootSpace, Graf graf);

}
