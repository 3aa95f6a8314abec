/*
 * Tests how table nodes get their insets, bounding boxes and painting. NodeBoundsProvider adds the
 * table's own insets to those of its columns and rows, and gives other shapes a shared empty
 * instance. BoundsCalculator and calcUnionRect grow a given rectangle to cover the shape, its
 * ports and labels, and a table's minimum size. The painter fills the inset ring and the inner
 * area in different colours and restores the graphics colour.
 */
package app.view.drop;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Insets;
import app.table.LayoutEntry;
import app.table.LayoutGraph;
import app.table.NodePort;
import app.table.SnapLine;
import app.view.support.LayoutDataStore;
import app.view.support.TowerSlotRealizer;
import graph.base.Node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

/**
 * Bounds, insets and painting of table nodes.
 */
class BoundsPaintTest {
  /**
   * A new provider is made for each test, since JUnit creates a test instance for each test
   * method.
   */
  final NodeBoundsProvider provider = new NodeBoundsProvider();

  @Test
  void insetsAreInnerPlusOuter() {
    final TableView table = new TableView();
    table.getTable().setInsets(new Insets(1, 2, 3, 4));
    ((NodeView) table.getTable().getColumn(0)).setLabelBox(new Insets(5, 0, 6, 0));
    table.getTable().getRow(0).setInsets(new Insets(0, 7, 0, 8));
    // The outer and inner values add up: top 1 + 5 = 6, left 2 + 7 = 9, bottom 3 + 6 = 9, right 4
    // + 8 = 12.
    assertEquals(new Insets(6, 9, 9, 12), provider.getInsets(table));
    assertEquals(9, table.getLeftInset());
    assertEquals(6, table.getTopInset());
    // A shape that is not a table gets the shared EMPTY_INSETS object itself, not a copy.
    assertSame(NodeBoundsProvider.EMPTY_INSETS, provider.getInsets(new SnapLine()));
  }

  @Test
  void laidOutNodeTakesItsLayoutBoundsWidenedToItsLabel() {
    final LayoutGraph graph = new LayoutGraph();
    final Node n = graph.createNode();
    final TowerSlotRealizer laidOut = new TowerSlotRealizer();
    laidOut.addChild(new LayoutEntry(60, 20));
    laidOut.setBoundsProvider(provider);
    graph.setRealizer(n, laidOut);
    final LayoutDataStore store = new LayoutDataStore();
    graph.addDataProvider(LayoutDataStore.KEY, store);
    // The stored layout bounds give the position (5,6); the size grows from 40 x 8 to the label's
    // 60 x 20.
    store.getEntry(n).setBounds(5, 6, 40, 8);
    laidOut.updateBounds();
    assertEquals(new Rectangle2D.Double(5, 6, 60, 20), laidOut.getBoundingBox());
  }

  @Test
  void boundsUnionShapeLabelsAndPorts() {
    final SnapLine shape = new SnapLine();
    shape.setFrame(5, 5, 10, 10);
    final Rectangle2D r = new Rectangle2D.Double(0, 0, 10, 10);
    // The frame 5..15 joined with the given 0..10 gives 0..15 on each axis.
    new BoundsCalculator().calculate(shape, r);
    assertEquals(new Rectangle2D.Double(0, 0, 15, 15), r);

    // an empty rectangle is overwritten; ports and labels widen the frame
    shape.addPort(new NodePort(20, 0));
    shape.addChild(new LayoutEntry(4, 30));
    // The zero-size rectangle is replaced, not joined, so the result starts at the shape's origin
    // (5,5), not at 0.
    r.setFrame(0, 0, 0, 0);
    new BoundsCalculator().calculate(shape, r);
    assertEquals(new Rectangle2D.Double(5, 5, 25, 30), r);

    // the table realizer's bounds are at least its minimum size
    final TableView table = new TableView();
    ((NodeView) table.getTable().getColumn(0)).setX(150);
    table.setFrame(0, 0, 10, 10);
    r.setFrame(0, 0, 0, 0);
    // The column width 150 raises the union to 150 wide, although the frame is only 10 wide.
    table.calcUnionRect(r);
    assertEquals(new Rectangle2D.Double(0, 0, 150, 10), r);
  }

  @Test
  void painterFillsInsetRingAndAccent() {
    final TableView table = new TableView();
    table.getTable().setInsets(new Insets(10, 10, 10, 10));
    table.setStyles(new TableSource(null, null, Color.RED, null, null, Color.BLUE));
    assertEquals(new Rectangle2D.Double(0, 0, 120, 80), table.getBoundingBox());

    BufferedImage image = new BufferedImage(130, 90, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.GREEN);
    table.paint(g);
    // paint restores the colour the caller had set.
    assertEquals(Color.GREEN, g.getColor());
    // (5,40) lies in the 10-wide inset ring and is red; (60,40) is inside and blue; (125,40) lies
    // beyond the box width of 120 and is left empty.
    assertEquals(Color.RED.getRGB(), image.getRGB(5, 40));
    assertEquals(Color.BLUE.getRGB(), image.getRGB(60, 40));
    assertEquals(0, image.getRGB(125, 40));

    table.setVisible(false);
    image = new BufferedImage(130, 90, BufferedImage.TYPE_INT_ARGB);
    // An invisible table paints nothing.
    table.paint(image.createGraphics());
    assertEquals(0, image.getRGB(5, 40));
    assertEquals(0, image.getRGB(60, 40));
  }
}
