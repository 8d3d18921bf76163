/*
 * Counts the vertices reachable from the first vertex of a graph by a recursive depth-first walk
 * over each vertex's own edge list, keeping visited vertices in a set shared by the calls.
 */
package dratalio.pomocne;

import data.Graf;
import data.Hrana;
import data.Vrchol;

import java.util.HashSet;

public class ProhlidkaDoHloubky{

  /**
   * Vrcholy navštívené během prohlídky.
   */
  HashSet<Vrchol> navstiveneVrcholy;

  public ProhlidkaDoHloubky() {
    navstiveneVrcholy = new HashSet<>();
  }

  public int prohlidkaDoHloubky(Graf graf){
    navstiveneVrcholy.clear();
    // An empty vertex list makes get(0) throw IndexOutOfBoundsException.
    Vrchol aktualniVrchol = graf.getVrcholy().get(0);
    // The start vertex is not put in the set first, so it counts only if an edge leads back to it;
    // a first vertex with no edges gives 0.
    rekurzivniProhlidka(aktualniVrchol);
    return navstiveneVrcholy.size();
  }

  private void rekurzivniProhlidka(Vrchol aktualniVrchol){
    Vrchol sousedniVrchol;

    for(Hrana hrana : aktualniVrchol.getHrany()){

      sousedniVrchol = (hrana.getVrchol1().equals(aktualniVrchol) ? hrana.getVrchol2() : hrana.getVrchol1());

      if(!navstiveneVrcholy.contains(sousedniVrchol)){

        navstiveneVrcholy.add(sousedniVrchol);
        rekurzivniProhlidka(sousedniVrchol);

      }

    }

  }

}
