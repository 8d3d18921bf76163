/*
 * Builds a trail that uses every edge of the graph once, marking edges inactive as they are taken
 * and each reached vertex with its order in the trail. provadej resets all state, labels the start
 * with 0 and hands off to the recursive dalsiKrok, which picks an edge only when
 * jeValidniDalsiKrok finds it is not a bridge or is the vertex's last active edge. The bridge test
 * counts reachable vertices with prohlidkaDoHloubky, which shares the visited lists and so needs
 * resetujNavstivenostVrcholu before each run. Each action is written to kroky as text, which
 * vykresliKroky later parses to replay the drawing step by step.
 */
package dratalio;

import data.Graf;
import data.Hrana;
import data.Vrchol;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public class EulerovkyTah implements Algoritmus {

    private Graf graf;
    /**
     * Visited and unvisited vertices of the current depth-first search; both are refilled by
     * resetujNavstivenostVrcholu before every search.
     */
    private List<Vrchol> navstiveneVrcholy = new ArrayList<>();
    private List<Vrchol> nenavstiveneVrcholy = new ArrayList<>();
    private List<String> kroky = new ArrayList<>();
    /**
     * Vertices in the order the trail reaches them, with one entry per pass, so a vertex can
     * appear more than once.
     */
    private List<Vrchol> tah = new ArrayList<>();
    
    /**
     * Order number given to the next vertex added to tah; provadej resets it to 0.
     */
    private int cisloVrcholu = 0;

    
    @Override
    public boolean provadej(Vrchol pocatek, Vrchol konec) {
        cisloVrcholu = 0;
        tah.clear();
        for(Hrana hrana : graf.getHrany())
            hrana.setAktivni(true);
        
        resetujNavstivenostVrcholu();
        kroky.clear();
        oznacVrcholJakoOhodnoceny(pocatek, cisloVrcholu++);
        kroky.add("Nejprve přepíšeme popisek počáteční vrcholu " + pocatek.getOznaceni() + " na číslo 0, které bude představovat počátek tahu\n");
        dalsiKrok(pocatek);
        // True only when the recursion deactivated every edge; a graph with no trail through all
        // edges leaves some active and gives false.
        return jsouVsechnyHranyOdebrany();
    }
    
    private void oznacVrcholJakoOhodnoceny(Vrchol vrchol, int poradi){
        vrchol.getKruh().setFill(Color.GREEN);
        String puvodniText = "";
        // The order is appended when the label already starts with a digit, that is when the
        // vertex is passed again; otherwise the label is replaced by the order. The same vertex
        // may enter tah more than once.
        if(vrchol.getLabel().getText().charAt(0) >= '0' && vrchol.getLabel().getText().charAt(0) <= '9'){
            puvodniText = vrchol.getLabel().getText();
            vrchol.getLabel().setText(puvodniText + "|" + poradi);
        } 
        else {
            puvodniText = vrchol.getLabel().getText();
            vrchol.getLabel().setText(Integer.toString(poradi));
        }
        // The start vertex (order 0) gets its own text in provadej, so no relabel step is written
        // for it.
        if (poradi != 0){
            kroky.add("Přepíšeme také popisek vrcholu na pořadí vrcholu v tahu, původní popisek byl: " + puvodniText 
                + " nový popisek tedy bude: " + vrchol.getLabel().getText());
        }
        tah.add(vrchol);
    }
   
    private void dalsiKrok(Vrchol pocatek){

        if(!jsouVsechnyHranyOdebrany()){
            kroky.add("Procházíme všechny hrany vrcholu a hledáme nejdříve hranu co není most\n");
            // After the recursive call returns, the loop goes on through this vertex's remaining
            // edges, so further active edges from it can still be taken.
            for(Hrana hrana : pocatek.getHrany()) {
                if(hrana.isAktivni()){
                    Vrchol zkoumanyVrchol = null;
                    if (hrana.getVrchol1().equals(pocatek)) 
                       zkoumanyVrchol = hrana.getVrchol2();
                    else zkoumanyVrchol = hrana.getVrchol1();
                    
                    // The edge is deactivated only after the test, because the test itself toggles
                    // the edge off and back on.
                    if(jeValidniDalsiKrok(hrana, pocatek)){
                        kroky.add("Nalezenou hranu mezi vrcholy s popisky " + hrana.getVrchol1().getLabel().getText() + " a " + hrana.getVrchol2().getLabel().getText() 
                            + " odstraníme z grafu, v našem případě jí zvýrazníme červernou barvu\n");
                        hrana.setAktivni(false);
                        oznacVrcholJakoOhodnoceny(zkoumanyVrchol, cisloVrcholu++);
                        dalsiKrok(zkoumanyVrchol);
                    }
                }
            } 
        }
        else kroky.add("Všechny hrany jsou již odebrány, algoritmus je dokončený\n");
    }
    
    // hrana je most, pokud po jejím odebrání klesne počet dosažitelných vrcholů
    private boolean jeValidniDalsiKrok(Hrana hrana, Vrchol pocatecniVrchol){
        // Active edges at the vertex; with exactly one there is no choice, so that edge is
        // accepted even if it is a bridge.
        int pocetSousedu = 0;
        for(Hrana zkoumanaHrana : pocatecniVrchol.getHrany()) {
            if (zkoumanaHrana.isAktivni()) pocetSousedu ++;
        }
        if (pocetSousedu == 1) return true;
        
        resetujNavstivenostVrcholu();
        int pocetSHranou = prohlidkaDoHloubky(pocatecniVrchol);
        hrana.setAktivni(false);
        resetujNavstivenostVrcholu();
        int pocetBezHrany = prohlidkaDoHloubky(pocatecniVrchol);
        
        hrana.setAktivni(true);
        // A drop in reachable vertices means the edge is a bridge. Example: the vertex has active
        // edges to A and to B, and A hangs only on this edge: with the edge 3 vertices are
        // reached, without it 2, so false.
        if (pocetSHranou > pocetBezHrany) return false;
        return true;
   
    }
    
    private boolean jsouVsechnyHranyOdebrany(){
        for(Hrana hrana : graf.getHrany()) {
            if (hrana.isAktivni()) return false;
        }
        return true;
    }
    
    private void resetujNavstivenostVrcholu(){
        navstiveneVrcholy.clear();
        nenavstiveneVrcholy.clear();
        for(Vrchol vrchol : graf.getVrcholy()) {
            nenavstiveneVrcholy.add(vrchol);
        }
    }
    
    /**
     * Returns the number of vertices reachable from pocatek over active edges, the start included,
     * and marks each one visited so no vertex is counted twice.
     */
    private int prohlidkaDoHloubky (Vrchol pocatek){
        navstivVrchol(pocatek);
        int pocetVrcholu = 1;
        Vrchol sousedniVrchol = null;
        for (Hrana hrana : pocatek.getHrany()){
            // The neighbour is picked by comparing vertex markings, unlike dalsiKrok, which
            // compares the vertex objects.
            if(hrana.getVrchol1().getOznaceni().equals(pocatek.getOznaceni()))
                sousedniVrchol = hrana.getVrchol2();
            else 
                sousedniVrchol = hrana.getVrchol1();
            if (nenavstiveneVrcholy.contains(sousedniVrchol) && hrana.isAktivni())
                pocetVrcholu += prohlidkaDoHloubky(sousedniVrchol);
            
        }
        return pocetVrcholu;
    }
    
    private void navstivVrchol(Vrchol vrchol) {
        this.navstiveneVrcholy.add(vrchol);
        this.nenavstiveneVrcholy.remove(vrchol);
    }
    
    @Override
    public void vykresliVysledek(Vrchol pocatek, Vrchol konec, Graf graf, Pane rootSpace) {
        // Writes each vertex's index in tah onto its label; a label already starting with a digit
        // gets the index appended after "|", so repeated vertices collect all their positions.
        for (int i = 0; i < tah.size(); i++) {
            if(tah.get(i).getLabel().getText().charAt(0) >= '0' && tah.get(i).getLabel().getText().charAt(0) <= '9'){
                String puvodniText = tah.get(i).getLabel().getText();
                tah.get(i).getLabel().setText(puvodniText + "|" +Integer.toString(i));
            } 
            else {
                tah.get(i).getLabel().setText(Integer.toString(i));
            }
        }
    }

    @Override
    public Graf getGraf() {
        return graf;
    }

    @Override
    public void setGraf(Graf graf) {
        this.graf = graf;
    }
    
    @Override
    public List<String> getKroky() {
        return kroky;
    }

    @Override
    public List<Node> getCesta() {
        // This algorithm draws no path nodes, so callers get null instead of a list.
        return null;
    }
   
    @Override
    public void vykresliKroky(int cisloKroku, Pane rootSpace, Graf graf) {
        // Steps are replayed from the first one every time, because each lookup below matches
        // vertices by their current label text, which earlier steps of the replay set.
        for (int i = 0; i <= cisloKroku; i++) { 
            String krok = this.kroky.get(i);
            if(krok.contains("Nejprve přepíšeme popisek")) {
                String splitString = krok.split("Nejprve přepíšeme popisek počáteční vrcholu ")[1];
                String oznaceniVrcholu = splitString.split(" na číslo 0, které bude představovat počátek tahu\n")[0].trim();

                for (Vrchol vrchol : graf.getVrcholy()) {
                    if (vrchol.getOznaceni().equals(oznaceniVrcholu)) {
                        vrchol.getLabel().setText("0");
                        break;
                    }
                }
            }
            else if(krok.contains("Přepíšeme také popisek vrcholu na pořadí")){
                String splitString = krok.split("Přepíšeme také popisek vrcholu na pořadí vrcholu v tahu, původní popisek byl: ")[1];
                String[] labelTexts = splitString.split(" nový popisek tedy bude: ");
                String puvodniText = labelTexts[0];
                String novyText = labelTexts[1];
                for (Vrchol vrchol : graf.getVrcholy()) {
                    // Every vertex whose label equals the old text is relabelled, not just the
                    // first match.
                    if (vrchol.getLabel().getText().equals(puvodniText)) {
                        vrchol.getLabel().setText(novyText);
                    }
                }
            }
            else if(krok.contains("Nalezenou hranu mezi vrcholy s popisky ")){
                String splitString = krok.split("Nalezenou hranu mezi vrcholy s popisky ")[1];
                String[] oznaceniVrcholu = splitString.split(" a ");
                String pocatecniVrchol = oznaceniVrcholu[0];
                // Both parts are label texts at recording time, not vertex markings, so the edge
                // is found by comparing labels.
                String konecnyVrchol = oznaceniVrcholu[1].split(" odstraníme z grafu, v našem případě jí zvýrazníme červernou barvu\n")[0];
                Hrana hrana = nalezniHranuZDanychOznaceniVrcholu(pocatecniVrchol, konecnyVrchol);
                hrana.getLine().setStroke(Color.RED);
                
                    
            }
        } 
    }
    
    /**
     * Matches the edge in either direction of its two end labels; gives null when no edge has
     * those labels.
     */
    private Hrana nalezniHranuZDanychOznaceniVrcholu(String pocatek, String konec){
        for(Hrana hrana : graf.getHrany()) {
            if (hrana.getVrchol1().getLabel().getText().equals(pocatek)
                    && hrana.getVrchol2().getLabel().getText().equals(konec)) return hrana;
            else if (hrana.getVrchol2().getLabel().getText().equals(pocatek)
                    && hrana.getVrchol1().getLabel().getText().equals(konec)) return hrana;
        }
        return null;
    }
}
