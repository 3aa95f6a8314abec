package app.view.drop;

import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

/**
 * Shares the width of a box among columns; no column gets less than its minimum width.
 */
final class TrackArranger {
  private TrackArranger() {
  }

  static void fit(final Rectangle2D box, final LayoutInfo info) {
    final LayoutConnector connector = new LayoutAdapter(box, info);
    final Collection entries = connector.getEntries();
    if (entries.isEmpty()) return;
    final double share = (connector.getMax() - connector.getMin()) / entries.size();
    for (Iterator I = entries.iterator(); I.hasNext(); ) {
      final Object entry = I.next();
      connector.setPosition(entry, Math.max(connector.getExtent(entry), share));
    }
  }
}
