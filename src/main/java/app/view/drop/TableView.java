package app.view.drop;

import app.geom.Insets;
import app.table.LayoutGraph;
import app.table.SnapLine;
import graph.base.Node;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

/**
 * The realizer of a table node. Its frame holds the table insets, the insets that the rows and
 * columns add (their label boxes) and the top-level tracks: columns side by side from the left,
 * rows one below the other from the top. Nested tracks lie inside their parent, within the
 * parent's insets.
 */
public class TableView extends SnapLine {
  public static boolean altMode;

  private static final Insets NO_INSETS = new Insets(0.0D, 0.0D, 0.0D, 0.0D);

  private final TableBlock table;
  private double defaultMinimumColumnWidth;
  private double defaultColumnWidth;
  private double defaultMinimumRowHeight;
  private double defaultRowHeight;
  private Insets defaultColumnInsets;
  private Insets defaultRowInsets;
  private boolean autoResizeTable;
  private boolean updateEnabled;

  /**
   * A table of one row and one column with the given defaults.
   */
  public TableView(final double columnWidth, final double rowHeight) {
    super();
    this.defaultColumnWidth = columnWidth;
    this.defaultRowHeight = rowHeight;
    this.defaultColumnInsets = NO_INSETS;
    this.defaultRowInsets = NO_INSETS;
    this.autoResizeTable = true;
    this.updateEnabled = true;
    this.table = new TableBlock(this, 0.0D, 0.0D, columnWidth, rowHeight, null, null);
    invalidate(this);
  }

  /**
   * A table of one row and one column, 100 wide and 60 high.
   */
  public TableView() {
    this(100.0D, 60.0D);
  }

  /**
   * Copies the frame, the defaults and all tracks of another table.
   */
  public TableView(final TableView other) {
    super(other);
    this.defaultMinimumColumnWidth = other.defaultMinimumColumnWidth;
    this.defaultColumnWidth = other.defaultColumnWidth;
    this.defaultMinimumRowHeight = other.defaultMinimumRowHeight;
    this.defaultRowHeight = other.defaultRowHeight;
    this.defaultColumnInsets = other.defaultColumnInsets;
    this.defaultRowInsets = other.defaultRowInsets;
    this.autoResizeTable = other.autoResizeTable;
    this.updateEnabled = true;
    this.table = new TableBlock(this, other.table);
    this.styles = other.styles;
  }

  public SnapLine createCopy() {
    return new TableView(this);
  }

  public Table getTable() {
    return this.table;
  }

// painting and bounds (SnapHelper)

  private ElementStyles styles;

  /**
   * The styles the table is painted with, or null to paint it as a plain node.
   */
  public ElementStyles getStyles() {
    return this.styles;
  }

  public void setStyles(final ElementStyles styles) {
    this.styles = styles;
  }

  public void paint(final java.awt.Graphics2D g) {
    if (this.styles != null) SnapHelper.PAINTER.paintNode(this, g); else super.paint(g);
  }

  /**
   * Puts the frame (at least the minimum size) with the labels and ports into the rectangle.
   */
  public void calcUnionRect(final Rectangle2D r) {
    SnapHelper.BOUNDS.calculate(this, r);
  }

// defaults

  public double getDefaultMinimumColumnWidth() {
    return this.defaultMinimumColumnWidth;
  }

  public void setDefaultMinimumColumnWidth(final double width) {
    this.defaultMinimumColumnWidth = width;
  }

  public double getDefaultColumnWidth() {
    return this.defaultColumnWidth;
  }

  public void setDefaultColumnWidth(final double width) {
    this.defaultColumnWidth = width;
  }

  public double getDefaultMinimumRowHeight() {
    return this.defaultMinimumRowHeight;
  }

  public void setDefaultMinimumRowHeight(final double height) {
    this.defaultMinimumRowHeight = height;
  }

  public double getDefaultRowHeight() {
    return this.defaultRowHeight;
  }

  public void setDefaultRowHeight(final double height) {
    this.defaultRowHeight = height;
  }

  public Insets getDefaultColumnInsets() {
    return this.defaultColumnInsets;
  }

  public void setDefaultColumnInsets(final Insets insets) {
    this.defaultColumnInsets = insets != null ? insets : NO_INSETS;
  }

  public Insets getDefaultRowInsets() {
    return this.defaultRowInsets;
  }

  public void setDefaultRowInsets(final Insets insets) {
    this.defaultRowInsets = insets != null ? insets : NO_INSETS;
  }

  /**
   * When on, the frame follows the tracks: each relayout (and turning this on) sets it to the
   * size they need.
   */
  public boolean isAutoResizeTable() {
    return this.autoResizeTable;
  }

  public void setAutoResizeTable(final boolean autoResize) {
    this.autoResizeTable = autoResize;
    if (autoResize) invalidate(this);
  }

  /**
   * Distance from the left of the frame to the first top-level column: table insets plus the
   * left insets of the rows.
   */
  public double getLeftInset() {
    final InsetsBox box = new InsetsBox();
    computeRowInsets(this, box);
    return box.left;
  }

  /**
   * Distance from the top of the frame to the first top-level row: table insets plus the top
   * insets of the columns.
   */
  public double getTopInset() {
    final InsetsBox box = new InsetsBox();
    computeColumnInsets(this, box);
    return box.top;
  }

// statics called by the table model

  static Insets defaultInsets() {
    return NO_INSETS;
  }

  static boolean isUpdateEnabled(final TableView table) {
    return table.updateEnabled;
  }

  static void setUpdateEnabled(final TableView table, final boolean enabled) {
    table.updateEnabled = enabled;
  }

  /**
   * Relayout: a track with children takes the size of its children and insets (at least its
   * minimum, the surplus going to its last child), and with auto resize the frame takes the size
   * the tracks need. Nothing is done while updates are off.
   */
  static void invalidate(final TableView table) {
    if (!table.updateEnabled) return;
    double w = 0.0D;
    double h = 0.0D;
    for (Iterator I = TableBlock.columnsOf(table.table).iterator(); I.hasNext(); )
      w += fit((TrackBase) I.next());
    for (Iterator I = TableBlock.rowsOf(table.table).iterator(); I.hasNext(); )
      h += fit((TrackBase) I.next());
    if (table.autoResizeTable) {
      final InsetsBox box = new InsetsBox();
      computeRowInsets(table, box);
      computeColumnInsets(table, box);
      setSize(table, w + box.left + box.right, h + box.top + box.bottom);
    }
  }

  /**
   * Sizes a parent track by its children and returns the track's size.
   */
  private static double fit(final TrackBase track) {
    if (track.children.isEmpty()) return track.getSize();
    double need = track.computeSizeFor(track.getInsets());
    for (Iterator I = track.children.iterator(); I.hasNext(); )
      need += fit((TrackBase) I.next());
    if (track.getPreferredSize() > need) {
      for (TrackBase last = track; !last.children.isEmpty(); ) {
        last = (TrackBase) last.children.get(last.children.size() - 1);
        last.setLaidOutSize(last.getSize() + track.getPreferredSize() - need);
      }
      need = track.getPreferredSize();
    }
    track.setLaidOutSize(need);
    return need;
  }

  static void setSize(final TableView table, final double width, final double height) {
    table.setFrame(table.getX(), table.getY(), width, height);
  }

  static double tableWidth(final TableView table) {
    return table.getWidth();
  }

  static double tableHeight(final TableView table) {
    return table.getHeight();
  }

  /**
   * Adds the table's left and right insets plus the largest left and right inset sums along the
   * row hierarchy (the row label boxes) to the box.
   */
  static void computeRowInsets(final TableView table, final InsetsBox box) {
    final Insets insets = table.table.getInsets();
    box.left += insets.left + trackInsets(TableBlock.rowsOf(table.table), true, true);
    box.right += insets.right + trackInsets(TableBlock.rowsOf(table.table), false, true);
  }

  /**
   * Adds the table's top and bottom insets plus the largest top and bottom inset sums along the
   * column hierarchy (the column label boxes) to the box.
   */
  static void computeColumnInsets(final TableView table, final InsetsBox box) {
    final Insets insets = table.table.getInsets();
    box.top += insets.top + trackInsets(TableBlock.columnsOf(table.table), true, false);
    box.bottom += insets.bottom + trackInsets(TableBlock.columnsOf(table.table), false, false);
  }

  /**
   * The largest sum of the leading (left of rows, top of columns) or trailing insets along any
   * path of the hierarchy.
   */
  private static double trackInsets(final List tracks, final boolean leading, final boolean rows) {
    double max = 0.0D;
    for (Iterator I = tracks.iterator(); I.hasNext(); ) {
      final TrackBase track = (TrackBase) I.next();
      final Insets insets = track.getInsets();
      final double inset = rows ? (leading ? insets.left : insets.right)
          : (leading ? insets.top : insets.bottom);
      max = Math.max(max, inset + trackInsets(track.children, leading, rows));
    }
    return max;
  }

  /**
   * The inner insets of the table node: what its rows and columns add around the content.
   */
  static void computeInsets(final TableView table, final InsetsBox box) {
    box.left += trackInsets(TableBlock.rowsOf(table.table), true, true);
    box.right += trackInsets(TableBlock.rowsOf(table.table), false, true);
    box.top += trackInsets(TableBlock.columnsOf(table.table), true, false);
    box.bottom += trackInsets(TableBlock.columnsOf(table.table), false, false);
  }

  /**
   * Adds the table's own insets to the box.
   */
  static void addOuterInsets(final TableView table, final InsetsBox box) {
    final Insets insets = table.table.getInsets();
    box.top += insets.top;
    box.left += insets.left;
    box.bottom += insets.bottom;
    box.right += insets.right;
  }

  /**
   * The smallest width the tracks allow, with all insets.
   */
  static double getMinWidth(final TableView table) {
    final InsetsBox box = new InsetsBox();
    computeRowInsets(table, box);
    double w = box.left + box.right;
    for (Iterator I = TableBlock.columnsOf(table.table).iterator(); I.hasNext(); )
      w += minSize((TrackBase) I.next());
    return w;
  }

  /**
   * The smallest height the tracks allow, with all insets.
   */
  static double getMinHeight(final TableView table) {
    final InsetsBox box = new InsetsBox();
    computeColumnInsets(table, box);
    double h = box.top + box.bottom;
    for (Iterator I = TableBlock.rowsOf(table.table).iterator(); I.hasNext(); )
      h += minSize((TrackBase) I.next());
    return h;
  }

  private static double minSize(final TrackBase track) {
    double need = track.computeSizeFor(track.getInsets());
    for (Iterator I = track.children.iterator(); I.hasNext(); )
      need += minSize((TrackBase) I.next());
    return Math.max(track.getPreferredSize(), need);
  }

  /**
   * The table that owns the column.
   */
  static TableView tableOf(final NodeView column) {
    return ((TrackBase) column).getTable();
  }

  /**
   * The table that owns the row.
   */
  static TableView tableOf(final Row row) {
    return ((TrackBase) row).getTable();
  }

// geometry

  /**
   * The rectangle of a row: full width between the table's left and right insets (nested rows
   * within their parent's left and right insets), below the column insets and the rows before
   * it.
   */
  static Rectangle2D rowBounds(final TableView table, final Row row) {
    final RowContainer owner = row.getOwner();
    double x;
    double y;
    double w;
    if (owner instanceof Row) {
      final Rectangle2D outer = rowBounds(table, (Row) owner);
      final Insets insets = ((Row) owner).getInsets();
      x = outer.getX() + insets.left;
      y = outer.getY() + insets.top;
      w = outer.getWidth() - insets.left - insets.right;
    } else {
      final Insets insets = table.table.getInsets();
      x = table.getX() + insets.left;
      y = table.getY() + table.getTopInset();
      w = table.getWidth() - insets.left - insets.right;
    }
    for (Iterator I = owner.getRows().iterator(); I.hasNext(); ) {
      final Row sibling = (Row) I.next();
      if (sibling == row) break;
      y += sibling.getHeight();
    }
    return new Rectangle2D.Double(x, y, w, row.getHeight());
  }

  /**
   * The rectangle of a column: full height between the table's top and bottom insets (nested
   * columns within their parent's top and bottom insets), right of the row insets and the
   * columns before it.
   */
  static Rectangle2D columnBounds(final TableView table, final NodeView column) {
    final ColumnContainer owner = column.getOwner();
    double x;
    double y;
    double h;
    if (owner instanceof NodeView) {
      final Rectangle2D outer = columnBounds(table, (NodeView) owner);
      final Insets insets = ((NodeView) owner).getLabelBox();
      x = outer.getX() + insets.left;
      y = outer.getY() + insets.top;
      h = outer.getHeight() - insets.top - insets.bottom;
    } else {
      final Insets insets = table.table.getInsets();
      x = table.getX() + table.getLeftInset();
      y = table.getY() + insets.top;
      h = table.getHeight() - insets.top - insets.bottom;
    }
    for (Iterator I = owner.getColumns().iterator(); I.hasNext(); ) {
      final NodeView sibling = (NodeView) I.next();
      if (sibling == column) break;
      x += sibling.getX();
    }
    return new Rectangle2D.Double(x, y, column.getX(), h);
  }

  /**
   * The deepest row whose rectangle holds the point, or null.
   */
  static Row rowAt(final TableView table, final double x, final double y) {
    return (Row) trackAt(table, table.table.getRows(), x, y, false);
  }

  /**
   * The deepest column whose rectangle holds the point, or null.
   */
  static NodeView columnAt(final TableView table, final double x, final double y) {
    return (NodeView) trackAt(table, table.table.getColumns(), x, y, true);
  }

  private static TrackBase trackAt(final TableView table, final List tracks,
                                   final double x, final double y, final boolean column) {
    for (Iterator I = tracks.iterator(); I.hasNext(); ) {
      final TrackBase track = (TrackBase) I.next();
      final Rectangle2D r = column
          ? columnBounds(table, (NodeView) track) : rowBounds(table, (Row) track);
      if (x >= r.getMinX() && x < r.getMaxX() && y >= r.getMinY() && y < r.getMaxY()) {
        final TrackBase inner = trackAt(table, track.children, x, y, column);
        return inner != null ? inner : track;
      }
    }
    return null;
  }

// nodes in the table

  /**
   * Throws when the table realizer is not set on a node of a graph, or when no node is given.
   */
  static void validateNode(final TableView table, final Node node) {
    if (table.getNode() == null)
      throw new IllegalStateException("table realizer is not set on a node");
    if (node == null)
      throw new IllegalArgumentException("node is null");
  }

  /**
   * A node is in the table when it is another node of the table node's graph and the centre of
   * its realizer lies in the table's frame.
   */
  static boolean containsNode(final TableView table, final Node node) {
    final Node tableNode = table.getNode();
    if (node == tableNode || node.getGraph() != tableNode.getGraph()) return false;
    final SnapLine realizer = snapLineOf(table, node);
    return table.contains(realizer.getCenterX(), realizer.getCenterY());
  }

  static SnapLine snapLineOf(final TableView table, final Node node) {
    return ((LayoutGraph) table.getNode().getGraph()).getBounds(node);
  }
}
