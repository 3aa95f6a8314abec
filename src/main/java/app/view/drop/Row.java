package app.view.drop;

import app.geom.Insets;

import java.awt.geom.Rectangle2D;

/**
 * A row of a table. Its child rows lie inside it, within its insets.
 */
public interface Row extends RowContainer {
  /**
   * The table or the row that holds this row.
   */
  RowContainer getOwner();

  /**
   * The position among the rows of its owner.
   */
  int getIndex();

  double getHeight();

  void setHeight(double height);

  double getMinimumHeight();

  void setMinimumHeight(double height);

  /**
   * Room reserved inside the row for its labels: left and right beside the child rows (and the
   * table's columns), top and bottom above and below the child rows.
   */
  Insets getInsets();

  void setInsets(Insets insets);

  boolean isLocked();

  /**
   * The row's rectangle in world coordinates.
   */
  Rectangle2D getBounds();
}
