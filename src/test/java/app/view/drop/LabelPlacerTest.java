/*
 * Places 20 by 10 labels on the columns and rows of a two-by-two table through the two placer
 * kinds. It checks the bounds each position gives, the ratio recovered when a label is moved, how
 * computeSegmentPosition classifies boxes, and where outside positions put a label. Column labels
 * run along the column's height and row labels along the row's width, with a margin of 3 at both
 * ends.
 */
package app.view.drop;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Box;
import app.table.LayoutEntry;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Column and row label models on a table node of two columns and two rows (200 x 120).
 */
class LabelPlacerTest {
  /**
   * c2 and r2 are added to the defaults, splitting 200 by 120 into columns 0..100 and 100..200 and
   * rows 0..60 and 60..120.
   */
  final TableView table = new TableView();
  final NodeView c1 = (NodeView) table.getTable().getColumn(0);
  final NodeView c2 = (NodeView) table.getTable().addColumn();
  final Row r1 = table.getTable().getRow(0);
  final Row r2 = table.getTable().addRow();

  /**
   * Binds a new label to the placer and position and adds it to the table, so its bounds come from
   * that position.
   */
  LayoutEntry label(final LabelPlacerBase placer, final Object position) {
    final LayoutEntry label = new LayoutEntry(20, 10);
    label.setPlacer(placer);
    label.setPosition(position);
    table.addChild(label);
    return label;
  }

  static void assertPosition(final Object position, final boolean inside, final double ratio) {
    assertEquals(inside, ((SidePosition) position).inside);
    assertEquals(ratio, ((SidePosition) position).ratio, 1e-9);
  }

  @Test
  void columnLabels() {
    assertEquals(new Rectangle2D.Double(0, 0, 200, 120), table.getBoundingBox());
    // The labels on c1 and on row r2 are there so that the lookups below must return only c2's
    // label.
    label(new NodeLabelPlacer(), NodeLabelPlacer.createPosition(c1, true, 0.5));
    final LayoutEntry label = label(new NodeLabelPlacer(), NodeLabelPlacer.createPosition(c2, true, 0.5));
    label(new EdgeLabelPlacer(), EdgeLabelPlacer.createPosition(r2, true, 0.5));
    // centred in column 2 (100..200); y = 3 + (120 - 10 - 6) * 0.5
    assertEquals(new Rectangle2D.Double(140, 55, 20, 10), label.getBounds());
    assertSame(c2, NodeLabelPlacer.findNodeModel(label));
    assertEquals(List.of(label), new ArrayList(NodeLabelPlacer.getNodeLabels(c2)));

    // moving the label gives the ratio back: (29 - 3) / 104
    label.setLocation(150, 29);
    assertPosition(label.getPosition(), true, 0.25);
    // x snaps back to the column's centre at 140; only the position along the column moves.
    assertEquals(new Rectangle2D.Double(140, 29, 20, 10), label.getBounds());

    final NodeLabelPlacer placer = new NodeLabelPlacer();
    final TrackBase track = (TrackBase) c2;
    // Boxes wholly above or below the column give outside positions at 0 or 1. A box at y 1 gives
    // (1 - 3) / 104 and one at y 108 gives (108 - 3) / 104; both are clamped to 0 and 1 and stay
    // inside.
    assertPosition(placer.computeSegmentPosition(new Box(140, -30, 20, 10), track), false, 0);
    assertPosition(placer.computeSegmentPosition(new Box(140, 1, 20, 10), track), true, 0);
    assertPosition(placer.computeSegmentPosition(new Box(140, 108, 20, 10), track), true, 1);
    assertPosition(placer.computeSegmentPosition(new Box(140, 130, 20, 10), track), false, 1);
    // outside: above the column for ratios below 0.5, below it otherwise
    label.setPosition(NodeLabelPlacer.createPosition(c2, false, 0.2));
    // Ratio 0.2 puts the label above the column with the margin of 3: 0 - 10 - 3.
    assertEquals(-13, label.getBounds().getY());
    label.setPosition(NodeLabelPlacer.createPosition(c2, false, 0.5));
    // Ratio 0.5 puts it below: 120 + 3.
    assertEquals(123, label.getBounds().getY());
  }

  @Test
  void rowLabels() {
    label(new EdgeLabelPlacer(), EdgeLabelPlacer.createPosition(r1, true, 0.5));
    final LayoutEntry label = label(new EdgeLabelPlacer(), EdgeLabelPlacer.createPosition(r2, true, 0.5));
    label(new NodeLabelPlacer(), NodeLabelPlacer.createPosition(c2, true, 0.5));
    // centred in row 2 (60..120); x = 3 + (200 - 20 - 6) * 0.5
    assertEquals(new Rectangle2D.Double(90, 85, 20, 10), label.getBounds());
    assertSame(r2, EdgeLabelPlacer.findEdgeModel(label));
    assertEquals(List.of(label), new ArrayList(EdgeLabelPlacer.getEdgeLabels(r2)));

    // (46.5 - 3) / 174
    label.setLocation(46.5, 70);
    assertPosition(label.getPosition(), true, 0.25);
    // y stays at the row's centre 85 whatever y the label was moved to.
    assertEquals(new Rectangle2D.Double(46.5, 85, 20, 10), label.getBounds());

    final EdgeLabelPlacer placer = new EdgeLabelPlacer();
    final TrackBase track = (TrackBase) r2;
    // Along x, x 1 gives (1 - 3) / 174, clamped to 0, and x 185 gives (185 - 3) / 174, clamped to
    // 1.
    assertPosition(placer.computeSegmentPosition(new Box(-30, 85, 20, 10), track), false, 0);
    assertPosition(placer.computeSegmentPosition(new Box(1, 85, 20, 10), track), true, 0);
    assertPosition(placer.computeSegmentPosition(new Box(185, 85, 20, 10), track), true, 1);
    assertPosition(placer.computeSegmentPosition(new Box(210, 85, 20, 10), track), false, 1);
    label.setPosition(EdgeLabelPlacer.createPosition(r2, false, 0));
    // Outside at ratio 0 puts the label left of the row at 0 - 20 - 3; ratio 1 puts it at 200 + 3.
    assertEquals(-23, label.getBounds().getX());
    label.setPosition(EdgeLabelPlacer.createPosition(r2, false, 1));
    assertEquals(203, label.getBounds().getX());
  }
}
