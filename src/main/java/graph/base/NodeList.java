/*
 * A list that starts with one node; nodes() iterates over a copy, so the list may change
 * meanwhile.
 */
package graph.base;

import java.util.ArrayList;
import java.util.Iterator;

public class NodeList extends ArrayList {
  public NodeList(final Node node) {
    add(node);
  }

  public Iterator nodes() {
    return new ArrayList(this).iterator();
  }
}
