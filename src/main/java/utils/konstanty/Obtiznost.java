/*
 * Enumerates three difficulty levels, each holding a fixed Czech display label that the getter
 * returns unchanged.
 */
package utils.konstanty;

public enum Obtiznost {

    LEHKA("Lehké"), STREDNI("Středně náročné"), TEZKA("Těžké");

    private String obtiznostText;

    Obtiznost(String obtiznostText) {
        this.obtiznostText = obtiznostText;
    }

    public String getObtiznostText() {
        return obtiznostText;
    }
}
