package app.view.support;

import graph.base.DataProvider;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * The bounds a layout gave to the nodes of a graph. It is registered on the graph under KEY.
 */
public class LayoutDataStore implements DataProvider {
  public static final Object KEY = "app.view.support.LayoutDataStore";

  private final Map entries = new HashMap();

  /**
   * The entry of a node; a node the layout has not placed yet gets an entry that is not laid out.
   */
  public Entry getEntry(final Object node) {
    Entry entry = (Entry) this.entries.get(node);
    if (entry == null) {
      entry = new Entry();
      this.entries.put(node, entry);
    }
    return entry;
  }

  public Object get(final Object node) {
    return getEntry(node);
  }

  /**
   * The layout data of one node.
   */
  public static class Entry {
    private Rectangle2D bounds;

    public boolean isLaidOut() {
      return this.bounds != null;
    }

    /**
     * The bounds the layout gave to the node, or null when it is not laid out.
     */
    public Rectangle2D getBounds() {
      return this.bounds;
    }

    public void setBounds(final double x, final double y, final double width, final double height) {
      this.bounds = new Rectangle2D.Double(x, y, width, height);
    }
  }
}
