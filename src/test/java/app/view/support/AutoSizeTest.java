/*
 * Tests that a TowerSlotRealizer set to auto-size, using the table package's NodeBoundsProvider,
 * grows to its labels when it recomputes dirty bounds and keeps its size when a label later
 * shrinks.
 */
package app.view.support;

import static org.junit.jupiter.api.Assertions.*;

import app.table.LayoutEntry;
import app.view.drop.NodeBoundsProvider;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

/**
 * A caller hands the table package's bounds provider to an auto-sized node.
 */
class AutoSizeTest {
  @Test
  void autoSizedNodeGrowsToItsLabelsAndNeverShrinks() {
    final TowerSlotRealizer node = new TowerSlotRealizer();
    node.setBoundsProvider(new NodeBoundsProvider());
    node.setAutoSize(true);
    node.updateBounds();
    node.addChild(new LayoutEntry(60, 20)); // marks the bounds dirty
    node.addChild(new LayoutEntry(15, 25));
    // Painting recomputes the dirty bounds and clears the flag.
    node.paint(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics());
    assertEquals(new Rectangle2D.Double(0, 0, 60, 30), node.getBoundingBox());
    assertFalse(node.isBoundsDirty());

    node.getLabel(0).setSize(10, 10);
    node.setBoundsDirty(true);
    node.updateBounds();
    // Recomputing after the shrink leaves the box at 60 by 30, since auto-size only grows.
    assertEquals(new Rectangle2D.Double(0, 0, 60, 30), node.getBoundingBox());
  }
}
