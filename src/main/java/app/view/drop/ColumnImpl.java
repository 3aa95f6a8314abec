package app.view.drop;

import app.geom.Insets;
import app.graph.GraphItem;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

/**
 * A column of a table node. As NodeView names it, getX() is the width (the track size) and
 * getY() the minimum width (the preferred size).
 */
final class ColumnImpl extends TrackBase implements NodeView, GraphItem {
  private final TableView table;
  private ColumnContainer owner;
  private boolean visible = true;

  ColumnImpl(final TableView table, final TableBlock owner,
             final double minWidth, final double prefWidth, final Insets insets) {
    this(table, minWidth, prefWidth, insets);
    this.owner = owner;
  }

  ColumnImpl(final TableView table,
             final double minWidth, final double prefWidth, final Insets insets) {
    super(minWidth, prefWidth, insets);
    this.table = table;
  }

  /**
   * A copy for another table, with copies of the child columns.
   */
  ColumnImpl(final TableView table, final ColumnImpl column) {
    super(column);
    this.table = table;
    this.visible = column.visible;
    for (Iterator I = column.children.iterator(); I.hasNext(); ) {
      final ColumnImpl child = new ColumnImpl(table, (ColumnImpl) I.next());
      child.owner = this;
      this.children.add(child);
    }
  }

  static void attach(final ColumnImpl column, final TableBlock owner) {
    column.owner = owner;
  }

  TableView getTable() {
    return this.table;
  }

  double computeSizeFor(final Insets insets) {
    return insets == null ? 0.0D : insets.left + insets.right;
  }

  public ColumnContainer getOwner() {
    return this.owner;
  }

  /**
   * Moves the column to the end of another container of the same table.
   */
  public void setOwner(final ColumnContainer owner) {
    if (owner == this.owner) return;
    siblings().remove(this);
    this.owner = owner;
    siblings().add(this);
    TableView.invalidate(this.table);
  }

  private List siblings() {
    return this.owner instanceof TableBlock
        ? TableBlock.columnsOf((TableBlock) this.owner) : ((ColumnImpl) this.owner).children;
  }

  public int getOrder() {
    return siblings().indexOf(this);
  }

  /**
   * Moves the column to the given position among its siblings.
   */
  public void setOrder(final int order) {
    final List siblings = siblings();
    if (siblings.indexOf(this) == order) return;
    siblings.remove(this);
    siblings.add(order, this);
    TableView.invalidate(this.table);
  }

  /**
   * Gives the column the table's default minimum width, width and insets again.
   */
  public void reset() {
    restore(this.table.getDefaultMinimumColumnWidth(), this.table.getDefaultColumnWidth(),
        this.table.getDefaultColumnInsets());
    TableView.invalidate(this.table);
  }

  public GraphItem getGeometry() {
    return this;
  }

  public boolean isVisible() {
    return this.visible;
  }

  public void setVisible(final boolean visible) {
    this.visible = visible;
  }

  /**
   * Sets the minimum width.
   */
  public void setX(final double minWidth) {
    setPreferredSize(minWidth);
  }

  /**
   * The minimum width.
   */
  public double getY() {
    return getPreferredSize();
  }

  /**
   * Sets the width.
   */
  public void setY(final double width) {
    setSize(width);
  }

  /**
   * The width.
   */
  public double getX() {
    return getSize();
  }

  public Rectangle2D getBounds() {
    return TableView.columnBounds(this.table, this);
  }

  public Rectangle2D getRectangle() {
    return getBounds();
  }

  /**
   * Top and bottom insets change the table's height, so the table is laid out again.
   */
  public void setLabelBox(final Insets labelBox) {
    setInsets(labelBox);
    TableView.invalidate(this.table);
  }

  public Insets getLabelBox() {
    return getInsets();
  }

// child columns

  public List getColumns() {
    return this.childrenView;
  }

  public int getColumnCount() {
    return this.children.size();
  }

  public NodeView getColumn(final int index) {
    return (NodeView) this.children.get(index);
  }

  public NodeView addColumn() {
    return addColumnAt(this.children.size());
  }

  /**
   * Adds a child column with the table's defaults. The column's width becomes that of its child
   * columns and insets, and the table follows.
   */
  public NodeView addColumnAt(final int index) {
    final ColumnImpl column = new ColumnImpl(this.table, this.table.getDefaultMinimumColumnWidth(),
        this.table.getDefaultColumnWidth(), this.table.getDefaultColumnInsets());
    this.children.add(index, column);
    column.owner = this;
    TableView.invalidate(this.table);
    return column;
  }
}
