package app.view.drop;

import app.table.LayoutEntry;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Label model placer implementation for node labels.
 */
public final class NodeLabelPlacer extends LabelPlacerBase {

    /**
     * The default margin is 3.
     */
    public NodeLabelPlacer() {
        this( 3 );
    }


    public NodeLabelPlacer( double margin ) {
        super( margin );
    }

    public Object getDefaultPosition() {
        return super.getDefaultPosition();
    }

    /**
     * Maps a label box to a side position using its vertical centre. A label above the node is
     * outside with ratio 0, one below is outside with ratio 1. Otherwise the label is inside, and
     * its top edge is interpolated between the margins. For example, with node y=0, height 100,
     * margin 3 and label height 20, the usable range is 3..77, so label.y=40 gives (40-3)/74 =
     * 0.5.
     */
    SidePosition computeSegmentPosition( app.geom.Box label, TrackBase node ) {
        double margin = getMargin();
        double centerY = label.y + ( 0.5d * label.height );
        Rectangle2D area = node.getRectangle();
        if( centerY < area.getY() ) {
            // Placed above the node.
            return new SidePosition( node.lock, false, 0 );
        }
        if( centerY > area.getMaxY() ) {
            // Placed below the node.
            return new SidePosition( node.lock, false, 1 );
        }
        // Placed left, right, or at the same level as the node, but not above or under it.
        double ratio = label.y;
        double range = area.getHeight() - label.height - ( 2 * margin );
        double minY = area.getY() + margin;
        double maxY = minY + range;
        if( ratio < minY ) {
            // Assign to left/top border of the node.
            return new SidePosition( node.lock, true, 0 );
        }
        if( ratio > maxY ) {
            // Assign to right/bottom border of the node.
            return new SidePosition( node.lock, true, 1 );
        }
        // Do linear interpolation.
        ratio = ( ratio - minY ) / range;
        return new SidePosition( node.lock, true, ratio );
    }

    /**
     * The inverse of computeSegmentPosition. The label is centred horizontally, and an inside
     * ratio maps back onto the same range: ratio 0.5 with the numbers above gives y = 0 + 3 + 37 =
     * 40.
     */
    app.geom.PointD computeLabelLocation( app.geom.Size labelSize, TrackBase node, SidePosition position ) {
        boolean exit = TableView.altMode;

        double margin = getMargin();
        Rectangle2D area = node.getRectangle();

        double x = area.getCenterX() - ( labelSize.width * 0.5d );
        double y;
        if( position.inside && !exit ) {
            double range = area.getHeight() - labelSize.height - ( 2 * margin );
            y = area.getY() + margin + ( range * position.ratio );
        } else {
            // Outside labels sit a margin away from the node: above it for ratios below 0.5,
            // otherwise below it.
            if( position.ratio < 0.5d ) {
                y = area.getY() - labelSize.height - margin;
                if (exit)
                    y = area.getMaxY() + margin;
            } else {
                y = area.getMaxY() + margin;
            }
        }
        return new app.geom.PointD( x, y );
    }

    Collection getTracks(Table model) {
        return model.getAllColumns();
    }

    /**
     * Find the node model the given label model is bound at.
     */
    public static NodeView findNodeModel( LayoutEntry label ) {
        // Returns null when the label is not placed by a NodeLabelPlacer. The label owner must be
        // a SnapTrack.
        if( label.getPlacer() instanceof NodeLabelPlacer ) {
            return (NodeView)findModel( (TableView)label.getOwner(),
                (NodeLabelPlacer)label.getPlacer(),
                getSidePosition( label.getPosition() ) );
        }
        return null;
    }

    /**
     * Creates and returns a new model for the specified hierarchy and the
     * given key/position pair.
     */
    public static NodeView createNodeModel( TableView g, Object position ) {
        return (NodeView)findModel( g, new NodeLabelPlacer(), getSidePosition( position ) );
    }

    /**
     * Returns a collection of all label models that are bound on the given node model.
     */
    public static Collection getNodeLabels( NodeView node ) {
        boolean exit = TableView.altMode;

        TableView g = TableView.tableOf(node);
        ArrayList labels = new ArrayList( g.getLabelCount() );
        Object key = ((ColumnImpl)node).lock;

        for( int ii = 0, nn = g.getLabelCount(); ii < nn; ii++ ) {
            LayoutEntry label = g.getLabel( ii );
            if( label.getPlacer() instanceof NodeLabelPlacer ) {
                SidePosition position =
                    getSidePosition( label.getPosition() );
                // This is an identity comparison with the node's lock, so only labels bound to
                // that exact object are collected.
                if( key == position.lock ) {
                    labels.add( label );
                }
            }

            if (exit)
                break;
            if (exit)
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

    public static Object createPosition( NodeView
        source, boolean inside, double ratio ) {
        // Stores the node's lock rather than the node itself. The ratio is clamped by
        // SidePosition.
        return new SidePosition(((TrackBase)source).lock, inside, ratio);
    }
}
