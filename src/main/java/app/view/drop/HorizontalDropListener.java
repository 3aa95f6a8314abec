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
 * drop operations for a horizontal tabular NodeRealizer and that performs
 * the necessary layout changes after a successful drop operation.
 */
public class HorizontalDropListener implements DropTargetListener {
  private GraphView view;
  private DelegatingPainter feedback;
  private HighlightIcon feedbackRenderer;
  private double height;
  private double minWidth;
  private double width;
  private Insets insets;
  private int maxLevel;
  private NodePortRealizer layout;

  /**
   * Hover state: set while a drag is over a table node and cleared by reset(). Drop recomputes
   * these fields from the drop point.
   */
  private TableView hoverNode = null;
  private ColumnContainer hoverTarget = null;
  private int hoverIndex;

  private boolean fixedSize = false;

  /**
   * Creates and configures a new drop listener for the specified
   * <code>view</code>.
   */
  public HorizontalDropListener(GraphView view) {
    this.view = view;
    minWidth = 10;
    // width starts at minWidth, so the rule that width is never below minWidth holds from
    // construction on.
    width = minWidth;
    height = 100;
    insets = new Insets(10, 0, 0, 0);
    // Integer.MAX_VALUE means new columns may be inserted at any nesting depth.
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
    // Does nothing until dragEnter has installed a delegate.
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
            targetWidth = hoverNode.getDefaultColumnWidth();
            targetInsets = hoverNode.getDefaultColumnInsets();
          }
          if (hoverTarget instanceof Table && hoverTarget.getColumnCount() == 0) {
            // a table without columns: the box keeps following the pointer
          } else if (hoverTarget instanceof Table) {
            // insert at table level
            List cols = hoverTarget.getColumns();
            // hoverIndex may equal cols.size(), meaning append. The last column is then used and
            // the box is moved right by that column's width.
            NodeView col = (NodeView) cols
                .get(cols.size() > hoverIndex ? hoverIndex
                    : hoverIndex - 1);
            Rectangle2D colBounds = col.getBounds();
            double offsetX = (cols.size() <= hoverIndex ? colBounds
                .getWidth() : 0);
            targetX = colBounds.getX() + offsetX;
            targetY = colBounds.getY();
            targetHeight = colBounds.getHeight();
          } else {
            // insert into a column
            NodeView col = (NodeView) hoverTarget;
            List children = col.getColumns();
            // In an empty column the box fills the column's inner area. Its width only grows,
            // never below targetWidth.
            if (children.isEmpty()) {
              // col is empty
              // align insertion point with the column
              Rectangle2D colBounds = col.getBounds();
              Insets colInsets = col.getLabelBox();
              if (colInsets != null) {
                double innerWidth = colBounds.getWidth() - colInsets.left
                    - colInsets.right;
                targetX = colBounds.getX() + colInsets.left;
                targetY = colBounds.getY() + colInsets.top;
                targetHeight = colBounds.getHeight() - colInsets.top
                    - colInsets.bottom;
                if (innerWidth > targetWidth)
                  targetWidth = innerWidth;
              } else {
                targetX = colBounds.getX();
                targetY = colBounds.getY();
                targetHeight = colBounds.getHeight();
                if (colBounds.getWidth() > targetWidth)
                  targetWidth = colBounds.getWidth();
              }
            } else {
              // align insertion point with the neighbouring child column
              boolean after = children.size() > hoverIndex;
              NodeView child = (NodeView) children
                  .get(after ? hoverIndex : hoverIndex - 1);
              Rectangle2D childBounds = child.getBounds();
              double offsetX = (after ? 0 : childBounds.getWidth());
              targetX = childBounds.getX() + offsetX;
              targetY = childBounds.getY();
              targetHeight = childBounds.getHeight();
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
              // The realizer is fetched again after the backup. If it differs from hoverNode,
              // hoverTarget is mapped to the matching container of the new realizer.
              node = findNodeItem(net, over);
              if (node == hoverNode) {
                // same realizer: insert into the hover target
                placeDropped(hoverTarget);
              } else if (node instanceof TableView) {
                // different realizer: insert into its matching target
                placeDropped(NodePortRealizer.findColumnContainer(hoverTarget, (TableView) node));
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

  private void placeDropped(ColumnContainer target) {
    // Read from getX() before the insertion changes the parent. It is -1 when the target is not a
    // NodeView.
    double oldWidth = (target instanceof NodeView ? ((NodeView) target)
        .getX() : -1);
    NodeView col = layout.insertColumn(target, hoverIndex);
    if (!fixedSize) {
      col.setX(getMinWidth());
      Insets inset = getInsets();
      // The column gets its own copy, so it never shares this listener's Insets instance.
      if (inset != null)
        col.setLabelBox(new Insets(inset.top, inset.left, inset.bottom,
            inset.right));
      // The parent held no columns before. For example, with width 20, label box left + right of
      // 10 and oldWidth 50: 30 < 50, so colWidth is 40.
      if (target.getColumnCount() == 1) {
        Insets targetInsets = (target instanceof NodeView ? ((NodeView) target)
            .getLabelBox() : null);
        double insetSum = (targetInsets != null ? targetInsets.left
            + targetInsets.right : 0);
        double colWidth = (width + insetSum >= oldWidth) ? width
            : (oldWidth - insetSum);
        layout.setColumnWidth(col, colWidth, false);
      } else {
        layout.setColumnWidth(col, width, false);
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
   * Sets hoverTarget and hoverIndex for point (x, y). Columns deeper than maxLevel are replaced by
   * their ancestor at maxLevel. At maxLevel, or within the top label box inset, the column becomes
   * a sibling, placed before or after depending on the horizontal half. Otherwise it is a child,
   * placed first if within the left inset, else last.
   */
  private void updateHoverTarget(TableView target, double x, double y) {
    Table table = target.getTable();
    NodeView column = table.columnAt(x, y);
    if (column != null) {
      int level = 1;
      ColumnContainer parent = column.getOwner();
      while (parent instanceof NodeView) {
        ++level;
        parent = ((NodeView) parent).getOwner();
      }
      if (level > maxLevel) {
        for (int i = level - maxLevel; i > 0; i--) {
          column = (NodeView) column.getOwner();
        }
        level = maxLevel;
      }
      Rectangle2D bounds = column.getBounds();
      Insets insets = column.getLabelBox();
      if (level == maxLevel || (insets != null && y < bounds.getY()
          + insets.top)) {
        hoverTarget = column.getOwner();
        if (x < bounds.getX() + bounds.getWidth() / 2) {
          hoverIndex = column.getOrder();
        } else {
          hoverIndex = column.getOrder() + 1;
        }
      } else {
        hoverTarget = column;
        if (insets != null && x < bounds.getX() + insets.left) {
          hoverIndex = 0;
        } else {
          hoverIndex = column.getColumnCount();
        }
      }
    } else {
      hoverTarget = table;
      hoverIndex = 0;
      // No column is under the point. The walk starts at the node's left inset and counts the
      // columns whose midpoint test passes. colX advances by each column's getX() value.
      double colX = target.getX() + target.getLeftInset();
      Iterator it = table.getColumns().iterator();
      while (it.hasNext()) {
        NodeView col = (NodeView) it.next();
        if (x < colX + col.getX() / 2)
          break;
        ++hoverIndex;
        colX += col.getX();
      }
    }
  }

  /**
   * Returns the width that is used when a new column is inserted.
   */
  public double getWidth() {
    return width;
  }

  /**
   * Sets the width that is used when a new column is inserted.
   */
  public void setWidth(double w) {
    // Clamped so width never falls below minWidth.
    width = Math.max(w, getMinWidth());
  }

  /**
   * Returns the minimum width that is used when a new column is inserted.
   */
  public double getMinWidth() {
    return minWidth;
  }

  /**
   * Sets the minimum width that is used when a new column is inserted.
   */
  public void setMinWidth(double minWidth) {
    this.minWidth = minWidth;
    // Width is raised to keep it at least minWidth. It is never lowered.
    if (minWidth > getWidth())
      setWidth(minWidth);
  }

  /**
   * Returns the insets used when a new column is inserted.
   */
  public Insets getInsets() {
    return insets;
  }

  /**
   * Sets the insets used when a new column is inserted.
   */
  public void setInsets(Insets insets) {
    this.insets = insets;
  }

  /**
   * Returns the maximum nesting level at which new columns are inserted.
   */
  public int getMaxLevel() {
    return maxLevel;
  }

  /**
   * Sets the maximum nesting level at which new columns are inserted.
   * Values less than 1 are ignored.
   */
  public void setMaxLevel(int maxLevel) {
    // Values below 1 are ignored.
    if (maxLevel > 0)
      this.maxLevel = maxLevel;
  }

  /**
   * Returns whether new columns keep the default size and insets of the
   * target node instead of this listener's width and insets.
   */
  public boolean isFixedSize() {
    return fixedSize;
  }

  /**
   * Specifies whether new columns keep the default size and insets of the
   * target node instead of this listener's width and insets.
   */
  public void setFixedSize(boolean fixedSize) {
    this.fixedSize = fixedSize;
  }

  /**
   * Returns the height of the feedback box shown when entering the view.
   */
  public double getHeight() {
    return height;
  }

  /**
   * Sets the height of the feedback box shown when entering the view.
   */
  public void setHeight(double height) {
    // Only affects the default feedback box height.
    this.height = height;
  }

  /**
   * Returns the realizer of the specified node in the specified graph.
   */
  private static SnapLine findNodeItem(LayoutGraph net, Node node) {
    return NodePortRealizer.getRealizer(net, node);
  }
}
