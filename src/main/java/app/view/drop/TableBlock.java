/*
 * Top-level table grid: keeps the ordered row and column lists, hands out read-only views of them,
 * and answers which row or column covers a node or point by delegating to the owning TableView.
 * Adding and clamping run with the view's updates suspended and restored afterwards, and size
 * changes are pushed back through TableView.setSize. Nested rows and columns belong to their
 * parents; the belongsHere checks walk up owner chains to confirm a track sits under this block.
 * The copy constructor rebuilds each top-level row and column for a new owner view.
 */
package app.view.drop;

import app.geom.Insets;
import graph.base.Node;
import app.table.LayoutGraph;
import app.table.SnapLine;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Default table holding the top-level rows and columns of a table view.
 */
final class TableBlock implements Table {
  /**
   * Backing lists; the View fields wrap them unmodifiably, while rowsOf and columnsOf expose these
   * live lists within the package.
   */
  private final List rows;
  private final List rowsView;
  private final List columns;
  private final List columnsView;
  private Insets insets;
  private final TableView owner;


  /**
   * Starts the grid with exactly one row and one column, sized from the given minimums,
   * preferences and insets.
   */
  TableBlock(final TableView owner,
             final double minColumnWidth, final double minRowHeight,
             final double prefColumnWidth, final double prefRowHeight,
             final Insets columnInsets, final Insets rowInsets) {
    super();
    this.owner = owner;

// Build grid
    this.rows = new ArrayList();
    this.rowsView = Collections.unmodifiableList(this.rows);

    this.rows.add(new RowImpl(owner, this,
        minRowHeight, prefRowHeight, rowInsets));

    this.columns = new ArrayList();

    this.columns.add(new ColumnImpl(owner, this,
        minColumnWidth, prefColumnWidth, columnInsets));
    this.columnsView = Collections.unmodifiableList(this.columns);

    this.insets = TableView.defaultInsets();
  }

  /**
   * Copies each row and column of lead in order for the new owner and attaches it to this block;
   * the insets object is shared, not copied.
   */
  TableBlock(final TableView owner, final TableBlock lead) {
    super();
    this.owner = owner;

// Clone grid
    this.rows = new ArrayList(lead.rows.size());
    this.rowsView = Collections.unmodifiableList(this.rows);
    for (Iterator I = lead.rows.iterator(); I.hasNext(); ) {
      final RowImpl row = new RowImpl(owner, (RowImpl) I.next());
      this.rows.add(row);
      RowImpl.attach(row, this);
    }

    this.columns = new ArrayList(lead.columns.size());
    this.columnsView = Collections.unmodifiableList(this.columns);
    for (Iterator I = lead.columns.iterator(); I.hasNext(); ) {
      final ColumnImpl column = new ColumnImpl(owner, (ColumnImpl) I.next());
      this.columns.add(column);
      ColumnImpl.attach(column, this);
    }

    this.insets = lead.insets;
  }

  public TableView getTable() {
    return this.owner;
  }

  public int getRowCount() {
    return this.rows.size();
  }

  public Row getRow(final int index) {
    return (Row) this.rows.get(index);
  }

  /**
   * Looks up the row under the center of the node's SnapLine after validateNode runs; a node not
   * in the table yields null.
   */
  public Row rowAt(final Node node) {
    TableView.validateNode(this.owner, node);
    if (TableView.containsNode(this.owner, node)) {
      final SnapLine realizer = TableView.snapLineOf(this.getTable(), node);
      return TableView.rowAt(this.owner,
          realizer.getCenterX(),
          realizer.getCenterY());
    }
    return null;
  }

  public Row rowAt(final double x, final double y) {
    return TableView.rowAt(this.owner, x, y);
  }

  public void clampNodeToRow(final Node node, final Row row) {
    TableView.validateNode(this.owner, node);
    if (!TableView.containsNode(this.owner, node)) return;

    // Rows of another table are ignored silently, while a row with children is rejected, so only
    // leaf rows are accepted.
    if (!this.belongsHere(row)) return;
    if (!row.getRows().isEmpty())
      throw new IllegalArgumentException("row has child rows");

    // Updates are suspended during the move and re-enabled in finally only if they were on before,
    // so a caller that had them off keeps them off.
    final boolean wasEnabled = TableView.isUpdateEnabled(this.owner);
    if (wasEnabled) TableView.setUpdateEnabled(this.owner, false);
    try {
      final Rectangle2D rowBounds = TableView.rowBounds(this.owner, row);
      final LayoutGraph graph = (LayoutGraph) node.getGraph();
      // Keeps x inside the row's horizontal span and snaps y to its center; e.g. span 0 to 100,
      // center y 40, node at x 130 moves to (100, 40).
      double x = graph.getCenterX(node);
      if (x < rowBounds.getMinX()) x = rowBounds.getMinX();
      if (x > rowBounds.getMaxX()) x = rowBounds.getMaxX();
      graph.setCenter(node, x, rowBounds.getCenterY());
    } finally {
      if (wasEnabled) TableView.setUpdateEnabled(this.owner, wasEnabled);
    }
  }

  /**
   * Climbs through parent rows until the owner is not a row; the row belongs here only if that top
   * owner is this block.
   */
  private boolean belongsHere(final Row row) {
    RowContainer container = row.getOwner();
    while (container instanceof Row)
      container = ((Row) container).getOwner();
    return container == this;
  }

  public Collection getAllRows() {
    final List result = new ArrayList();
    this.collectRows(this.rows, result);
    return result;
  }

  /**
   * Every row is added, followed by its child rows.
   */
  private void collectRows(final List container, final List result) {
    // Depth-first pre-order: a parent with children A and B yields parent, A, A's children, then
    // B.
    for (Iterator I = container.iterator(); I.hasNext(); ) {
      final Row row = (Row) I.next();
      result.add(row);
      if (!row.getRows().isEmpty())
        this.collectRows(row.getRows(), result);
    }
  }

  public int getColumnCount() {
    return this.columns.size();
  }

  public NodeView getColumn(final int index) {
    return (NodeView) this.columns.get(index);
  }

  public NodeView columnAt(final Node node) {
    TableView.validateNode(this.owner, node);
    if (TableView.containsNode(this.owner, node)) {
      final SnapLine realizer = TableView.snapLineOf(this.getTable(), node);
      return TableView.columnAt(this.owner,
          realizer.getCenterX(),
          realizer.getCenterY());
    }
    return null;
  }

  public NodeView columnAt(final double x, final double y) {
    return TableView.columnAt(this.owner, x, y);
  }

  public void clampNodeToColumn(final Node node, final NodeView column) {
    TableView.validateNode(this.owner, node);
    if (!TableView.containsNode(this.owner, node)) return;

    // Same rules as clampNodeToRow with the axes swapped: y is clamped to the column's vertical
    // span and x snaps to its center.
    if (!this.belongsHere(column)) return;
    if (!column.getColumns().isEmpty())
      throw new IllegalArgumentException("column has child columns");

    final boolean wasEnabled = TableView.isUpdateEnabled(this.owner);
    if (wasEnabled) TableView.setUpdateEnabled(this.owner, false);
    try {
      final Rectangle2D columnBounds = TableView.columnBounds(this.owner, column);
      final LayoutGraph graph = (LayoutGraph) node.getGraph();
      double y = graph.getCenterY(node);
      if (y < columnBounds.getMinY()) y = columnBounds.getMinY();
      if (y > columnBounds.getMaxY()) y = columnBounds.getMaxY();
      graph.setCenter(node, columnBounds.getCenterX(), y);
    } finally {
      if (wasEnabled) TableView.setUpdateEnabled(this.owner, wasEnabled);
    }
  }

  /**
   * Climbs parent columns the same way the row version of belongsHere does.
   */
  private boolean belongsHere(final NodeView column) {
    ColumnContainer container = column.getOwner();
    while (container instanceof NodeView)
      container = ((NodeView) container).getOwner();
    return (container == this);
  }

  public Collection getAllColumns() {
    final List result = new ArrayList();
    this.collectColumns(this.columns, result);
    return result;
  }

  /**
   * Same pre-order walk as collectRows: each column precedes its children.
   */
  private void collectColumns(final List container, final List result) {
    for (Iterator I = container.iterator(); I.hasNext(); ) {
      final NodeView column = (NodeView) I.next();
      result.add(column);
      if (!column.getColumns().isEmpty())
        this.collectColumns(column.getColumns(), result);
    }
  }

  /**
   * A null argument restores the default insets.
   */
  public void setInsets(final Insets insets) {
    if (insets == null)
      this.insets = TableView.defaultInsets();
    else
      this.insets = insets;

    // The new size starts from the combined row and column insets, then adds the getX value of
    // each top-level column and the height of each top-level row.
    double w = 0.0D;
    double h = 0.0D;
    final InsetsBox insetsBox = new InsetsBox();
    TableView.computeRowInsets(this.owner, insetsBox);
    TableView.computeColumnInsets(this.owner, insetsBox);
    w += insetsBox.left + insetsBox.right;
    h += insetsBox.top + insetsBox.bottom;

    for (Iterator I = this.getColumns().iterator(); I.hasNext(); )
      w += ((NodeView) I.next()).getX();
    for (Iterator I = this.getRows().iterator(); I.hasNext(); )
      h += ((Row) I.next()).getHeight();
    TableView.setSize(this.owner, w, h);
  }

  public Insets getInsets() {
    return this.insets;
  }

  public Row addRow() {
    return this.addRowAt(this.rows.size());
  }

  public Row addRowAt(final int index) {
    // Width changes only by the shift in left and right row insets the new row causes, and height
    // grows by the new row's height; e.g. old height 200 plus a 40-high row gives 240.
    final boolean wasEnabled = TableView.isUpdateEnabled(this.owner);
    if (wasEnabled) TableView.setUpdateEnabled(this.owner, false);
    try {
      final InsetsBox before = new InsetsBox();
      TableView.computeRowInsets(this.owner, before);
      final double oldHeight = TableView.tableHeight(this.owner);
      final RowImpl row = new RowImpl(this.owner, this.owner.getDefaultMinimumRowHeight(),
          this.owner.getDefaultRowHeight(), this.owner.getDefaultRowInsets());
      // Inserted and attached before the after-insets are measured, so the width change reflects
      // the new row; index may range from 0 to the row count, otherwise ArrayList.add throws.
      this.rows.add(index, row);
      RowImpl.attach(row, this);
      final InsetsBox after = new InsetsBox();
      TableView.computeRowInsets(this.owner, after);
      TableView.setSize(this.owner,
          this.getTable().getWidth() + after.left - before.left + after.right - before.right,
          oldHeight + row.getHeight());
      return row;
    } finally {
      if (wasEnabled) TableView.setUpdateEnabled(this.owner, wasEnabled);
    }
  }

  public List getRows() {
    return this.rowsView;
  }

  public int indexOfRow(final Row row) {
    return this.rows.indexOf(row);
  }

  /**
   * Only a direct child of this block moves; the row is removed and reinserted at index, counted
   * in the list without it, e.g. moving index 0 to 2 in A,B,C gives B,C,A. An unchanged index does
   * nothing.
   */
  public void moveRow(final Row row, final int index) {
    if (row.getOwner() == this) {
      final int i = this.indexOfRow(row);
      if (i != index) {
        this.rows.remove(i);
        this.rows.add(index, row);
        TableView.invalidate(this.owner);
      }
    }
  }

  public NodeView addColumn() {
    return this.addColumnAt(this.columns.size());
  }

  /**
   * Mirror of addRowAt: height changes by the shift in top and bottom column insets, and width
   * grows by the new column's getX value.
   */
  public NodeView addColumnAt(final int index) {
    final boolean wasEnabled = TableView.isUpdateEnabled(this.owner);
    if (wasEnabled) TableView.setUpdateEnabled(this.owner, false);
    try {
      final InsetsBox before = new InsetsBox();
      TableView.computeColumnInsets(this.owner, before);
      final double oldWidth = TableView.tableWidth(this.owner);
      final ColumnImpl column = new ColumnImpl(this.owner, this.owner.getDefaultMinimumColumnWidth(),
          this.owner.getDefaultColumnWidth(), this.owner.getDefaultColumnInsets());
      this.columns.add(index, column);
      ColumnImpl.attach(column, this);
      final InsetsBox after = new InsetsBox();
      TableView.computeColumnInsets(this.owner, after);
      TableView.setSize(this.owner,
          oldWidth + column.getX(),
          this.getTable().getHeight() + after.top - before.top + after.bottom - before.bottom);
      return column;
    } finally {
      if (wasEnabled) TableView.setUpdateEnabled(this.owner, wasEnabled);
    }
  }

  public List getColumns() {
    return this.columnsView;
  }

  public int indexOfColumn(final NodeView column) {
    return this.columns.indexOf(column);
  }

  /**
   * Same remove-and-reinsert rule as moveRow; only an actual move invalidates the view.
   */
  public void moveColumn(final NodeView column, final int index) {
    if (column.getOwner() == this) {
      final int i = this.indexOfColumn(column);
      if (i != index) {
        this.columns.remove(i);
        this.columns.add(index, column);
        TableView.invalidate(this.owner);
      }
    }
  }

  /**
   * Returns the live, mutable list rather than the read-only view getRows gives.
   */
  static List rowsOf(final TableBlock ob) {
    return ob.rows;
  }

  /**
   * Live, mutable column list, unlike getColumns.
   */
  static List columnsOf(final TableBlock ob) {
    return ob.columns;
  }
}
