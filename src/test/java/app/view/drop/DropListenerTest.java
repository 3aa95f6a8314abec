package app.view.drop;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Insets;
import app.table.LayoutEntry;
import app.table.LayoutGraph;
import app.view.Drawable;
import app.view.GraphView;
import graph.base.Node;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import org.junit.jupiter.api.Test;

/** Drag and drop on a real DropTarget of a view (needs a display, e.g. Xvfb). */
class DropListenerTest {
  LayoutGraph g = new LayoutGraph();
  Node n = g.createNode();
  TableView t = new TableView();
  GraphView view = new GraphView(g);
  DropTarget dt;

  void install(DropTargetListener l) {
    g.setRealizer(n, t);
    dt = new DropTarget(view, l);
  }

  DropTargetDragEvent at(int x, int y) {
    return new DropTargetDragEvent(dt.getDropTargetContext(), new Point(x, y),
        DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY);
  }

  void drop(int x, int y) {
    dt.drop(new DropTargetDropEvent(dt.getDropTargetContext(), new Point(x, y),
        DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY));
  }

  Rectangle box() {
    assertEquals(1, view.getItems().size());
    return ((Drawable) view.getItems().iterator().next()).getBounds();
  }

  TableView realizer() {
    return (TableView) g.getBounds(n);
  }

  @Test
  void columnDropInsertsBesideTheChildAtMaxLevel() {
    HorizontalDropListener l = new HorizontalDropListener(view);
    l.setMaxLevel(2);
    t.getTable().addColumn().addColumn(); // column 1 (x 100..200) holds one child
    install(l);
    dt.dragEnter(at(5, 5));
    assertEquals(new Rectangle(5, 5, 10, 100), box());
    dt.dragOver(at(60, 30)); // into the empty column 0: the box fills it
    assertEquals(new Rectangle(0, 0, 100, 60), box());
    dt.dragOver(at(160, 30)); // right half of the level-2 child: after it
    assertEquals(new Rectangle(200, 0, 10, 60), box());
    drop(160, 30);
    assertTrue(view.getItems().isEmpty());
    // the backup gave the node a copy; the old realizer is unchanged
    assertNotSame(t, realizer());
    assertEquals(1, t.getTable().getColumn(1).getColumnCount());
    NodeView parent = realizer().getTable().getColumn(1);
    assertEquals(2, parent.getColumnCount());
    NodeView col = parent.getColumn(1);
    assertEquals(10, col.getX()); // width
    assertEquals(10, col.getY()); // min width
    assertEquals(new Insets(10, 0, 0, 0), col.getLabelBox());
    assertNotSame(l.getInsets(), col.getLabelBox());
    assertEquals(110, parent.getX()); // grew by the new width only
    assertEquals(210, realizer().getWidth());
    assertEquals(70, realizer().getHeight()); // + the new top inset
    dt.dragEnter(at(5, 5));
    dt.dragExit(new DropTargetEvent(dt.getDropTargetContext()));
    assertTrue(view.getItems().isEmpty());
  }

  @Test
  void rowDropInsertsBesideTheChildAtMaxLevel() {
    VerticalDropListener l = new VerticalDropListener(view);
    l.setMaxLevel(2);
    t.getTable().addRow().addRow(); // row 1 (y 60..120) holds one child
    install(l);
    dt.dragEnter(at(5, 5));
    assertEquals(new Rectangle(5, 5, 100, 10), box());
    dt.dragOver(at(50, 30));
    assertEquals(new Rectangle(0, 0, 100, 60), box());
    dt.dragOver(at(50, 100)); // lower half of the level-2 child: after it
    assertEquals(new Rectangle(0, 120, 100, 10), box());
    drop(50, 100);
    assertTrue(view.getItems().isEmpty());
    Row parent = realizer().getTable().getRow(1);
    assertEquals(2, parent.getRowCount());
    Row row = parent.getRow(1);
    assertEquals(10, row.getHeight());
    assertEquals(10, row.getMinimumHeight());
    assertEquals(new Insets(0, 10, 0, 0), row.getInsets());
    assertEquals(70, parent.getHeight());
    assertEquals(130, realizer().getHeight());
    assertEquals(110, realizer().getWidth());
    dt.dragEnter(at(5, 5));
    dt.dragExit(new DropTargetEvent(dt.getDropTargetContext()));
    assertTrue(view.getItems().isEmpty());
  }

  @Test
  void dropOutsideAnyTableChangesNothingButOnALabelTargetsItsNode() {
    t.addChild(new LayoutEntry(400, 20)); // at the node's corner, wider than the node
    install(new HorizontalDropListener(view));
    dt.dragEnter(at(500, 500));
    dt.dragOver(at(500, 500)); // follows the pointer at the listener's size
    assertEquals(new Rectangle(500, 500, 10, 100), box());
    drop(500, 500);
    assertTrue(view.getItems().isEmpty());
    assertSame(t, realizer());
    assertEquals(1, t.getTable().getColumnCount());
    // on the label, right of every column: appended to the table
    dt.dragEnter(at(310, 10));
    dt.dragOver(at(310, 10));
    assertEquals(new Rectangle(100, 0, 10, 60), box());
    drop(310, 10);
    assertEquals(10, realizer().getTable().getColumn(1).getX());
  }

  @Test
  void fixedSizeKeepsTheTableDefaults() throws Exception {
    HorizontalDropListener h = new HorizontalDropListener(view);
    h.setFixedSize(true);
    h.setMaxLevel(1);
    t.setDefaultColumnWidth(40);
    install(h);
    dt.dragEnter(at(5, 5));
    dt.dragOver(at(80, 30)); // right half of the only column: append
    assertEquals(new Rectangle(100, 0, 40, 60), box());
    drop(80, 30);
    NodeView col = realizer().getTable().getColumn(1);
    assertEquals(40, col.getX());
    assertEquals(0, col.getY());
    assertEquals(140, realizer().getWidth());

    VerticalDropListener v = new VerticalDropListener(view);
    v.setFixedSize(true);
    v.setMaxLevel(1);
    dt.removeDropTargetListener(h);
    dt.addDropTargetListener(v);
    dt.dragEnter(at(5, 5));
    dt.dragOver(at(20, 10)); // upper half of the only row: before it
    assertEquals(new Rectangle(0, 0, 140, 60), box());
    drop(20, 10);
    assertEquals(2, realizer().getTable().getRowCount());
    assertEquals(60, realizer().getTable().getRow(0).getHeight());
    assertEquals(120, realizer().getHeight());
    TableView dropped = realizer(); // undo both drops, then redo them
    assertTrue(g.undo() && g.undo() && realizer() == t
        && g.redo() && g.redo() && realizer() == dropped);
  }
}
