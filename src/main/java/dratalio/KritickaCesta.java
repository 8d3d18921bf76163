package dratalio;

import data.Graf;
import data.Hrana;
import data.Vrchol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

/**
 * Critical path: runs MaximalniDraha forward, then a backward pass that takes the least value over
 * successors. Vertex labels hold "oznaceni|forward|backward", and both the replay and
 * vykresliVysledek parse that format.
 */
public class KritickaCesta implements Algoritmus {
    private MaximalniDraha maxDraha;
    private Graf graf;
    private List<String> kroky = new ArrayList<>();
    private List<Vrchol> trvaleOhodnoceneVrcholy = new ArrayList<>();
    private List<Vrchol> neohodnoceneVrcholy = new ArrayList<>();
    private boolean vykreslovatKritickouCestu = false;
    private int cisloPoslednihoKroku = -1;
    /**
     * Forward distances saved before the backward pass overwrites vzdalenost. The replay methods
     * read them later, so they reflect the last provadej.
     */
    private HashMap<String, Integer> ohodnoceniVrcholuPoPrvnimPruchodu = new HashMap<>();
    private List<Node> uzlyKritickeCesty = new ArrayList<>();

    private static final String OHODNOCENI_VRCHOLU_TXT = "Definitivně ohodnotíme vrchol ";

    public KritickaCesta(Graf graf) {
        this.graf = graf;
    }

    /**
     * graf stays null until setGraf is called, and provadej needs it.
     */
    public KritickaCesta()
    {
        this.graf = null;
    }

    /**
     * Nejprve v této metodě provedeme klasické hledání maximální vzdálenosti mezi vrcholy, čímž vrcholům
     * přiřadíme odpovídající ohodnocení. Následně provedeme zpětný průchod od koncového vrcholu.
     * Dané změny jsou zaznamenávány do kroků.
     *
     * @param pocatek {@link Vrchol} počátek hledané cesty.
     * @param konec   {@link Vrchol} konec hledané cesty.
     * @return {@link Boolean} - výsledek zpětného průchodu
     */
    @Override
    public boolean provadej(Vrchol pocatek, Vrchol konec) {
        // kroky is rebuilt on every run, and the replay starts again with the forward pass.
        kroky.clear();
        vykreslovatKritickouCestu = false;
        cisloPoslednihoKroku = -1;

        maxDraha = new MaximalniDraha();
        maxDraha.setGraf(graf);
        maxDraha.provadej(pocatek, konec);

        kroky.addAll(maxDraha.getKroky());

        // The arguments are swapped on purpose: the backward pass starts at konec and must reach
        // pocatek.
        return provadejKritickouCestu(konec, pocatek);
    }

    /**
     * Metoda provádějící hledání kritické cesty. Nejprve jsou vrcholy v grafu připraveny pro zpětný průchod,
     * tudíž je vrcholům nastavena hodnota \u221E a počátečnímu vrcholu (resp. konci dopředného průchodu)
     * je nastavena jeho hodnota z předchozího algoritmu maximální vzdálenosti.
     * <p>
     * Následně jsou opakovaně prozkoumány neohodnocené vrcholy a definitivně ohodnoceny ty, které splňují danou
     * podmínku a mají alespoň jednu hranu vedoucí do vrcholu, který již byl definitivně ohodnocen.
     *
     * @param pocatek {@link Vrchol} počátek zpětného průchodu.
     * @param konec   {@link Vrchol} konec zpětného průchodu.
     * @return {@link Boolean} - Zda-li byl konec zpětného průchodu ohodnocen
     */
    public boolean provadejKritickouCestu(Vrchol pocatek, Vrchol konec)
    {
        //Metoda, která připraví záznamy z předcházejícího průchodu grafem, pro další zpětný průchod.
        pripravGrafProVykonaniKritickeCesty(pocatek);

        //Procházíme každý neohodnocený vrchol v grafu.
        for (int i = 0; i < neohodnoceneVrcholy.size(); i++)
        {
            // Vrchol z neohodnoceneVrcholy na indexu i
            Vrchol vrchol = neohodnoceneVrcholy.get(i);

            // Zda-li existuje nějaká hrana, která splňuje požadavky kritické cesty.
            boolean existujeAlesponJednaHrana = false;

            //Zkontrolovat, jestli daný vrchol splňuje daná kriteria pro kritickou cestu
            existujeAlesponJednaHrana = zkontrolujJestliExistujeAlesponJednaHrana(vrchol, existujeAlesponJednaHrana);

            // Pokud alespoň jedna situace odpovídá našim požadavkům pro "ohodnocení" vrcholu.
            if (existujeAlesponJednaHrana)
            {
                // Vrchol již není v seznamu neohodnocenychVrcholů, ale patří mezi definitivně ohodnocené vrcholy.
                neohodnoceneVrcholy.remove(vrchol);
                // Removing a vertex shifts the list, and a newly rated vertex can make vertices
                // that were already passed qualify. So the scan restarts from index 0, and it ends
                // only after a full pass rates nothing.
                trvaleOhodnoceneVrcholy.add(vrchol);

                // Vrchol je definitivně ohodnocen a jeho zobrazení v grafickém rozhraní je upraveno.
                oznacVrcholJakoOhodnoceny(vrchol);

                // definitivneOhodnotVrchol parses this text and expects it to start with "Vrchol
                // ".
                kroky.add("Vrchol " + vrchol.getOznaceni() + " vyhovuje našim stanoveným podmínkám, proto ho definitivně " +
                        "ohodnotíme a procházíme jeho hrany\n");

                // Po ohodnocení vrcholu procházíme neohodnocené vrcholy znovu od začátku.
                i = -1;
            }
        }
        //Zjištění, zda byl konec zpětného průchodu ohodnocen.
        return ukonceniAlgoritmu(konec);
    }

    /**
     * Metoda, která zkontroluje hrany vrcholu, zda splňují podmínky pro ohodnocení vrcholu,
     * a případně upraví ohodnocení vrcholu.
     *
     * @param vrchol                    {@link Vrchol} vrchol, jehož hrany procházíme.
     * @param existujeAlesponJednaHrana {@link Boolean} Počáteční hodnota výsledku.
     * @return {@link Boolean} Boolean - true - jedna hrana existuje. false - hrana neexistuje.
     */
    private boolean zkontrolujJestliExistujeAlesponJednaHrana(Vrchol vrchol, boolean existujeAlesponJednaHrana)
    {
        // Returns the passed-in value when no edge qualifies. A qualifying edge must go from
        // vrchol to a rated vertex, and no other unrated vertex may have an edge starting at
        // vrchol.
        for (int j = 0; j < vrchol.getHrany().size(); j++)
        {
            Hrana hledanaHrana = prvniPodminkaKritickeCesty(vrchol.getHrany().get(j), vrchol);
            // Hrana vede do ohodnoceného vrcholu a z vrcholu nevede žádná hrana do jiného neohodnoceného vrcholu
            if (hledanaHrana != null && druhaPodminkaKritickeCesty(vrchol))
            {
                // The vertex counts as rated even when the check below does not lower its value.
                existujeAlesponJednaHrana = true;
                //Kontrola, zda nové ohodnocení vrcholu není větší než aktuální ohodnocení.
                if (vrchol.getVzdalenost() >= hledanaHrana.getVrchol2().getVzdalenost() - hledanaHrana.getHodnota())
                {
                    // Keeps the least successor value minus edge weight. Example: successor 10
                    // over an edge of 3 gives 7, which replaces ∞ (Integer.MAX_VALUE) or any value
                    // ≥ 7. Ties rewrite the label too. The map lookup is unboxed and holds every
                    // vertex of graf that existed when the pass was prepared.
                    int tempVzdalenost = ohodnoceniVrcholuPoPrvnimPruchodu.get(vrchol.getOznaceni());

                    //Ohodnocení vrcholu podle hledané hrany.
                    vrchol.setVzdalenost(hledanaHrana.getVrchol2().getVzdalenost() - hledanaHrana.getHodnota());

                    //Aktualizace zobrazeného ohodnocení.
                    vrchol.getLabel().setText(vrchol.getOznaceni() + "|" + tempVzdalenost + "|" + vrchol.getVzdalenost());

                    //Zaznamenáme tento krok.
                    kroky.add("Aktuální ohodnocení vrcholu " + hledanaHrana.getVrchol1().getOznaceni() + " je menší než nové dosažitelné ohodnocení, nové ohodnocení je tedy: " +
                            hledanaHrana.getVrchol1().getVzdalenost());
                }
            }
        }
        return existujeAlesponJednaHrana;
    }

    /**
     * Metoda zjišťující, zda byl koncový vrchol zpětného průchodu ohodnocen.
     *
     * @param konec {@link Vrchol} konec zpětného průchodu.
     * @return {@link Boolean} true, pokud byl konec ohodnocen a lze vykreslit kritickou cestu, jinak false.
     */
    private boolean ukonceniAlgoritmu(Vrchol konec)
    {
        //Kontrola, zda konec zůstal neohodnocen.
        if(neohodnoceneVrcholy.contains(konec))
        {
            //Není možné určit další cestu
            kroky.add("Neexistují již žádné vrcholy které by vyhovovaly naší podmínce, kritickou cestu mezi vrcholy není možno provést.\n");
            // No chain of rated successors reached konec, so it kept Integer.MAX_VALUE.
            return false;
        }
        //Konec algoritmu hledání kritické cesty
        kroky.add("Z koncového vrcholu se vracíme zpět, po vrcholech které mají rozdíl roven 0 " +
                "mezi dopředným a zpětným průchodem a vykreslujeme kritickou cestu\n");
        return true;
    }

    private void pripravGrafProVykonaniKritickeCesty(Vrchol pocatek)
    {
        // The snapshot must be taken before the loop below sets every vertex to Integer.MAX_VALUE.
        ohodnoceniVrcholuPoPrvnimPruchodu.clear();

        //Ukládání všech ohodnocení vrcholů z předcházejícího průchodu
        for (Vrchol vrchol : graf.getVrcholy())
        {
            ohodnoceniVrcholuPoPrvnimPruchodu.put(vrchol.getOznaceni(), vrchol.getVzdalenost());
        }

        trvaleOhodnoceneVrcholy.clear();
        neohodnoceneVrcholy.clear();

        //Naplnění seznamů potřebný pro hledání kritické cesty
        for (int i = 0; i < graf.getVrcholy().size(); i++)
        {
            neohodnoceneVrcholy.add(graf.getVrcholy().get(i));
        }

        //Ze stávajícího koncového vrcholu začínáme zpětný průchod
        kroky.add("Teď začneme provádět zpětný průchod od koncového vrcholu\n");
        // ohodnotVsechnyVrcholy finds the label by splitting at " vrchol ". The earlier word
        // "vrcholy" is followed by "y", so it does not match.
        kroky.add("Nejprve ohodnotíme všechny vrcholy \u221E a počáteční (respektive koncový) vrchol " + pocatek.getOznaceni() + " ohodnotíme hodnotou, získanou z prvního průchodu");

        for (Vrchol vrchol : neohodnoceneVrcholy)
        {
            // The label is written before setVzdalenost so its middle field keeps the forward
            // value.
            vrchol.getLabel().setText(vrchol.getOznaceni() + "|" + vrchol.getVzdalenost() + "|" + "\u221E");
            vrchol.setVzdalenost(Integer.MAX_VALUE);
        }

        //Koncový vrchol ohodnotíme hodnotou z prvního průchodu
        pocatek.setVzdalenost(ohodnoceniVrcholuPoPrvnimPruchodu.get(pocatek.getOznaceni()));

        // Both fields are equal here, so the start of the backward pass has zero slack.
        pocatek.getLabel().setText(pocatek.getOznaceni() + "|" + pocatek.getVzdalenost() + "|" + pocatek.getVzdalenost());

        // Vrchol se z neohodnocenych presouva do definitivne ohodnocenych a oznacuje červeně
        trvaleOhodnoceneVrcholy.add(pocatek);
        neohodnoceneVrcholy.remove(pocatek);

        oznacVrcholJakoOhodnoceny(pocatek);

        // The replay matches this text by OHODNOCENI_VRCHOLU_TXT and drops the trailing newline
        // with trim.
        kroky.add(OHODNOCENI_VRCHOLU_TXT + pocatek.getOznaceni() + "\n");
    }

    @Override
    public void vykresliVysledek(Vrchol pocatek, Vrchol konec, Graf graf, Pane pane)
    {
        uzlyKritickeCesty.clear();
        // Walks back from konec one tight edge at a time until it reaches a vertex whose
        // vzdalenost is 0.
        Vrchol temp = konec;
        while (temp.getVzdalenost() != 0)
        {
            //Procházíme všechny hrany aktuálního vrcholu
            for (Hrana hrana : temp.getHrany())
            {
                //ohodnocení vrcholu
                int vzdalenost1;
                int vzdalenost2;
                Vrchol zkoumanyVrchol;

                //Pokud má hrana daný aktuální konec jako vrchol
                if (hrana.getVrchol1().equals(temp))
                {
                    //Ukládání zkoumaného vrcholu
                    zkoumanyVrchol = hrana.getVrchol2();
                }
                else
                {
                    //V ostatních případech vrátí opačný vrchol.
                    zkoumanyVrchol = hrana.getVrchol1();
                }

                //Uložení vzdáleností z popisku "oznaceni|dopredny|zpetny"
                vzdalenost1 = Integer.parseInt(zkoumanyVrchol.getLabel().getText().split("\\|")[1]);
                // Both label fields must be numeric. A neighbour still labelled ∞ makes parseInt
                // throw NumberFormatException.
                vzdalenost2 = Integer.parseInt(zkoumanyVrchol.getLabel().getText().split("\\|")[2]);

                //Hrana vede do aktuálního vrcholu z vrcholu s nulovým rozdílem mezi průchody
                //a leží na maximální dráze
                if(vzdalenost1 == vzdalenost2 && hrana.getVrchol2().equals(temp) && vzdalenost1 == Integer.parseInt(temp.getLabel().getText().split("\\|")[1]) - hrana.getHodnota())
                {
                    // The edge must end in temp, its start must have zero slack, and it must be
                    // tight. Example: temp forward 12, edge 5, neighbour "7|7" gives a step to
                    // that neighbour. break keeps one predecessor per vertex.
                    temp = hrana.getVrchol1();
                    uzlyKritickeCesty.add(vykresliHranu(hrana, pane));
                    break;
                }
            }
        }
    }

    public Line  vykresliHranu(Hrana hrana, Pane pane)
    {
        Line line = new Line();
        // Binding keeps the highlight on the vertices when they move.
        line.startXProperty().bind(hrana.getVrchol1().getSouradniceXProperty());
        line.startYProperty().bind(hrana.getVrchol1().getSouradniceYProperty());
        line.endXProperty().bind(hrana.getVrchol2().getSouradniceXProperty());
        line.endYProperty().bind(hrana.getVrchol2().getSouradniceYProperty());
        line.setStroke(Color.RED);
        line.setStrokeWidth(10);
        pane.getChildren().add(line);
        // Placed behind the other nodes so the 10-wide line does not cover vertices or labels.
        line.toBack();
        return line;
    }

    // Gettery a settery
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
    public List<Node> getCesta()
    {
        // The lines drawn by vykresliVysledek, so that a step back can remove them.
        return uzlyKritickeCesty;
    }

    @Override
    public void vykresliKroky(int cisloKroku, Pane pane, Graf graf)
    {
        // Until the forward pass's last step is reached, MaximalniDraha draws the steps. After
        // that, only backward-pass steps are replayed here.
        if (!vykreslovatKritickouCestu)
        {
            vykreslovaniKritickeCesty(cisloKroku, pane, graf);
        }
        else
        {
            //Vykreslení kroků zpětného průchodu
            for (int i = cisloPoslednihoKroku + 1; i <= cisloKroku; i++)
            {
                // Replays only steps after cisloPoslednihoKroku. Once the mode is switched on, it
                // stays on until the next provadej.
                String krok = kroky.get(i);
                // The first matching text wins, so new step texts must not contain an earlier
                // marker.
                if (krok.contains("Nejprve ohodnotíme všechny vrcholy"))
                {
                    ohodnotVsechnyVrcholy(graf, krok);
                }
                else if (krok.contains("vyhovuje našim stanoveným podmínkám, proto ho definitivně ohodnotíme a procházíme jeho hrany\n"))
                {
                    definitivneOhodnotVrchol(graf, krok);
                }
                else if (krok.contains("je menší než nové dosažitelné ohodnocení, nové ohodnocení je tedy: "))
                {
                    upravOhodnoceniVrcholu(graf, krok);
                }
                else if (krok.contains(OHODNOCENI_VRCHOLU_TXT))
                {
                    ohodnotVrchol(graf, krok);
                }
            }
        }
    }

    /**
     * Metoda, která označí zadaný vrchol jako definitivně ohodnocený.
     *
     * @param graf {@link Graf} Graf, který je předán k danému výpočtu.
     * @param krok {@link String} krok, ve kterém je definitivně ohodnocen vrchol.
     */
    private void ohodnotVrchol(Graf graf, String krok)
    {
        // trim drops the trailing newline of the step text.
        String oznaceniVrcholu = krok.split(OHODNOCENI_VRCHOLU_TXT)[1].trim();
        //Projdeme Graf - seznam vrcholů
        for (Vrchol vrchol : graf.getVrcholy())
        {
            //Pokud je označení Vrcholu shodné s označením z kroku, daný vrchol ohodnotíme a přerušíme procházení grafu.
            if (vrchol.getOznaceni().equals(oznaceniVrcholu))
            {
                oznacVrcholJakoOhodnoceny(vrchol);
                break;
            }
        }
    }


    /**
     * metoda, která nám upraví hodnotu vrcholu. V případě, že v kroku algoritmu došlo ke změně ohodnocení,
     * tak zobrazíme upravenou hodnotu vzdálenosti
     *
     * @param graf {@link Graf} graf předán k průchodu
     * @param krok {@link String} - krok ve kterém k úpravě vrcholu došlo
     */
    private void upravOhodnoceniVrcholu(Graf graf, String krok)
    {
        String[] splitString = krok.split("je menší než nové dosažitelné ohodnocení, nové ohodnocení je tedy: ");

        // The number after the phrase is the new backward value, written by
        // zkontrolujJestliExistujeAlesponJednaHrana.
        int ohodnoceniVrcholu = Integer.parseInt(splitString[1].trim());
        // The label sits between "Aktuální ohodnocení vrcholu " and the phrase.
        String oznaceniVrcholu = splitString[0].split("Aktuální ohodnocení vrcholu ")[1].trim();

        //Projdeme všechny vrcholy, které patří konkrétnímu grafu
        for (Vrchol vrchol : graf.getVrcholy())
        {
            // Pokud je označení shodné, potom je nutne přepsat stávající label
            if (vrchol.getOznaceni().equals(oznaceniVrcholu))
            {
                vrchol.getLabel().setText(vrchol.getOznaceni() + "|" +
                        ohodnoceniVrcholuPoPrvnimPruchodu.get(oznaceniVrcholu) + "|" + ohodnoceniVrcholu);
                break;
            }
        }
    }

    /**
     * Metoda, která zvýrazní vrchol, který je definitivně ohodnocen.
     *
     * @param graf {@link Graf} Graf, který je předán k danému výpočtu.
     * @param krok {@link String} Krok, ve kterém je definitivně ohodnocen vrchol.
     */
    private void definitivneOhodnotVrchol(Graf graf, String krok)
    {
        // Splits at the first "Vrchol ", which is the start of the step, so a label containing
        // "Vrchol " would shift the result.
        String splitString = krok.split("Vrchol ")[1];
        //Vytažení oznaceni vrcholu
        String[] splitString2 = splitString.split("vyhovuje našim stanoveným podmínkám, proto ho definitivně ohodnotíme a procházíme jeho hrany\n");
        String oznaceniVrcholu = splitString2[0].trim();
        //Projdeme všechny vrcholy v grafu
        for (Vrchol vrchol : graf.getVrcholy())
        {
            //Pokud značení vrcholu odpovídá hledanému vrcholu
            if (vrchol.getOznaceni().equals(oznaceniVrcholu))
            {
                //Změní barvu vrcholu na barvu červenou
                oznacVrcholJakoOhodnoceny(vrchol);
                break;
            }
        }
    }

    /**
     * Metoda, která nastaví popisky vrcholů na začátku zpětného průchodu.
     *
     * @param graf {@link Graf} graf předaný k výpočtu
     * @param krok {@link String} krok, ve kterém k ohodnocení vrcholů dochází
     */
    private void ohodnotVsechnyVrcholy(Graf graf, String krok)
    {
        //Rozparsování Stringu, ze kterého získáme konkrétní vrchol
        String splitString = krok.split(" vrchol ")[1];
        // The label ends where this phrase begins. No trim is applied, so the text must not carry
        // extra spaces.
        String oznaceniVrcholu = splitString.split(" ohodnotíme hodnotou, získanou z prvního průchodu")[0];

        //Procházení prvků v grafu
        for (Vrchol vrchol : graf.getVrcholy())
        {
            //Pokud odpovídá označení vrcholu označení ve vstupním Stringu
            if (oznaceniVrcholu.equals(vrchol.getOznaceni()))
            {
                // The start vertex shows its forward value in both fields.
                vrchol.getLabel().setText(vrchol.getOznaceni() + "|" + ohodnoceniVrcholuPoPrvnimPruchodu.get(oznaceniVrcholu) + "|" +
                        ohodnoceniVrcholuPoPrvnimPruchodu.get(oznaceniVrcholu));
            }
            else
            {
                //Ostatní vrcholy mají ve zpětném průchodu ohodnocení \u221E
                vrchol.getLabel().setText(vrchol.getOznaceni() + "|" + ohodnoceniVrcholuPoPrvnimPruchodu.get(vrchol.getOznaceni()) +
                        "|" + "\u221E");
            }
        }
    }

    /**
     * Metoda, která vykresluje kroky hledání maximální vzdálenosti a po dosažení jeho posledního kroku
     * přepne na vykreslování kroků kritické cesty.
     *
     * @param cisloKroku {@link Integer} Číslo vykreslovaného kroku.
     * @param pane       {@link Pane} Plocha, na které se daný graf vykreslí.
     * @param graf       {@link Graf} Graf, který je předán k danému výpočtu.
     */
    private void vykreslovaniKritickeCesty(int cisloKroku, Pane pane, Graf graf) {
        //Vykreslujeme maximální vzdálenost
        maxDraha.vykresliKroky(cisloKroku, pane, graf);

        //Pokud je krok posledním krokem hledání maximální dráhy
        if (kroky.get(cisloKroku).equals("Z koncového vrcholu se vracíme zpět a vykreslujeme maximální cestu.\n")) {
            // equals needs the exact final step text of MaximalniDraha, including the newline.
            vykreslovatKritickouCestu = true;
            //Číslo posledního kroku nastavíme jako Číslo kroku
            cisloPoslednihoKroku = cisloKroku;
        } else {
            //V ostatních případech nevykreslujeme kritickou cestu
            vykreslovatKritickouCestu = false;
        }
    }

    /**
     * Testování první podmínky: hrana vede z testovaného vrcholu do vrcholu, který již byl definitivně ohodnocen.
     *
     * @param hrana  {@link Hrana} Hrana, která vede mezi vrcholy.
     * @param vrchol {@link Vrchol} Aktuálně testovaný vrchol.
     * @return {@link Hrana} Hrana splňující podmínku, či null.
     */
    private Hrana prvniPodminkaKritickeCesty(Hrana hrana, Vrchol vrchol)
    {
        Hrana hledanaHrana = null;
        //Pokud je cílový vrchol hrany trvale ohodnocen a první vrchol hrany je daný vrchol předán z argumentu metody.
        if (trvaleOhodnoceneVrcholy.contains(hrana.getVrchol2()) && hrana.getVrchol1().equals(vrchol))
        {
            // Only edges whose vrchol1 is the tested vertex count, so edge direction matters.
            hledanaHrana = hrana;
        }
        //Vracíme hranu
        return hledanaHrana;
    }

    /**
     * Metoda, která vrátí, zda z daného vrcholu nevede žádná hrana do jiného neohodnoceného vrcholu.
     *
     * @param vrchol {@link Vrchol} testovaný vrchol
     * @return {@link Boolean} Pokud vrchol vyhovuje požadavkům algoritmu. - true. Pokud nevyhovuje - false.
     */
    private boolean druhaPodminkaKritickeCesty(Vrchol vrchol)
    {
        //Projdeme seznam neohodnocených vrcholů
        for (Vrchol neohodnocenyVrchol : neohodnoceneVrcholy)
        {
            // Scans edge lists of unrated vertices only. Any edge there that starts at vrchol
            // keeps vrchol unrated until its target is rated.
            if (!neohodnocenyVrchol.equals(vrchol))
            {
                //Projdeme seznamem hran
                for (Hrana hrana : neohodnocenyVrchol.getHrany())
                {
                    //Hrana vede z daného vrcholu do neohodnoceného vrcholu
                    if (hrana.getVrchol1().equals(vrchol))
                    {
                        //Vracíme tedy false.
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Metoda která obarví vrchol jako ohodnocený.
     *
     * @param vrchol {@link Vrchol} vrchol, který je označen
     */
    public void oznacVrcholJakoOhodnoceny(Vrchol vrchol)
    {
        //Oblast vrcholu je barevně označen na červeno.
        vrchol.getKruh().setFill(Color.RED);
    }
}
