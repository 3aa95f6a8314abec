package app.view.drop;

import app.table.LayoutGraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Orders nodes left to right: by x, then y.
 */
final class OrderingOwner {
  List order(final LayoutGraph graph, final Collection nodes) {
    final List result = new ArrayList(nodes);
    Collections.sort(result, new NodeOrderComparator(this, graph));
    return result;
  }
}
