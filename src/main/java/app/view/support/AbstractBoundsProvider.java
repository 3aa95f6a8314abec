package app.view.support;

import app.geom.Insets;
import app.geom.Size;
import app.table.SnapLine;
import graph.base.Node;

import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

/**
 * Gives node realizers their insets and keeps their bounds up to date.
 */
public abstract class AbstractBoundsProvider {
  private boolean autoResizeEnabled = true;

  public abstract Insets getInsets(SnapLine node);

  /**
   * Brings the frame of the node up to date.
   */
  public abstract void updateBounds(SnapLine node);

  /**
   * Whether auto-sized nodes may grow to their preferred size.
   */
  public boolean isAutoResizeEnabled() {
    return this.autoResizeEnabled;
  }

  public void setAutoResizeEnabled(final boolean enabled) {
    this.autoResizeEnabled = enabled;
  }

  /**
   * The layout data registered on the node's graph, or null when there is none.
   */
  public LayoutDataStore getLayoutData(final SnapLine node) {
    final Node n = node.getNode();
    return n != null ? (LayoutDataStore) n.getGraph().getDataProvider(LayoutDataStore.KEY) : null;
  }

  /**
   * The bounds the layout gave to the node.
   */
  public Rectangle2D getLayoutBounds(final SnapLine node) {
    return getLayoutData(node).getEntry(node.getNode()).getBounds();
  }

  /**
   * The size that fits the node's largest label inside its insets.
   */
  public Dimension2D getPreferredSize(final TowerSlotRealizer node) {
    double w = 0;
    double h = 0;
    for (int i = 0, n = node.getLabelCount(); i < n; i++) {
      final Size size = node.getLabel(i).getSize();
      w = Math.max(w, size.width);
      h = Math.max(h, size.height);
    }
    final Insets insets = getInsets(node);
    return new SizeD(w + insets.left + insets.right, h + insets.top + insets.bottom);
  }

  private static final class SizeD extends Dimension2D {
    private double width;
    private double height;

    SizeD(final double width, final double height) {
      this.width = width;
      this.height = height;
    }

    public double getWidth() {
      return this.width;
    }

    public double getHeight() {
      return this.height;
    }

    public void setSize(final double width, final double height) {
      this.width = width;
      this.height = height;
    }
  }
}
