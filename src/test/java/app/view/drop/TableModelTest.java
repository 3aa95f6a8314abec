/*
 * Tests the Table model of a TableView placed at (10, 20) on a node of a fresh LayoutGraph. It
 * covers adding, inserting and moving tracks, how the view's size follows track sizes, insets and
 * nesting, finding the deepest track at a point or under a node, and clamping node centres into a
 * track. Expected values are traced from that origin and from the sizes passed to table.
 */
package app.view.drop;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Insets;
import app.table.LayoutGraph;
import graph.base.Node;
import java.awt.geom.Rectangle2D;
import org.junit.jupiter.api.Test;

class TableModelTest {
  private LayoutGraph graph;

  /**
   * Replaces graph on every call, so nodeAt must come after table within a test.
   */
  private TableView table(double columnWidth, double rowHeight) {
    graph = new LayoutGraph();
    TableView tv = new TableView(columnWidth, rowHeight);
    graph.setRealizer(graph.createNode(), tv);
    tv.setLocation(10, 20);
    return tv;
  }

  private Node nodeAt(double x, double y) {
    Node n = graph.createNode();
    graph.setCenter(n, x, y);
    return n;
  }

  @Test
  void job1ColumnsRowsPointsAndClamping() {
    TableView tv = table(100, 50);
    Table t = tv.getTable();
    tv.setDefaultColumnWidth(40);
    double w = tv.getWidth();
    NodeView col = t.addColumn();
    // The new column adds the new default of 40, taking the width from 100 to 140.
    assertEquals(w + 40, tv.getWidth(), 1e-9);
    assertEquals(140, tv.getWidth(), 1e-9);
    Row row2 = t.addRow();
    // Inserting at 0 shifts row2 from index 1 to 2, and three rows of 50 give 150.
    t.addRowAt(0);
    assertEquals(2, row2.getIndex());
    assertEquals(150, tv.getHeight(), 1e-9);
    // Rows start at y 20, so row2 spans 120..170 and holds y 145; the new column spans x 110..150.
    assertSame(row2, t.rowAt(50, 20 + 100 + 25));
    assertSame(col, t.columnAt(10 + 100 + 20, 30));
    Row nested = row2.addRowAt(0);
    assertSame(row2, nested.getOwner());
    // The nested row is returned in place of row2, both for a point and for a node centred inside
    // it.
    assertSame(nested, t.rowAt(50, 130));
    Node child = nodeAt(120, 135);
    assertSame(nested, t.rowAt(child));
    assertSame(col, t.columnAt(child));
    // The column spans x 110..150, and the node's centre ends at 130.
    t.clampNodeToColumn(child, col);
    assertEquals(130, graph.getCenterX(child), 1e-9);
    // After the move row2 spans y 20..70, so y 45 now finds its nested row.
    t.moveRow(row2, 0);
    assertEquals(0, row2.getIndex());
    assertSame(nested, t.rowAt(130, 45));
  }

  @Test
  void indexOnInsertAndMove() {
    TableView tv = table(50, 30);
    Table t = tv.getTable();
    NodeView a = t.getColumn(0);
    NodeView b = t.addColumn();
    NodeView c = t.addColumnAt(0);
    // Inserting at 0 shifts a and b up by one.
    assertEquals(0, c.getOrder());
    assertEquals(1, a.getOrder());
    assertEquals(2, b.getOrder());
    t.moveColumn(c, 2);
    assertEquals(2, c.getOrder());
    assertEquals(0, a.getOrder());
    NodeView n1 = a.addColumn();
    NodeView n0 = a.addColumnAt(0);
    assertEquals(1, n1.getOrder());
    t.moveColumn(n0, 1); // not a top-level column: ignored
    assertEquals(0, n0.getOrder());
    // Each column is listed before its nested columns.
    assertEquals(java.util.List.of(a, n0, n1, b, c), t.getAllColumns());
  }

  @Test
  void sizeGrowsWithTracksAndInsets() {
    TableView tv = table(40, 30);
    Table t = tv.getTable();
    t.addColumn().setY(60);
    t.setInsets(new Insets(1, 2, 4, 3));
    // Columns of 40 and 60 plus left and right insets 2 and 3 give 105; the height is 30 plus 1
    // and 4.
    assertEquals(105, tv.getWidth(), 1e-9);
    assertEquals(35, tv.getHeight(), 1e-9);
    tv.setDefaultRowInsets(new Insets(0, 5, 0, 0));
    t.addRow();
    // The new row's left inset of 5 widens the view, and the row adds 30 to the height.
    assertEquals(110, tv.getWidth(), 1e-9);
    assertEquals(65, tv.getHeight(), 1e-9);
    tv.setDefaultColumnInsets(new Insets(7, 0, 0, 0));
    t.addColumn();
    // The new column adds 40 to the width and its top inset of 7 to the height.
    assertEquals(150, tv.getWidth(), 1e-9);
    assertEquals(72, tv.getHeight(), 1e-9);
    // a wider nested column grows its parent and the table
    NodeView first = t.getColumn(0);
    tv.setDefaultColumnInsets(null);
    tv.setDefaultColumnWidth(70);
    first.addColumn();
    assertEquals(70, first.getX(), 1e-9);
    // The nested column of 70 widens first from 40 to 70 and the view by 30.
    assertEquals(180, tv.getWidth(), 1e-9);
    first.getColumn(0).setY(50);
    assertEquals(50, first.getX(), 1e-9);
    first.setX(80); // a larger minimum widens the last child
    assertEquals(80, first.getColumn(0).getX(), 1e-9);
    NodeView grand = first.getColumn(0).addColumn();
    grand.setY(30); // the surplus passes on to the last grandchild
    assertEquals(80, grand.getX(), 1e-9);
    // The width follows first at 80: 180 - 70 + 80.
    assertEquals(190, tv.getWidth(), 1e-9);
    // a track keeps its minimum, not its starting size
    tv.setDefaultMinimumColumnWidth(20);
    NodeView c = t.addColumn();
    assertEquals(20, c.getY(), 1e-9);
    c.setY(30);
    assertEquals(30, c.getX(), 1e-9);
    c.setY(10);
    assertEquals(20, c.getX(), 1e-9);
    // The new column adds its 20 to 190.
    assertEquals(210, tv.getWidth(), 1e-9);
  }

  @Test
  void clampingIntoRow() {
    TableView tv = table(100, 40);
    Table t = tv.getTable();
    Row row = t.addRow();
    Node n = nodeAt(15, 30);
    t.clampNodeToRow(n, row);
    assertEquals(15, graph.getCenterX(n), 1e-9);
    // The added row spans y 60..100, so the centre moves to 80 and x is kept.
    assertEquals(20 + 40 + 20, graph.getCenterY(n), 1e-9);
    Node outside = nodeAt(500, 500);
    t.clampNodeToRow(outside, row);
    assertEquals(500, graph.getCenterY(outside), 1e-9);
    row.addRow();
    // Once the row holds a nested row, clamping into it throws.
    assertThrows(IllegalArgumentException.class, () -> t.clampNodeToRow(n, row));
  }

  @Test
  void trackAtPointIsDeepest() {
    TableView tv = table(100, 40);
    Table t = tv.getTable();
    tv.setDefaultRowInsets(new Insets(10, 20, 0, 0));
    Row parent = t.addRow();
    Row inner = parent.addRow();
    // row headers on the path add 20 + 20; the parent grows to 10 + 40
    assertEquals(140, tv.getWidth(), 1e-9);
    assertEquals(90, tv.getHeight(), 1e-9);
    Rectangle2D pb = parent.getBounds();
    assertEquals(60, pb.getY(), 1e-9);
    assertEquals(70, inner.getBounds().getY(), 1e-9);
    assertEquals(30, inner.getBounds().getX(), 1e-9);
    // inner starts at x 30 and y 70. x 20 lies in parent's header, y 65 in its top inset, and y
    // 59.9 just above it in row 0.
    assertSame(inner, t.rowAt(60, 90));
    assertSame(parent, t.rowAt(20, 90));
    assertSame(parent, t.rowAt(60, 65));
    assertSame(t.getRow(0), t.rowAt(60, 59.9));
    assertNull(t.rowAt(5, 30));
    // x 5 is left of the table, and x 15 is in the header area; the column starts after 40 of
    // headers, at x 50.
    assertNull(t.columnAt(15, 30));
    assertSame(t.getColumn(0), t.columnAt(60, 30));
  }
}
