/*
 * Steps through the Ford-Fulkerson maximum-flow method one user-chosen augmenting path at a time,
 * writing a readable text for each action into kroky so a viewer can replay it. provadej zeroes
 * the flows once, asks MaximalniTok for augmenting paths, and, given an index, augments along that
 * path with zvolCestu and searches again. Paths are vertex labels joined by '|', split and mapped
 * back to edges through MaximalniTok.nalezeniHrany, so setGraf must come first.
 */
package dratalio;

import dratalio.pomocne.MaximalniTok;

import data.Graf;
import data.Hrana;
import data.Vrchol;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.paint.Color;

public class FordFolkerson
{
    private Graf graf;

    /**
     * Step texts in order; vykresliKroky recognises steps by substrings of these texts, so
     * rewording them breaks the replay.
     */
    private List<String> kroky = new ArrayList<>();
    /**
     * Augmenting paths from the latest search, like "s|a|t"; indices given to provadej and
     * zvolCestu point into this list.
     */
    private List<String> cesty = new ArrayList<>();
    /**
     * Edges drawn green now, kept so odbarviCestu restores exactly these.
     */
    private List<Hrana> zobrazeneHrany = new ArrayList<>();

    /**
     * cisloVybraneCesty is an index into cesty, or -1 when no path has been chosen yet. Returns
     * false once no augmenting path is left.
     */
    public boolean provadej(Vrchol pocatek, Vrchol konec, int cisloVybraneCesty)
    {
        // The reset runs only while kroky lacks this text, so flows are zeroed on the first call
        // and later calls keep the accumulated flow.
        if(!kroky.contains("Nejprve inicializujeme tok všech hran na hodnotu 0\n"))
        {
            kroky.add("Nejprve inicializujeme tok všech hran na hodnotu 0\n");
            MaximalniTok.resetujAktualniTokHranam(graf);
        }
        nalezniCesty(pocatek, konec);

        if(!cesty.isEmpty())
        {
            kroky.add("Zvolte některou ze zlepšujících cest\n");
        }
        // With an index, the chosen path is augmented and the list refreshed; an index with no
        // paths left ends the run without a result step.
        if(cisloVybraneCesty != -1)
        {
            if(!cesty.isEmpty())
            {
                zvolCestu(cisloVybraneCesty);
                nalezniCesty(pocatek,konec);
            }
            else
            {
                return false;
            }
        }
        else
        {
            if(cesty.isEmpty())
            {
                // No path is left, so the flow summed over every edge attached to konec is
                // reported as the maximum.
                int vysledek = 0;
                for (Hrana hrana : konec.getHrany())
                {
                    vysledek += hrana.getAktualniTok();
                }
                kroky.add("V grafu již neexistuje žádná zlepšující cesta, výsledný maximální tok je tedy roven: " + vysledek);
                return false;
            }
        }

        return true;
    }

    public List<String> getCesty() {
        return cesty;
    }

    public void setCesty(List<String> cesty) {
        this.cesty = cesty;
    }

    /**
     * The bottleneck is the least room on the path: capacity minus flow on forward edges, current
     * flow on backward ones. Example: path s|a|t, s→a with capacity 5 and flow 2 (room 3), the a-t
     * edge stored as t→a with flow 1 (room 1), gives 1, so s→a becomes 3 and t→a becomes 0.
     */
    public void zvolCestu(int input)
        {
            String cesta = cesty.get(input);
            List<Hrana> dopredneHrany = new ArrayList<>();
            List<Hrana> zpetneHrany = new ArrayList<>();

            // Načtení vrcholů a hran z cesty
            //pocatek|V2|konec -> [pocatek,V2,konec]
            String[] splitString = cesta.split("\\|");
            int minimalniTok = Integer.MAX_VALUE;

            for (int i = 0; i < splitString.length - 1; i++)
            {
                String pocatek = splitString[i];
                String konec = splitString[i + 1];
                Hrana hledanaHrana = MaximalniTok.nalezeniHrany(pocatek, konec, graf);
                int maximalniJednotkaTokuHrany = -1;
                // Dopredna hrana
                if (hledanaHrana.getVrchol1().getOznaceni().equals(pocatek))
                {
                    maximalniJednotkaTokuHrany = hledanaHrana.getHodnota() - hledanaHrana.getAktualniTok();
                    dopredneHrany.add(hledanaHrana);
                }
                // zpetna pokud neprojde podminka vyse
                else
                {
                    maximalniJednotkaTokuHrany = hledanaHrana.getAktualniTok();
                    zpetneHrany.add(hledanaHrana);
                }
                // Zjisteni minimalniho toku z dopustnych hran
                if (maximalniJednotkaTokuHrany < minimalniTok)
                {
                    minimalniTok = maximalniJednotkaTokuHrany;
                }

            }

            // Flows change only after the whole path is scanned, so every edge shifts by the same
            // bottleneck.
            for (Hrana hrana : dopredneHrany)
            {
                hrana.setAktualniTok(hrana.getAktualniTok() + minimalniTok);
            }

            for (Hrana hrana : zpetneHrany)
            {
                hrana.setAktualniTok(hrana.getAktualniTok() - minimalniTok);
            }

            kroky.add("Zvolená cesta: " + cesta + " má minimální tok roven " + minimalniTok + ", proto všechny hrany cesty upravíme právě o tuto hodnotu");
        }

        public void zvyrazniCestu(String aktualniCesta)
        {
            // The earlier highlight goes first, so at most one path is green.
            odbarviCestu();

            String[] splitString = aktualniCesta.split("\\|");

            for (int i = 0; i < splitString.length - 1; i++)
            {
                String pocatek = splitString[i];
                String konec = splitString[i + 1];
                Hrana hledanaHrana = MaximalniTok.nalezeniHrany(pocatek, konec, graf);
                zobrazeneHrany.add(hledanaHrana);
                hledanaHrana.getLine().setStroke(Color.GREEN);
                hledanaHrana.getLine().setStrokeWidth(6);
            }
        }

        public void odbarviCestu()
        {
            if (zobrazeneHrany.size() == 0)
            {
                return;
            }
            for (Hrana hrana : zobrazeneHrany)
            {
                hrana.getLine().setStroke(Color.BLACK);
                hrana.getLine().setStrokeWidth(1);
            }
            zobrazeneHrany.clear();
        }

        public void nalezniCesty(Vrchol pocatek, Vrchol konec)
        {
            kroky.add("Poté v grafu hledáme zlepšující cesty\n");

            cesty.clear();
            MaximalniTok.nalezniCestyHelper(pocatek, konec, cesty, graf);
        }

    public void vykresliVysledek(Graf graf)
    {
        for(Hrana hrana:graf.getHrany())
        {
            // An earlier flow suffix is dropped first, so the flow is shown once.
            String puvodniText = hrana.getLabel().getText().split("\\(")[0];
            // A label "5(2)" becomes "5" and then "5(3)" when the flow is 3.
            hrana.getLabel().setText(puvodniText + "(" + hrana.getAktualniTok() + ")");
        }
    }


    public Graf getGraf() {
        return graf;
    }

    public void setGraf(Graf graf) {
        this.graf = graf;
    }

    public List<String> getKroky()
    {
        return kroky;
    }

    public void vykresliKroky(int cisloKroku, Graf graf)
    {
        // Replays steps from the first through cisloKroku; labels show each edge's current flow,
        // not the flow at that step.
        for (int i = 0; i <= cisloKroku; i++)
        {
            String krok = kroky.get(i);

            if (krok.contains("Nejprve inicializujeme tok všech hran na hodnotu 0"))
            {
                for(Hrana hrana:graf.getHrany())
                {
                    hrana.getLabel().setText(hrana.getHodnota() + "(" + hrana.getAktualniTok() + ")");
                }
            }
            else
                // Pokud se v textu nachazi text "Zvolena cesta:"je nutne jej rozparsovat
            if (krok.contains("Zvolená cesta:"))
            {
                // The path is the text between this marker and "má minimální tok roven "; its
                // parts carry spaces, hence the trim below.
                String splitString = krok.split("Zvolená cesta:")[1];
                String[] splitString2 = splitString.split("má minimální tok roven ");
                String cestaString = splitString2[0];

                // Načtení vrcholů a hran z cesty
                //pocatek|V2|konec -> [pocatek,V2,konec]
                String[] cestaSplit = cestaString.split("\\|"); //["pocatek", "V2", "konec"]

                for (int j = 0; j < cestaSplit.length - 1; j++)
                {
                    String pocatek = cestaSplit[j].trim();
                    String konec = cestaSplit[j + 1].trim();
                    Hrana hledanaHrana = MaximalniTok.nalezeniHrany(pocatek, konec, graf);
                    hledanaHrana.getLabel().setText(hledanaHrana.getHodnota() + "(" + hledanaHrana.getAktualniTok() + ")");
                }
            }
        }

    }

}
