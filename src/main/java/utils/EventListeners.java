/*
 * Attaches mouse handlers to drawn vertices, and property listeners to drawn edges and arrows, in
 * a graph editor. In edge-editing mode, a primary click stores a start vertex. A second click on
 * another vertex asks for a value that depends on the selected theme, rejects edges parallel to
 * existing ones, then draws the edge and adds it to both vertices and to the graph. Dragging with
 * the middle or secondary button moves a vertex and updates its coordinate properties, which the
 * edge and arrow listeners follow to redraw lines. The start-vertex field carries the edge being
 * built from one click to the next.
 */
package utils;

import data.Graf;
import data.Hrana;
import data.Vrchol;

import gui.FXMLHlavniOknoController;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javafx.scene.control.Alert;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextInputDialog;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Line;

import utils.konstanty.Temata;

public class EventListeners {
  /**
   * Vertex chosen by the first click of a new edge, coloured green; null means the next primary
   * click starts a new edge, and it is reset to null after the second click whatever the outcome.
   */
  private Vrchol pocatecniVrcholVytvareneHrany = null;
  /**
   * Radius used in the drag bounds and as the offset between a vertex's stored coordinates and its
   * pane's layout position.
   */
  private static final int POLOMER = 30;
  private Vykreslovani vykreslovani;
  private Graf graf;
  private Pane pane;
  private Pane settingsPane;


  private ComboBox<String> comboBoxTema;

  public EventListeners(Vykreslovani vykreslovani, Graf graf, Pane pane, Pane settingsPane,
                        ComboBox<String> comboBox) {
    this.vykreslovani = vykreslovani;
    this.graf = graf;
    this.pane = pane;
    this.settingsPane = settingsPane;
    this.comboBoxTema = comboBox;
  }


  public Graf getGraf() {
    return this.graf;
  }

  /**
   * Calling this twice for one pane would register each handler twice, since addEventHandler adds
   * rather than replaces.
   */
  void pridejEventHandleryVrcholu(StackPane sp, Vrchol vrchol) {
    pridejHandlerProPosunVrcholu(sp, vrchol);
    pridejHandlerProVytvoreniAVyberVrcholu(sp, vrchol);
  }

  private void pridejHandlerProVytvoreniAVyberVrcholu(StackPane sp, Vrchol vrchol) {
    sp.addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
      switch (event.getButton()) {
        case PRIMARY:
          // Outside edge-editing mode, and for other buttons, the press falls through to the empty
          // default and does nothing.
          if (FXMLHlavniOknoController.editaceHran) {
            if (pocatecniVrcholVytvareneHrany == null) {
              pocatecniVrcholVytvareneHrany = vrchol;
              pocatecniVrcholVytvareneHrany.getKruh().fillProperty().set(Paint.valueOf("green"));
              break;
          }else{
              vyberDruhehoVrcholu(vrchol);
          }}
          default:
      }
    });
  }

  private void vyberDruhehoVrcholu(Vrchol vrchol) {
    // Clicking the start vertex again cancels the edge: an error is shown, the colour goes back to
    // blue and the selection is cleared.
    if (pocatecniVrcholVytvareneHrany.equals(vrchol)) {
      zobrazChyboveOkno("Vyberte prosím 2 různé vrcholy");
      pocatecniVrcholVytvareneHrany.getKruh().fillProperty().set(Paint.valueOf("blue"));
      pocatecniVrcholVytvareneHrany =null  ;
    } else {
      boolean pokracovat = true;
      Hrana hrana = new Hrana(pocatecniVrcholVytvareneHrany, vrchol);
      int hodnost = -1;
      // Eulerian-trail theme edges get no value, the most-reliable-path theme asks for a
      // reliability, and every other theme asks for an integer weight; a cancelled dialog makes
      // pokracovat false, so the edge is dropped.
      if(comboBoxTema.getValue().equals(Temata.EULEROVSKY_TAH.getTemaText()) || comboBoxTema.getValue().equals(Temata.NEJSPOLEHLIVEJSI_CESTA.getTemaText())){
        if(comboBoxTema.getValue().equals(Temata.NEJSPOLEHLIVEJSI_CESTA.getTemaText())) {
          pokracovat = zadaniPravdepodobnosti(pokracovat, hrana);
        }
      }else {
             pokracovat= zadaniHodnosti(pokracovat, hrana, hodnost);
            }
      // kontrolaRovnobeznostiHran still reads the start-vertex field, so clearing it must stay
      // after that call.
      pocatecniVrcholVytvareneHrany.getKruh().fillProperty().set(Paint.valueOf("blue"));
      if (pokracovat) {
        kontrolaRovnobeznostiHran(hrana, vrchol);
          }
      pocatecniVrcholVytvareneHrany = null;

      }
    }

  private void kontrolaRovnobeznostiHran(Hrana hrana, Vrchol vrchol) {
    try {
      // The start vertex, end vertex and graph lists get the edge only when no edge already joins
      // the same pair; otherwise the message is shown and nothing is drawn.
      if (testRovnobeznychHran(hrana)) {
        vykreslovani.vykresliHranu(hrana);
        pocatecniVrcholVytvareneHrany.getHrany().add(hrana);
        vrchol.getHrany().add(hrana);
        graf.getHrany().add(hrana);
      } else throw new EventListenersException("Prosím vyberte hranu, která není rovnoběžná s jinou hranou v grafu");} catch (Exception e) {
      zobrazChyboveOkno(e.getMessage());
    }
  }

  private boolean zadaniPravdepodobnosti(boolean pokracovat, Hrana hrana) {
    double pravdepodobnost;
    pravdepodobnost = -1;
        // Loops until a value strictly between 0 and 1 is parsed; a parse failure keeps the old
        // out-of-range value, so the dialog reopens, and Cancel returns false.
        while (pravdepodobnost <= 0 || pravdepodobnost >= 1) {
          Optional<String> vysledek = zobrazDialogoveOknoSeVstupem("Zadání hodnoty", "Zadejte spolehlivost hrany:").showAndWait();
          if (vysledek.isPresent()) {
            try {
              pravdepodobnost = Double.parseDouble(vysledek.get());
              if (pravdepodobnost <= 0 || pravdepodobnost >= 1) throw new EventListenersException("Zadejte prosím desetinné číslo menší než 1 a větší než 0");
              else {
                hrana.setSpolehlivostHrany(pravdepodobnost);
                // Reliability is rounded up to a tenth and stored as round(-log10(p)*100), e.g.
                // 0.42 → 0.5 → 30.1 → 30 and 0.95 → 1.0 → 0, so summing these values along a path
                // matches multiplying the rounded reliabilities.
                double nezlogaritmovaneOhodnoceniHrany=Math.ceil(pravdepodobnost*10) / 10.0;
                hrana.setHodnota((int) Math.round(-Math.log10(nezlogaritmovaneOhodnoceniHrany)*100));
              }
            }
            catch (NumberFormatException e) {
              zobrazChyboveOkno("Zadejte prosím desetinné číslo");
            }catch (Exception ex) {
              zobrazChyboveOkno(ex.getMessage());
            }
          } else {
            pokracovat = false;
            break;
          }
        }
       return pokracovat;
  }



  private boolean zadaniHodnosti(boolean pokracovat, Hrana hrana, int hodnost) {

    // hodnost arrives as -1, forcing at least one dialog; accepted weights are 0 to 999 inclusive,
    // and Cancel returns false with the edge's value untouched.
    while (hodnost < 0 || hodnost > 999) {
      Optional<String> vysledek = zobrazDialogoveOknoSeVstupem("Zadání hodnoty", "Zadejte ohodnocení hrany:").showAndWait();
      if (vysledek.isPresent()) {
        try {
          hodnost = Integer.parseInt(vysledek.get());
          if (hodnost < 0 || hodnost > 999) throw new EventListenersException("Zadejte prosím kladné číslo menší než 99");
          else hrana.setHodnota(hodnost);
        } catch (NumberFormatException e) {
          zobrazChyboveOkno("Zadejte prosím celé číslo");
        }catch (Exception ex) {
          zobrazChyboveOkno(ex.getMessage());
        }
      } else {
        pokracovat = false;
        break;
      }
    }
    return pokracovat;
  }


  private void pridejHandlerProPosunVrcholu(StackPane sp, Vrchol vrchol) {
    sp.addEventHandler(MouseEvent.MOUSE_DRAGGED, event -> {
          // Only middle or secondary drags move vertices, leaving primary presses to edge
          // creation, and only while editing is not disabled.
          if (event.getButton() == MouseButton.MIDDLE || event.getButton() == MouseButton.SECONDARY) {
            if (!(FXMLHlavniOknoController.zakazanaEditace)) {
              // The move applies only while the pointer keeps the vertex inside the drawing pane,
              // which starts right of the settings pane; outside these bounds the vertex stays
              // where it was.
              if ((event.getSceneX() >= settingsPane.getWidth()) && (event.getSceneX() + 2 * POLOMER <= pane.getWidth() + settingsPane.getWidth()) &&
                  (event.getSceneY() - POLOMER >= 0 && event.getSceneY() + POLOMER <= pane.getHeight())) {
                // The pane's layout position stays POLOMER left of and above the stored
                // coordinates (195 − 165 = 30), and setting the coordinate properties fires the
                // listeners that redraw incident edges and arrows.
                vrchol.getSouradniceXProperty().set(event.getSceneX() - 165);
                vrchol.getSouradniceYProperty().set(event.getSceneY());
                sp.setLayoutX(event.getSceneX() - 195);
                sp.setLayoutY(event.getSceneY() - POLOMER);
                for (Hrana hrana : vrchol.getHrany()) {
                  vykreslovani.nactiPopisek(hrana);
                }}}}});
        }




  /**
   * Hands the graph's edges to the caller as a new list and empties the graph's own list, so a
   * second call returns an empty list.
   */
  public List<Hrana> getHrany() {
    List<Hrana> noveHrany = new ArrayList<>();
    for (Hrana hrana : graf.getHrany())
      noveHrany.add(hrana);
    graf.getHrany().clear();
    return noveHrany;
  }


  void pridejListeneryHrane(Hrana hrana, Line line) {
    hrana.getVrchol1().getSouradniceXProperty().addListener((observable, oldValue, newValue) -> { //pokud se změní souřadnice prvního vrcholu
      line.setStartX((double) newValue);
      // The end point is pulled 25 units from the second vertex's centre toward the first, scaled
      // by vzdalenostDvouVrcholu; with vertices at (0,0) and (100,0) and a distance of 100, end X
      // is 100 + 0.25·(0 − 100) = 75.
      line.setEndX(hrana.getVrchol2().getSouradniceX()+ 25.0 /
          vykreslovani.vzdalenostDvouVrcholu(hrana.getVrchol1(), hrana.getVrchol2())*((double) newValue-hrana.getVrchol2().getSouradniceX()));
    });
    hrana.getVrchol1().getSouradniceYProperty().addListener((observable, oldValue, newValue) -> {
      line.setStartY((double) newValue);
      line.setEndY(hrana.getVrchol2().getSouradniceY()+ 25.0 /
          vykreslovani.vzdalenostDvouVrcholu(hrana.getVrchol1(), hrana.getVrchol2())*((double) newValue-hrana.getVrchol2().getSouradniceY()));
    });
    hrana.getVrchol2().getSouradniceXProperty().addListener((observable, oldValue, newValue) -> {
      // Uses the line's start X in place of the first vertex's X, which the first-vertex listener
      // keeps equal.
      line.setEndX((double) newValue+ 25.0 /
          vykreslovani.vzdalenostDvouVrcholu(hrana.getVrchol1(), hrana.getVrchol2())*(line.getStartX()-(double) newValue));
    });
    hrana.getVrchol2().getSouradniceYProperty().addListener((observable, oldValue, newValue) -> {
      line.setEndY((double) newValue+ 25.0 /
          vykreslovani.vzdalenostDvouVrcholu(hrana.getVrchol1(), hrana.getVrchol2())*(line.getStartY()-(double) newValue));
    });
  }

  /**
   * Any coordinate change of either vertex recomputes the arrowhead from the line's endpoints as
   * they are at that moment.
   */
  void pridejListenerNaSipku(Hrana hrana, Line line, Line line1, Line line2) {
    hrana.getVrchol1().getSouradniceXProperty().addListener((observable, oldValue, newValue) -> {
      this.aktualizaceSipky(line, line1, line2);
    });
    hrana.getVrchol1().getSouradniceYProperty().addListener((observable, oldValue, newValue) -> {
      this.aktualizaceSipky(line, line1, line2);
    });
    hrana.getVrchol2().getSouradniceXProperty().addListener((observable, oldValue, newValue) -> {
      this.aktualizaceSipky(line, line1, line2);
    });
    hrana.getVrchol2().getSouradniceYProperty().addListener((observable, oldValue, newValue) -> {
      this.aktualizaceSipky(line, line1, line2);
    });
  }


  private void aktualizaceSipky(Line line, Line line1, Line line2) {
    final double delkaSipky = 20;
    final double polovinaSirkySipky = 7;
    // Both factors scale the end-to-start vector to length 20 along the line and 7 across it; for
    // a line from (0,0) to (100,0), dx = −20 and ox = −7, so the barbs start at (80,−7) and
    // (80,7), both ending at (100,0).
    double factor = delkaSipky / Math.hypot(line.getStartX()-line.getEndX(), line.getStartY()-line.getEndY());
    double factorO = polovinaSirkySipky / Math.hypot(line.getStartX()-line.getEndX(), line.getStartY()-line.getEndY());

    double dx = (line.getStartX() - line.getEndX()) * factor;
    double dy = (line.getStartY() - line.getEndY()) * factor;
    double ox = (line.getStartX() - line.getEndX()) * factorO;
    double oy = (line.getStartY() - line.getEndY()) * factorO;

    // Adding (−oy, ox) or (oy, −ox) shifts each barb perpendicular to the line on opposite sides.
    line1.setStartX(line.getEndX() + dx - oy);
    line1.setStartY(line.getEndY() + dy + ox);
    line1.setEndX(line.getEndX());
    line1.setEndY(line.getEndY());
    line2.setStartX(line.getEndX() + dx + oy);
    line2.setStartY(line.getEndY() + dy - ox);
    line2.setEndX(line.getEndX());
    line2.setEndY(line.getEndY());
  }


  private TextInputDialog zobrazDialogoveOknoSeVstupem(String header, String msg) {
    // Every input dialog is prefilled with 1.
    TextInputDialog dialog = new TextInputDialog("1");
    dialog.setTitle("Dialogové okno");
    dialog.setHeaderText(header);
    dialog.setContentText(msg);
    return dialog;
  }


  private void zobrazChyboveOkno(String msg) {
    Alert alert = new Alert(Alert.AlertType.ERROR);
    alert.setTitle("Chyba");
    alert.setHeaderText(null);
    alert.setContentText(msg);
    // Blocks until the user closes the alert, so the calling input loop resumes only afterwards.
    alert.showAndWait();
  }


  private boolean testRovnobeznychHran(Hrana hrana) {
    // Returns false when an existing edge joins the same two vertices in either direction, e.g.
    // A–B already present rejects B–A; an empty graph always passes.
    for (Hrana hranaGrafu : graf.getHrany()) {
      if ((hranaGrafu.getVrchol1().equals(hrana.getVrchol1()) || hranaGrafu.getVrchol1().equals(hrana.getVrchol2())) &&
          (hranaGrafu.getVrchol2().equals(hrana.getVrchol1()) || hranaGrafu.getVrchol2().equals(hrana.getVrchol2()))) {
        return false;
      }
    }
    return true;
  }
}
