/*
 * Holds a graph as two mutable lists, vertices and edges; the add methods append without checking
 * for duplicates and don't touch any vertex's own edge list.
 */
package data;

import java.util.ArrayList;
import java.util.List;

/**
 * Souhrn vrcholů a hran grafu.
 */
public class Graf {

    private List<Vrchol> vrcholy = new ArrayList<>();
    private List<Hrana> hrany = new ArrayList<>();

    public Graf() {

    }

    /**
     * Returns the live list, not a copy, so changes made through it change this graph.
     */
    public List<Vrchol> getVrcholy() {
        return vrcholy;
    }

    public void setVrcholy(List<Vrchol> vrcholy) {
        this.vrcholy = vrcholy;
    }

    public List<Hrana> getHrany() {
        return hrany;
    }

    public void setHrany(List<Hrana> hrany) {
        this.hrany = hrany;
    }

    public void pridejHranu(Hrana hrana) {
        this.hrany.add(hrana);
    }

    public void pridejVrchol(Vrchol vrchol) {
        this.vrcholy.add(vrchol);
    }
}
