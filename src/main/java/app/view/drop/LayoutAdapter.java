/*
 * Adapts node views and a LayoutInfo to LayoutConnector over a horizontal range. A node's position
 * is read from its X, its extent from its Y, its insets from its label box and its children from
 * its columns. The range limits come from the rectangle's left and right edges. Entries and stored
 * insets come from the shared LayoutInfo.
 */
package app.view.drop;

import graph.base.Node;
import app.table.LayoutGraph;

import java.awt.geom.Rectangle2D;
import java.util.Collection;

/**
 * LayoutConnector for node models within the given bounds.
 */
final class LayoutAdapter implements LayoutConnector {
   /**
    * Both arguments are kept by reference, so later changes to the rectangle or the LayoutInfo
    * show through the getters.
    */
   LayoutAdapter(Rectangle2D box, LayoutInfo info) {
      this.bounds = box;
      this.info = info;
   }

   public double getPosition(Object obj) {
       return ((NodeView)obj).getX();
   }

   public void setPosition(Object obj, double width) {
       ((NodeView)obj).setY(width);
   }

   public double getExtent(Object obj) {
       return ((NodeView)obj).getY();
   }

   public app.geom.Insets getInsets(Object obj) {
       return ((NodeView)obj).getLabelBox();
   }

   public int getIndex(Object obj) {
       return ((NodeView)obj).getOrder();
   }

   public Collection getChildren(Object obj) {
       return ((NodeView)obj).getColumns();
   }

   public app.geom.Insets createInsets(double left, double right) {
       return new app.geom.Insets(0.0D, left, 0.0D, right);
   }

   public double getTop(app.geom.Insets margins) {
       return margins.top;
   }

   public double getBottom(app.geom.Insets margins) {
       return margins.bottom;
   }

   public double getLeft(app.geom.Insets margins) {
       return margins.left;
   }

   public double getRight(app.geom.Insets margins) {
       return margins.right;
   }

   /**
    * The range runs from the rectangle's left edge to its right edge; e.g. x 10 and width 200 give
    * 10 to 210.
    */
   public double getMin() {
       return bounds.getX();
   }

   public double getMax() {
       return bounds.getMaxX();
   }

   public double getNodePosition(LayoutGraph layoutgraph, Node node) {
       return layoutgraph.getX( node );
   }

   public Collection getEntries() {
       return info.entries;
   }

   /**
    * Yields null for objects with no stored insets, since the index is a HashMap.
    */
   public app.geom.Insets getStoredInsets(Object obj) {
       return (app.geom.Insets)info.index.get(obj);
   }

   private final Rectangle2D bounds;
   private final LayoutInfo info;
}
