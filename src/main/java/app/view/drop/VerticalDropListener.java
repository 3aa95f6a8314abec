package app.view.drop;

import app.geom.Insets;
import graph.base.Node;
import graph.base.NodeList;
import app.view.Drawable;
import app.view.GraphView;
import app.view.HitInfo;
import app.table.LayoutGraph;
import app.table.SnapLine;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

/**
 * A DropTargetListener implementation that provides visual feedback for valid
 * drop operations for a vertical tabular NodeRealizer and that performs the
 * necessary layout changes after a successful drop operation.
 */
public class VerticalDropListener implements DropTargetListener {
  /**
   * Hover state: set while a drag is over a table node and cleared by reset(). Drop recomputes
   * these fields from the drop point rather than relying on values left over from dragOver.
   */
  private GraphView view;
  private DelegatingPainter feedback;
  private HighlightIcon feedbackRenderer;
  private double width;
  private double minHeight;
  private double height;
  private Insets insets;
  private int maxLevel;
  private NodePortRealizer layout;

  private TableView hoverNode;
  private RowContainer hoverTarget;
  private int hoverIndex;

  private boolean fixedSize;

  /**
   * Creates a new drop listener for the specified <code>view</code>.
   */
  public VerticalDropListener(GraphView view) {
    this.view = view;
    // height starts at minHeight, so the rule that height is never below minHeight holds from
    // construction on.
    minHeight = 10;
    height = minHeight;
    width = 100;
    insets = new Insets(0, 10, 0, 0);
    // Integer.MAX_VALUE means new rows may be inserted at any nesting depth.
    maxLevel = Integer.MAX_VALUE;
    layout = new NodePortRealizer();
    feedback = new DelegatingPainter();
  }

  /**
   * Returns the node layout used by this drop listener.
   */
  public NodePortRealizer getLayout() {
    return layout;
  }

  /**
   * Sets the node layout that is to be used by this drop listener.
   */
  public void setLayout(NodePortRealizer layout) {
    this.layout = layout;
  }

  /**
   * Creates a new feedback box for the specified target.
   */
  protected Drawable createFeedbackBox(Rectangle2D target, Insets insets) {
    // A single HighlightIcon is reused, so every call overwrites the bounds and padding of the box
    // returned earlier.
    if (feedbackRenderer == null)
      feedbackRenderer = new HighlightIcon();
    feedbackRenderer.setBounds(target.getX(), target.getY(), target
        .getWidth(), target.getHeight());
    feedbackRenderer.setPadding(insets);
    return feedbackRenderer;
  }

  /**
   * Called by the DragSource during a drag-and-drop operation when the drag
   * operation has encountered the DropTarget.
   * 
   * @param dtde
   *                the DropTargetDragEvent
   */
  public void dragEnter(DropTargetDragEvent dtde) {
    Point p = dtde.getLocation();
    double x = view.toWorldX(p.x);
    double y = view.toWorldY(p.y);
    feedback.setDelegate(createFeedbackBox(new Rectangle2D.Double(x, y, width,
        height), insets));
    // The painter is added here once and removed only in reset(). dragOver swaps only its
    // delegate.
    view.addDrawable(feedback);
    view.updateView();
  }

  /**
   * Called by the DragSource during a drag-and-drop operation when the drag
   * operation has moved over the DropTarget.
   * 
   * @param dtde
   *                the DropTargetDragEvent
   */
  public void dragOver(DropTargetDragEvent dtde) {
    // Does nothing until dragEnter has installed a delegate. After reset() this stays so until the
    // next dragEnter.
    if (feedback.getDelegate() != null) {
      Point p = dtde.getLocation();
      double x = view.toWorldX(p.x);
      double y = view.toWorldY(p.y);
      HitInfo holder = NodePortRealizer.hitTest(view, x, y);
      // These defaults apply when the pointer is not over a table node: the box follows the
      // pointer at the listener's own size.
      double targetY = y;
      double targetX = x;
      double targetWidth = width;
      double targetHeight = height;
      Insets targetInsets = insets;
      Node over = findTarget(holder);
      if (over != null) {
        SnapLine node = findNodeItem(view.getGraph(), over);
        if (node instanceof TableView) {
          hoverNode = (TableView) node;
          updateHoverTarget(hoverNode, x, y);
          if (fixedSize) {
            targetHeight = hoverNode.getDefaultRowHeight();
            targetInsets = hoverNode.getDefaultRowInsets();
          }
          if (hoverTarget instanceof Table && hoverTarget.getRowCount() == 0) {
            // a table without rows: the box keeps following the pointer
          } else if (hoverTarget instanceof Table) {
            // insert at table level
            List rows = hoverTarget.getRows();
            // hoverIndex may equal rows.size(), meaning append. The last row is then used and the
            // box is moved below it by that row's height.
            Row row = (Row) rows.get(rows
                .size() > hoverIndex ? hoverIndex : hoverIndex - 1);
            Rectangle2D rowBounds = row.getBounds();
            double offsetY = (rows.size() <= hoverIndex ? rowBounds
                .getHeight() : 0);
            targetX = rowBounds.getX();
            targetY = rowBounds.getY() + offsetY;
            targetWidth = rowBounds.getWidth();
          } else {
            // insert into a row
            Row row = (Row) hoverTarget;
            List children = row.getRows();
            // In an empty row the box fills the row's inner area. Its height only grows, never
            // below targetHeight.
            if (children.isEmpty()) {
              // row is empty
              // align insertion point with the row
              Rectangle2D rowBounds = row.getBounds();
              Insets rowInsets = row.getInsets();
              if (rowInsets != null) {
                double innerHeight = rowBounds.getHeight() - rowInsets.top
                    - rowInsets.bottom;
                targetX = rowBounds.getX() + rowInsets.left;
                targetY = rowBounds.getY() + rowInsets.top;
                targetWidth = rowBounds.getWidth() - rowInsets.left
                    - rowInsets.right;
                if (innerHeight > targetHeight)
                  targetHeight = innerHeight;
              } else {
                targetX = rowBounds.getX();
                targetY = rowBounds.getY();
                targetWidth = rowBounds.getWidth();
                if (rowBounds.getHeight() > targetHeight)
                  targetHeight = rowBounds.getHeight();
              }
            } else {
              // align insertion point with the neighbouring child row
              boolean after = children.size() > hoverIndex;
              Row child = (Row) children.get(after ? hoverIndex : hoverIndex - 1);
              Rectangle2D childBounds = child.getBounds();
              double offsetY = (after ? 0 : childBounds.getHeight());
              targetX = childBounds.getX();
              targetY = childBounds.getY() + offsetY;
              targetWidth = childBounds.getWidth();
            }
          }
        } else {
          hoverNode = null;
        }
      }
      feedback.setDelegate(createFeedbackBox(new Rectangle2D.Double(targetX,
          targetY, targetWidth, targetHeight), targetInsets));
      view.updateView();
    }
  }

  /**
   * A hit on a node label resolves to that label's node. Any other hit gives null.
   */
  private Node findTarget(HitInfo holder) {
    if (holder.hasNode()) {
      return holder.getNode();
    } else if (holder.hasNodeLabel()) {
      return holder.getNodeLabel().getNode();
    }
    return null;
  }

  /**
   * Called by the DragSource to signal a change in the drop action.
   * 
   * @param dtde
   *                the DropTargetDragEvent
   */
  public void dropActionChanged(DropTargetDragEvent dtde) {
  }

  /**
   * Called when the drag operation has left the DropTarget without dropping.
   * 
   * @param dte
   *                the DropTargetEvent
   */
  public void dragExit(DropTargetEvent dte) {
    reset();
  }

  /**
   * Called when the drag operation ends with a drop on the DropTarget.
   * 
   * @param dtde
   *                the DropTargetDropEvent
   */
  public void drop(DropTargetDropEvent dtde) {
    if (feedback.getDelegate() != null) {
      Point p = dtde.getLocation();
      double x = view.toWorldX(p.x);
      double y = view.toWorldY(p.y);
      HitInfo holder = NodePortRealizer.hitTest(view, x, y);
      Node over = findTarget(holder);
      if (over != null) {
        LayoutGraph net = view.getGraph();
        SnapLine node = findNodeItem(net, over);
        if (node instanceof TableView) {
          hoverNode = (TableView) node;
          updateHoverTarget(hoverNode, x, y);
          if (hoverTarget != null) {
            // beginChange and endChange bracket the backup and the insertion as one change. The
            // finally block ensures endChange runs even if insertion throws.
            net.beginChange();
            try {
              NodeList removed = new NodeList(over);
              net.backupNodes(removed.nodes());
              // The realizer is fetched again after the backup. If it is no longer hoverNode,
              // hoverTarget belongs to the old realizer and is mapped to the matching container of
              // the new one.
              node = findNodeItem(net, over);
              if (node == hoverNode) {
                // same realizer: insert into the hover target
                placeDropped(hoverTarget);
              } else if (node instanceof TableView) {
                // different realizer: insert into its matching target
                placeDropped(NodePortRealizer.findRowContainer(hoverTarget, (TableView) node));
              }
            } finally {
              net.endChange();
            }
          }
        }
      }
    }
    // Runs on every drop, whether or not anything was inserted.
    reset();
  }

  /**
   * Inserts a row at hoverIndex. With fixedSize set, the row keeps whatever insertRow gave it.
   */
  private void placeDropped(RowContainer target) {
    // Read before the insertion changes the parent. It is -1 when the target is not a Row.
    double oldHeight = (target instanceof Row ? ((Row) target)
        .getHeight() : -1);
    Row row = layout.insertRow(target, hoverIndex);
    if (!fixedSize) {
      row.setMinimumHeight(getMinHeight());
      Insets inset = getInsets();
      // The row gets its own copy, so it never shares this listener's Insets instance. Null insets
      // are not copied.
      if (inset != null)
        row.setInsets(new Insets(inset.top, inset.left, inset.bottom,
            inset.right));
      // The parent held no rows before, so the new row takes over the parent's former inner height
      // if that exceeds height. For example, with oldHeight 50, insets 5 + 5 and height 20: 30 <
      // 50, so the row height is 40.
      if (target.getRowCount() == 1) {
        Insets targetInsets = (target instanceof Row ? ((Row) target)
            .getInsets() : null);
        double insetSum = (targetInsets != null ? targetInsets.top
            + targetInsets.bottom : 0);
        double rowHeight = (height + insetSum >= oldHeight) ? height
            : (oldHeight - insetSum);
        layout.setRowHeight(row, rowHeight, false);
      } else {
        layout.setRowHeight(row, height, false);
      }
    }
  }

  /**
   * Resets this drop listeners internal state.
   */
  private void reset() {
    // Safe to call repeatedly. The view is only repainted when feedback was shown.
    if (feedback.getDelegate() != null) {
      feedback.setDelegate(null);
      view.removeDrawable(feedback);
      view.updateView();
    }
    hoverNode = null;
    hoverTarget = null;
    hoverIndex = 0;
  }

  /**
   * Sets hoverTarget and hoverIndex for point (x, y). Level is 1 for a row directly in the table.
   * Deeper rows are replaced by their ancestor at maxLevel. At maxLevel, or within the row's left
   * inset, the row becomes a sibling, placed before or after depending on the vertical half.
   * Otherwise it is a child, placed first if within the top inset, else last.
   */
  private void updateHoverTarget(TableView target, double x, double y) {
    Table table = target.getTable();
    Row row = table.rowAt(x, y);
    if (row != null) {
      int level = 1;
      RowContainer parent = row.getOwner();
      while (parent instanceof Row) {
        ++level;
        parent = ((Row) parent).getOwner();
      }
      if (level > maxLevel) {
        for (int i = level - maxLevel; i > 0; i--) {
          row = (Row) row.getOwner();
        }
        level = maxLevel;
      }
      Rectangle2D bounds = row.getBounds();
      Insets insets = row.getInsets();
      if (level == maxLevel || (insets != null && x < bounds.getX()
          + insets.left)) {
        hoverTarget = row.getOwner();
        if (y < bounds.getY() + bounds.getHeight() / 2) {
          hoverIndex = row.getIndex();
        } else {
          hoverIndex = row.getIndex() + 1;
        }
      } else {
        hoverTarget = row;
        if (insets != null && y < bounds.getY() + insets.top) {
          hoverIndex = 0;
        } else {
          hoverIndex = row.getRowCount();
        }
      }
    } else {
      hoverTarget = table;
      hoverIndex = 0;
      // No row is under the point. Rows are walked top-down from the node's top inset, counting
      // those whose midpoint lies above y. For example, with top 0, inset 10, heights 20 and 30,
      // and y 25: 25 is not below 20, but it is below 30 + 15, so the index is 1.
      double rowY = target.getY() + target.getTopInset();
      Iterator it = table.getRows().iterator();
      while (it.hasNext()) {
        Row next = (Row) it.next();
        if (y < rowY + next.getHeight() / 2)
          break;
        ++hoverIndex;
        rowY += next.getHeight();
      }
    }
  }

  /**
   * Returns the height that is used when a new row is inserted.
   */
  public double getHeight() {
    return height;
  }

  /**
   * Sets the height that is used when a new row is inserted.
   */
  public void setHeight(double height) {
    // Clamped so height never falls below minHeight.
    this.height = Math.max(height, getMinHeight());
  }

  /**
   * Returns the minimum height that is used when a new row is inserted.
   */
  public double getMinHeight() {
    return minHeight;
  }

  /**
   * Sets the minimum height that is used when a new row is inserted.
   */
  public void setMinHeight(double minHeight) {
    this.minHeight = minHeight;
    // Height is raised to keep it at least minHeight. It is never lowered.
    if (minHeight > getHeight())
      setHeight(minHeight);
  }

  /**
   * Returns the insets used when a new row is inserted.
   */
  public Insets getInsets() {
    return insets;
  }

  /**
   * Sets the insets used when a new row is inserted.
   */
  public void setInsets(Insets insets) {
    this.insets = insets;
  }

  /**
   * Returns the maximum nesting level at which new rows are inserted.
   */
  public int getMaxLevel() {
    return maxLevel;
  }

  /**
   * Sets the maximum nesting level at which new rows are inserted.
   * Values less than 1 are ignored.
   */
  public void setMaxLevel(int maxLevel) {
    // Values below 1 are ignored.
    if (maxLevel > 0)
      this.maxLevel = maxLevel;
  }

  /**
   * Returns whether new rows keep the default size and insets of the target
   * node instead of this listener's height and insets.
   */
  public boolean isFixedSize() {
    return fixedSize;
  }

  /**
   * Specifies whether new rows keep the default size and insets of the
   * target node instead of this listener's height and insets.
   */
  public void setFixedSize(boolean fixedSize) {
    this.fixedSize = fixedSize;
  }

  /**
   * Returns the width of the feedback box shown when entering the view.
   */
  public double getWidth() {
    return width;
  }

  /**
   * Sets the width of the feedback box shown when entering the view.
   */
  public void setWidth(double width) {
    // Only affects the default feedback box width. Inserted rows take their width from the layout.
    this.width = width;
  }

  /**
   * Returns the realizer of the specified node in the specified graph.
   */
  private static SnapLine findNodeItem(LayoutGraph net, Node node) {
    return NodePortRealizer.getRealizer(net, node);
  }
}
