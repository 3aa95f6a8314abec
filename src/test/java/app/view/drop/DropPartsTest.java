/*
 * Tests several small layout helpers in the drop package, each on hand-built tables, graph nodes
 * or grid items. The helpers cover sorting tables by their track counts, ordering nodes by
 * position, stacking grid items and reading them through an adapter, fitting columns into a box,
 * and sharing a realizer's context as a node's bounds.
 */
package app.view.drop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.layout.grid.GridItem;
import app.layout.grid.GridModel;
import app.table.GenericNodeRealizer;
import app.table.LayoutGraph;
import app.table.SnapLine;
import graph.base.Node;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class DropPartsTest {
  @Test
  void tablesWithMoreTracksSortFirst() {
    TableView one = new TableView();
    TableView three = new TableView();
    // With two added rows this table has more tracks than one, so it sorts first here, and it
    // still sorts first with the flag false after it also gains a column.
    three.getTable().addRow();
    three.getTable().addRow();
    List tables = Arrays.asList(one.getTable(), three.getTable());
    TableGrouper grouper = new TableGrouper(tables);
    assertEquals(Arrays.asList(three.getTable(), one.getTable()), grouper.sortTables(true));
    three.getTable().addColumn();
    assertEquals(Arrays.asList(three.getTable(), one.getTable()), grouper.sortTables(false));
  }

  @Test
  void nodesInReadingOrderAndLeftToRight() {
    LayoutGraph graph = new LayoutGraph();
    Node a = node(graph, 50, 0);
    Node b = node(graph, 0, 10);
    Node c = node(graph, 0, 0);
    // All nodes are 10 by 10. arrange takes the two nodes at y 0 first, c at x 0 before a at x 50,
    // then b at y 10. order goes by x first, so b at x 0 comes before a at x 50.
    assertEquals(Arrays.asList(c, a, b), new NodeArranger().arrange(graph, Arrays.asList(a, b, c)));
    assertEquals(Arrays.asList(c, b, a), new OrderingOwner().order(graph, Arrays.asList(a, b, c)));
  }

  private static Node node(LayoutGraph graph, double x, double y) {
    Node n = graph.createNode();
    graph.getBounds(n).setFrame(x, y, 10, 10);
    return n;
  }

  @Test
  void gridItemsStackThroughTheAdapter() {
    GridModel model = new GridModel();
    GridItem first = new GridItem(1, 30);
    GridItem second = new GridItem(2, 20);
    model.addItem(first);
    model.addItem(second);
    // Stacking from 5 puts first at 5 and second right after first's size of 30, at 35.
    ItemStacker.stack(model, 5);
    assertEquals(5, first.getPosition());
    assertEquals(35, second.getPosition());
    ItemAccessor accessor = new ItemAccessorAdapter(model);
    accessor.setValue(second, 7);
    accessor.setSize(second, 8);
    // Item 1 of the model is second, so the value set through the adapter shows on the model's own
    // item.
    assertEquals(7, accessor.getValue(model.getItem(1)));
    assertEquals(8, accessor.getSize(second));
    assertEquals(2, accessor.getItemCount());
  }

  @Test
  void columnsShareTheBoxButKeepTheirMinimum() {
    TableView table = new TableView();
    NodeView wide = (NodeView) table.getTable().getColumn(0);
    NodeView narrow = (NodeView) table.getTable().addColumn();
    wide.setX(70);
    LayoutInfo info = new LayoutInfo();
    info.entries.add(wide);
    info.entries.add(narrow);
    // The box offers 100. wide keeps its 70 and narrow stays at 50 rather than shrinking to the
    // remaining 30, so together the columns exceed the box.
    TrackArranger.fit(new Rectangle2D.Double(10, 0, 100, 20), info);
    assertEquals(70, wide.getX());
    assertEquals(50, narrow.getX());
  }

  @Test
  void delegateTakesTheSharedContext() {
    LayoutGraph graph = new LayoutGraph();
    Node node = graph.createNode();
    GenericNodeRealizer source = new GenericNodeRealizer(new SnapLine());
    TableContextDelegate delegate = new TableContextProvider(source).share(graph, node);
    // Sharing installs the delegate as the node's bounds object in the graph.
    assertSame(delegate, graph.getBounds(node));
    assertSame(source.getContext(), delegate.getContext());
    GenericNodeRealizer other = new GenericNodeRealizer(new SnapLine());
    // A second provider with its own realizer shares onto another node of the same graph.
    new TableContextProvider(other).share(graph, graph.createNode());
    assertSame(source.getContext(), delegate.getContext()); // still the context it was shared from
  }
}
