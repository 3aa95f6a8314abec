package app.view.drop;

import app.table.LayoutGraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Arranges nodes in reading order: by centre y, then centre x.
 */
final class NodeArranger {
  List arrange(final LayoutGraph graph, final Collection nodes) {
    final List result = new ArrayList(nodes);
    Collections.sort(result, new CoordinateComparator(this, graph));
    return result;
  }
}
