package app.view.drop;

import app.geom.Insets;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

/**
 * A row of a table node; its height is the track size, its minimum height the preferred size.
 */
final class RowImpl extends TrackBase implements Row {
  private final TableView table;
  private RowContainer owner;

  RowImpl(final TableView table, final TableBlock owner,
          final double minHeight, final double prefHeight, final Insets insets) {
    this(table, minHeight, prefHeight, insets);
    this.owner = owner;
  }

  RowImpl(final TableView table,
          final double minHeight, final double prefHeight, final Insets insets) {
    super(minHeight, prefHeight, insets);
    this.table = table;
  }

  /**
   * A copy for another table, with copies of the child rows.
   */
  RowImpl(final TableView table, final RowImpl row) {
    super(row);
    this.table = table;
    for (Iterator I = row.children.iterator(); I.hasNext(); ) {
      final RowImpl child = new RowImpl(table, (RowImpl) I.next());
      child.owner = this;
      this.children.add(child);
    }
  }

  static void attach(final RowImpl row, final TableBlock owner) {
    row.owner = owner;
  }

  TableView getTable() {
    return this.table;
  }

  double computeSizeFor(final Insets insets) {
    return insets == null ? 0.0D : insets.top + insets.bottom;
  }

  public RowContainer getOwner() {
    return this.owner;
  }

  public int getIndex() {
    return this.owner.getRows().indexOf(this);
  }

  public double getHeight() {
    return getSize();
  }

  public void setHeight(final double height) {
    setSize(height);
  }

  public double getMinimumHeight() {
    return getPreferredSize();
  }

  public void setMinimumHeight(final double height) {
    setPreferredSize(height);
  }

  /**
   * Left and right insets change the table's width, so the table is laid out again.
   */
  public void setInsets(final Insets insets) {
    super.setInsets(insets);
    TableView.invalidate(this.table);
  }

  public Rectangle2D getBounds() {
    return TableView.rowBounds(this.table, this);
  }

  public Rectangle2D getRectangle() {
    return getBounds();
  }

// child rows

  public List getRows() {
    return this.childrenView;
  }

  public int getRowCount() {
    return this.children.size();
  }

  public Row getRow(final int index) {
    return (Row) this.children.get(index);
  }

  public Row addRow() {
    return addRowAt(this.children.size());
  }

  /**
   * Adds a child row with the table's defaults. The row's height becomes that of its child rows
   * and insets, and the table follows.
   */
  public Row addRowAt(final int index) {
    final RowImpl row = new RowImpl(this.table, this.table.getDefaultMinimumRowHeight(),
        this.table.getDefaultRowHeight(), this.table.getDefaultRowInsets());
    this.children.add(index, row);
    row.owner = this;
    TableView.invalidate(this.table);
    return row;
  }
}
