/*
 * Contract for anything that holds an ordered list of columns and can add more.
 */
package app.view.drop;

import java.util.List;

/**
 * Container of table columns.
 */
public interface ColumnContainer {
  List getColumns();

  int getColumnCount();

  NodeView getColumn(int index);

  NodeView addColumn();

  NodeView addColumnAt(int index);
}
