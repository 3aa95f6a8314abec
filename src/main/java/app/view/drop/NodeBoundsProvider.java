/*
 * Supplies insets and updated bounds for node realizers. Table views get their computed insets
 * plus outer insets, and other realizers get zero insets. Bounds change only for tower slot
 * realizers whose bounds are marked dirty. Auto-sized or not yet laid out slots grow to their
 * preferred size when auto-resize is enabled. Other slots take their layout bounds. In both cases
 * the label size acts as a floor.
 */
package app.view.drop;

import app.geom.Insets;
import app.geom.Size;
import app.table.LayoutEntry;
import app.table.SnapLine;
import app.view.support.AbstractBoundsProvider;
import app.view.support.LayoutDataStore;
import app.view.support.TowerSlotRealizer;

import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

public final class NodeBoundsProvider extends AbstractBoundsProvider {

  /**
   * Zero insets returned for every realizer that is not a TableView.
   */
  static final Insets EMPTY_INSETS = new Insets(0.0D, 0.0D, 0.0D, 0.0D);

  public NodeBoundsProvider() {
  }

  public Insets getInsets(SnapLine node) {
    if (node instanceof TableView) {
      TableView table = (TableView) node;
      // computeInsets fills the box, then addOuterInsets works on the same box, and only then are
      // its four fields copied into a new Insets.
      InsetsBox insets = new InsetsBox();
      TableView.computeInsets(table, insets);
      TableView.addOuterInsets(table, insets);
      return new Insets(insets.top, insets.left, insets.bottom,
          insets.right);
    } else {
      return EMPTY_INSETS;
    }
  }

  public void updateBounds(SnapLine node) {
    if (node instanceof TowerSlotRealizer) {
      TowerSlotRealizer slotRealizer = (TowerSlotRealizer) node;
      if (!slotRealizer.isBoundsDirty())
        return;
      // The flag is cleared before any resizing, so the early return below when auto-resize is off
      // still leaves it cleared.
      slotRealizer.setBoundsDirty(false);
      if (slotRealizer.isAutoSize() || isUnlaidOut(slotRealizer)) {
        if (!isAutoResizeEnabled())
          return;
        Dimension2D preferredSize = getPreferredSize(slotRealizer);
        // An array lets clampToMinimum raise both values in place.
        double minSize[] = { preferredSize.getWidth(), preferredSize.getHeight() };
        clampToMinimum(node, minSize);
        boolean changed = false;
        double width = slotRealizer.getWidth();
        // Here slots only grow: width 40 with preferred 60 becomes 60, while width 80 stays, and
        // setFrame runs only if a side grew.
        if (width < minSize[0]) {
          width = minSize[0];
          changed = true;
        }
        double height = slotRealizer.getHeight();
        if (height < minSize[1]) {
          height = minSize[1];
          changed = true;
        }
        if (changed)
          slotRealizer.setFrame(slotRealizer.getX(), slotRealizer.getY(), width, height);
      } else {
        // These slots take their layout bounds outright, even when that shrinks them.
        Rectangle2D bounds = getLayoutBounds(node);
        double minSize[] = { bounds.getWidth(), bounds.getHeight() };
        clampToMinimum(node, minSize);
        node.setFrame(bounds.getX(), bounds.getY(), minSize[0], minSize[1]);
      }
    }
  }

  private void clampToMinimum(SnapLine node, double minSize[]) {
    LayoutEntry labeling = node.getLabel();
    if (labeling != null) {
      Size size = labeling.getSize();
      // Each side is raised independently: {30, 50} with a 40x20 label becomes {40, 50}.
      if (minSize[0] < size.width || minSize[1] < size.height) {
        minSize[0] = Math.max(minSize[0], size.width);
        minSize[1] = Math.max(minSize[1], size.height);
      }
    }
  }

  private boolean isUnlaidOut(SnapLine node) {
    LayoutDataStore slotData = getLayoutData(node);
    // Counts as not laid out when there is no layout data or the node's entry is not marked laid
    // out.
    return slotData == null || !slotData.getEntry(node.getNode()).isLaidOut();
  }

}
