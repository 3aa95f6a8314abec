package app.view.drop;

import app.geom.Box;
import app.geom.PointD;
import app.geom.Size;
import app.layout.LayoutModel;
import app.table.LayoutEntry;

import java.util.Collection;
import java.util.Iterator;

/**
 * Label model of a table node that binds its labels to tracks: a position is a SidePosition
 * naming the track's lock. Subclasses place a label relative to its track and map a moved label
 * box back to a position.
 */
public abstract class LabelPlacerBase implements LayoutModel {
    private final double margin;

    LabelPlacerBase( double margin ) {
        this.margin = margin;
    }

    /**
     * Distance kept between a label and the border of its track.
     */
    public double getMargin() {
        return margin;
    }

    /**
     * Inside, centred, bound to no track yet.
     */
    public Object getDefaultPosition() {
        return new SidePosition( null, true, 0.5d );
    }

    abstract SidePosition computeSegmentPosition( Box label, TrackBase node );

    abstract PointD computeLabelLocation( Size labelSize, TrackBase node, SidePosition position );

    /**
     * The tracks of the table that labels of this model can be bound to.
     */
    abstract Collection getTracks( Table model );

    /**
     * Places the label by its track; null when the label's track is not in its table.
     */
    public PointD getLocation( LayoutEntry label ) {
        SidePosition position = getSidePosition( label.getPosition() );
        TrackBase track = (TrackBase)findModel( (TableView)label.getOwner(), this, position );
        if( track == null ) {
            return null;
        }
        return computeLabelLocation( label.getSize(), track, position );
    }

    /**
     * The position on the label's track that matches the box; the label keeps its position when
     * its track is not in its table.
     */
    public Object findPosition( LayoutEntry label, Box box ) {
        TrackBase track = (TrackBase)findModel( (TableView)label.getOwner(), this,
            getSidePosition( label.getPosition() ) );
        if( track == null ) {
            return label.getPosition();
        }
        return computeSegmentPosition( box, track );
    }

    /**
     * Whether the position places its label inside its track.
     */
    public static boolean isInside( Object position ) {
        return getSidePosition( position ).inside;
    }

    static SidePosition getSidePosition( Object position ) {
        return (SidePosition)position;
    }

    /**
     * The track of the table whose lock the position names, or null.
     */
    static Object findModel( TableView table, LabelPlacerBase placer, SidePosition position ) {
        for( Iterator it = placer.getTracks( table.getTable() ).iterator(); it.hasNext(); ) {
            TrackBase track = (TrackBase)it.next();
            if( track.lock == position.lock ) {
                return track;
            }
        }
        return null;
    }
}
