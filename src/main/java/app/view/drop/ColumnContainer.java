package app.view.drop;

import java.util.List;

/**
 * Container of table columns.
 */
public interface ColumnContainer {
  /**
   * Only the direct child columns.
   */
  List getColumns();

  int getColumnCount();

  Column getColumn(int index);

  Column addColumn();

  Column addColumnAt(int index);
}
