package app.view.drop;

import app.table.LayoutEntry;
import app.table.LayoutGraph;
import app.table.SnapLine;
import app.view.GraphView;
import app.view.HitInfo;
import graph.base.Node;

import java.util.Iterator;
import java.util.List;

/**
 * The table edits of the drop listeners: inserting columns and rows into a container and sizing
 * them, and finding the table node under a point.
 */
public class NodePortRealizer {
  /**
   * Inserts a new column into the container at the index.
   */
  public NodeView insertColumn(final ColumnContainer container, final int index) {
    return container.addColumnAt(index);
  }

  /**
   * Inserts a new row into the container at the index.
   */
  public Row insertRow(final RowContainer container, final int index) {
    return container.addRowAt(index);
  }

  /**
   * Sets the width of the column. The flag is not used: parent columns always take the width of
   * their children when the table is laid out again.
   */
  public void setColumnWidth(final NodeView column, final double width, final boolean flag) {
    column.setY(width);
  }

  /**
   * Sets the height of the row; the flag is not used, as in
   * {@link #setColumnWidth(NodeView, double, boolean)}.
   */
  public void setRowHeight(final Row row, final double height, final boolean flag) {
    row.setHeight(height);
  }

  /**
   * The realizer of the node in the graph.
   */
  public static SnapLine getRealizer(final LayoutGraph graph, final Node node) {
    return graph.getBounds(node);
  }

  /**
   * The container in the realizer that stands for the same track as the given container (of
   * another realizer of the node, such as its backup): the table itself for a table, otherwise
   * the column sharing its lock; null if there is none.
   */
  public static ColumnContainer findColumnContainer(final ColumnContainer container,
                                                    final TableView realizer) {
    if (container instanceof Table) return realizer.getTable();
    return findColumn(realizer.getTable().getColumns(), ((TrackBase) container).lock);
  }

  private static NodeView findColumn(final List columns, final Object lock) {
    for (Iterator I = columns.iterator(); I.hasNext(); ) {
      final NodeView column = (NodeView) I.next();
      if (((TrackBase) column).lock == lock) return column;
      final NodeView found = findColumn(column.getColumns(), lock);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * The row counterpart of {@link #findColumnContainer(ColumnContainer, TableView)}.
   */
  public static RowContainer findRowContainer(final RowContainer container,
                                              final TableView realizer) {
    if (container instanceof Table) return realizer.getTable();
    return findRow(realizer.getTable().getRows(), ((TrackBase) container).lock);
  }

  private static Row findRow(final List rows, final Object lock) {
    for (Iterator I = rows.iterator(); I.hasNext(); ) {
      final Row row = (Row) I.next();
      if (((TrackBase) row).lock == lock) return row;
      final Row found = findRow(row.getRows(), lock);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * What lies at the world point in the view: the topmost (last painted) visible node whose
   * realizer contains the point, or else a label of such a node whose box contains it.
   */
  public static HitInfo hitTest(final GraphView view, final double x, final double y) {
    final LayoutGraph graph = view.getGraph();
    Node node = null;
    LayoutEntry label = null;
    for (Iterator I = graph.nodes(); I.hasNext(); ) {
      final Node n = (Node) I.next();
      final SnapLine realizer = graph.getBounds(n);
      if (!realizer.isVisible()) continue;
      if (realizer.contains(x, y)) node = n;
      for (int i = 0; i < realizer.getLabelCount(); i++) {
        if (realizer.getLabel(i).getBounds().contains(x, y)) label = realizer.getLabel(i);
      }
    }
    return node != null ? new HitInfo(node, null) : new HitInfo(null, label);
  }
}
