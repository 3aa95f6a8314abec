/*
 * Walks a copy of an edge list taken at construction, so later changes to that list do not affect
 * the walk.
 */
package graph.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks over a snapshot of edges.
 */
public class EdgeCursor {
  private final List edges;
  private int position;

  public EdgeCursor(final List edges) {
    this.edges = new ArrayList(edges);
  }

  public boolean ok() {
    return this.position < this.edges.size();
  }

  public void next() {
    this.position++;
  }

  /**
   * Check ok() first, because past the end the list's get throws IndexOutOfBoundsException.
   */
  public Edge edge() {
    return (Edge) this.edges.get(this.position);
  }

}
