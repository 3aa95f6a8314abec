package app.view.drop;

import java.awt.geom.Rectangle2D;

/**
 * Base interface for all node models.
 */
public interface NodeView extends ColumnContainer {

    ColumnContainer getOwner();

    void setOwner( ColumnContainer owner );

    int getOrder();

    void setOrder( int order );

    /**
     * Resets the model.
     */
    void reset();

    app.graph.GraphItem getGeometry();

    /**
     * Checks whether the entity is currently visible.
     */
    boolean isVisible();

    /**
     * Marks the entity as (in)visible.
     */
    void setVisible(boolean visible);

    void setX( double minWidth );

    double getY();

    void setY( double width );

    double getX();

    Rectangle2D getBounds();

    boolean isLocked();

    /**
     * Margins reserved around the node for its labels. LayoutAdapter reports them as the node's
     * insets.
     */
    void setLabelBox( app.geom.Insets labelBox );

    app.geom.Insets getLabelBox();
}
