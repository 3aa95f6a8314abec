/*
 * A raw ArrayList whose edges() returns a cursor over a copy of its current contents.
 */
package graph.base;

import java.util.ArrayList;

public class EdgeList extends ArrayList {
  public EdgeCursor edges() {
    return new EdgeCursor(this);
  }
}
