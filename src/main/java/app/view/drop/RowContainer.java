/*
 * Contract for holders of an ordered, growable list of rows.
 */
package app.view.drop;

import java.util.List;

/**
 * Container of table rows.
 */
public interface RowContainer {
  List getRows();

  int getRowCount();

  Row getRow(int index);

  Row addRow();

  Row addRowAt(int index);
}
