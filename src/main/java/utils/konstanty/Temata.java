/*
 * Enumerates seven topics, each paired with a fixed Czech display label set once by its
 * constructor and read back through the getter.
 */
package utils.konstanty;

public enum Temata {

    KRITICKA_CESTA("Kritická cesta"), DIJKSTRUV_ALGORITMUS("Dijkstrův algoritmus"), FORD_FULKERSON("Ford-Fulkersonův algoritmus"), NEJHOREJSI_CESTA("Nejhořejší cesta"), NEJSPOLEHLIVEJSI_CESTA("Nejspolehlivější cesta"), MAXIMALNI_DRAHA("Maximální dráha"), EULEROVSKY_TAH("Eulerovský tah");

    private String temaText;

    Temata(String temaText) {
        this.temaText = temaText;
    }

    public String getTemaText() {
        return temaText;
    }
}
