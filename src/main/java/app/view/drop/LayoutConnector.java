package app.view.drop;

import java.util.Collection;

/**
 * What the track arranging code reads and writes: the entries, their sizes and the span of the box.
 */
interface LayoutConnector {
  Collection getEntries();

  double getExtent(Object entry);

  void setPosition(Object entry, double value);

  double getMin();

  double getMax();
}
