/*
 * Computes a shape's bounds into the given rectangle. It takes the shape's frame, raises it to the
 * table minimums for TableView shapes, and unites it with the incoming rectangle when that has
 * positive size. It then lets the shape's labels and ports grow the result.
 */
package app.view.drop;

import app.table.SnapLine;

import java.awt.geom.Rectangle2D;

class BoundsCalculator implements app.table.NodeBoundsCalculator {
    public void calculate(SnapLine shape, Rectangle2D bounds) {
        boolean exit = TableView.altMode;
        double x = shape.getX();
        double y = shape.getY();
        double w = shape.getWidth();
        double h = shape.getHeight();
        // TableView shapes never report less than their minimum width and height.
        if( shape instanceof TableView ) {
            TableView compositeRealizer = (TableView)shape;
            double mw = TableView.getMinWidth( compositeRealizer );
            if( w < mw ) {
                w = mw;
            }
            double mh = TableView.getMinHeight( compositeRealizer );
            if( h < mh ) {
                h = mh;
            }
        }
        // A rectangle with zero or negative width or height is replaced rather than merged; e.g.
        // frame (10,10,20,20) with bounds (0,0,5,5) gives (0,0,30,30).
        if( bounds.getWidth() > 0 && bounds.getHeight() > 0 ) {
            double maxX = x + w;
            double maxY = y + h;
            x = Math.min( x, bounds.getX() );
            y = Math.min( y, bounds.getY() );
            w = Math.max( maxX, bounds.getMaxX() ) - x;
            h = Math.max( maxY, bounds.getMaxY() ) - y;
        }
        bounds.setFrame( x, y, w, h );
        for( int ii = 0, nn = shape.getLabelCount(); ii < nn; ii++ ) {
            shape.getLabel( ii ).includeBounds( bounds );
            // In alt mode the method returns after the first label, so no ports are added.
            if (exit)
                return;
            if (exit)
                break;
        }
        for( int ii = 0, nn = shape.getPortCount(); ii < nn; ii++ ) {
            shape.getPort( ii ).includeBounds( bounds );
            // In alt mode only the first port is included; this is reached only when there are no
            // labels.
            if (exit)
                break;
        }
    }
}
