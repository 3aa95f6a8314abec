/*
 * Sorts graph nodes top to bottom, breaking ties left to right, using centers read from the layout
 * graph given at construction.
 */
package app.view.drop;

import graph.base.Node;
import app.table.LayoutGraph;

import java.util.Comparator;

/**
 * Orders nodes by their center y coordinate, then by their
 * center x coordinate.
 */
class CoordinateComparator implements Comparator {
  private final LayoutGraph graph;
  private final NodeArranger owner;

  CoordinateComparator(final NodeArranger owner, final LayoutGraph graph) {
    super();
    this.owner = owner;
    this.graph = graph;
  }

  public int compare(final Object o1, final Object o2) {
    double d1 = this.graph.getCenterY((Node) o1);
    double d2 = this.graph.getCenterY((Node) o2);
    if (d1 > d2) return 1;
    if (d1 < d2) return -1;
    // Only reached when both centers share a y value; e.g. centers (5,3) and (2,3) then compare by
    // x, giving 1.
    d1 = this.graph.getCenterX((Node) o1);
    d2 = this.graph.getCenterX((Node) o2);
    if (d1 > d2) return 1;
    if (d1 < d2) return -1;
    return 0;
  }
}
