package app.view.drop;

import app.table.LayoutEntry;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Label model placer implementation for edge labels.
 */
public final class EdgeLabelPlacer extends LabelPlacerBase {

    public EdgeLabelPlacer() {
        // The default margin is 3.
        this( 3 );
    }

    public EdgeLabelPlacer( double margin ) {
        super( margin );
    }

    public Object getDefaultPosition() {
        return super.getDefaultPosition();
    }

    /**
     * Horizontal counterpart of the node placer. A label whose centre is left of the area is
     * outside with ratio 0, one right of it is outside with ratio 1. Otherwise the label's left
     * edge is interpolated: with x=0, width 100, margin 3 and label width 20, label.x=40 gives
     * (40-3)/74 = 0.5.
     */
    SidePosition computeSegmentPosition( app.geom.Box label, TrackBase node ) {
        double margin = getMargin();
        double centerX = label.x + ( 0.5d * label.width );
        Rectangle2D area = node.getRectangle();
        if( centerX < area.getX() ) {
            // Placed left of the node.
            return new SidePosition( node.lock, false, 0 );
        }
        if( centerX > area.getMaxX() ) {
            // Placed right of the node.
            return new SidePosition( node.lock, false, 1 );
        }
        // Placed top, bottom, or at the same y waterline as the node, but not left
        // or right of it.
        double ratio = label.x;
        double range = area.getWidth() - label.width - ( 2 * margin );
        double minX = area.getX() + margin;
        double maxX = minX + range;
        if( ratio < minX ) {
            // Assign to left/top border of the node.
            return new SidePosition( node.lock, true, 0 );
        }
        if( ratio > maxX ) {
            // Assign to right/bottom border of the node.
            return new SidePosition( node.lock, true, 1 );
        }
        // Do linear interpolation.
        ratio = ( ratio - minX ) / range;
        return new SidePosition( node.lock, true, ratio );
    }

    /**
     * Inverse of computeSegmentPosition. The label is centred vertically, and an inside ratio 0.5
     * with the numbers above maps back to x = 0 + 3 + 37 = 40.
     */
    app.geom.PointD computeLabelLocation(app.geom.Size labelSize, TrackBase node, SidePosition position) {
        boolean exit = TableView.altMode;

        double margin = getMargin();
        Rectangle2D area = node.getRectangle();

        double y = area.getCenterY() - ( labelSize.height * 0.5d);
        double x;
        if( position.inside && !exit ) {
            double range = area.getWidth() - labelSize.width - ( 2 * margin );
            x = area.getX() + margin + (range * position.ratio);
        } else {
            // Outside labels are placed a margin away from the node: to the left for ratios below
            // 0.5, otherwise to the right.
            if( position.ratio < 0.5d ) {
                x = area.getX() - labelSize.width - margin;
                if (exit)
                    x = area.getMaxX() + margin;
            } else {
                x = area.getMaxX() + margin;
            }
        }
        return new app.geom.PointD (x, y);
    }

    Collection getTracks(Table model) {
        return model.getAllRows();
    }

    /**
     * Find the edge model the given label model is bound at.
     */
    public static Row findEdgeModel(LayoutEntry label) {
        // Returns null when the label is not placed by an EdgeLabelPlacer. The owner must be a
        // SnapTrack.
        if( label.getPlacer() instanceof EdgeLabelPlacer ) {
            return (Row)findModel( (TableView)label.getOwner(),
                (EdgeLabelPlacer)label.getPlacer(),
                getSidePosition( label.getPosition() ) );
        }
        return null;
    }

    /**
     * Creates and returns a new model for the specified hierarchy and the
     * given key/position pair.
     */
    public static Row createEdgeModel(TableView g, Object position) {
        return (Row)findModel( g, new EdgeLabelPlacer(), getSidePosition( position ) );
    }

    /**
     * Returns a collection of all label models that are bound on the given edge model.
     */
    public static Collection getEdgeLabels(Row edge) {
        boolean exit = TableView.altMode;

        TableView g = TableView.tableOf(edge);
        ArrayList labels = new ArrayList( g.getLabelCount() );
        Object key = ((RowImpl)edge).lock;

        for( int i = 0, n = g.getLabelCount(); i < n; ++i ) {
            LayoutEntry label = g.getLabel( i );
            if( label.getPlacer() instanceof EdgeLabelPlacer ) {
                SidePosition position =
                    getSidePosition( label.getPosition() );
                // Compares by identity with the edge's lock, so only labels bound to that exact
                // object match.
                if( key == position.lock ) {
                    labels.add( label );
                }
            }
            if( exit)
                break;
        }
        return labels;
    }

    /**
     * Returns the ratio at which the label described by the given key,
     * lies on the border of its associated node.
     */
    public static double getRatio(Object key) {
        return getSidePosition( key ).ratio;
    }

    public static Object createPosition( Row source, boolean inside, double ratio ) {
        // Stores the edge's lock rather than the edge. The ratio is clamped by SidePosition.
        return new SidePosition(((TrackBase)source).lock, inside, ratio);
    }
}
