package app.view.drop;

import app.geom.Insets;
import graph.base.Node;

import java.util.Collection;

/**
 * The top-level rows and columns of a table node.
 */
public interface Table extends RowContainer, ColumnContainer {
  Insets getInsets();

  void setInsets(Insets insets);

  /**
   * The deepest row at the point, or null.
   */
  Row rowAt(double x, double y);

  /**
   * The deepest column at the point, or null.
   */
  NodeView columnAt(double x, double y);

  /**
   * The row under the centre of a node in the table, or null.
   */
  Row rowAt(Node node);

  /**
   * The column under the centre of a node in the table, or null.
   */
  NodeView columnAt(Node node);

  void clampNodeToRow(Node node, Row row);

  void clampNodeToColumn(Node node, NodeView column);

  /**
   * All rows at any depth, each followed by its child rows.
   */
  Collection getAllRows();

  /**
   * All columns at any depth, each followed by its child columns.
   */
  Collection getAllColumns();

  void moveRow(Row row, int index);

  void moveColumn(NodeView column, int index);
}
