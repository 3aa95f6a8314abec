package app.view.drop;

import app.table.Painter;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Forwards painting to a replaceable delegate. With no delegate it paints nothing.
 */
class DelegatingPainter implements Painter {
    
    public Painter getDelegate() {
        return delegate;
    }

    /**
     *
     * @param p may be <code>null</code>, which is treated like an
     *  empty painter implementation that paints nothing.
     */
    public void setDelegate( Painter p ) {
        delegate = p;
    }

    public void paint(Graphics2D g) {
        if( delegate != null ) {
            delegate.paint(g);
        }
    }

    public Rectangle getBounds() {
        // With no delegate this returns an empty rectangle at the origin, a new instance on each
        // call.
        return delegate != null ? delegate.getBounds() : new Rectangle();
    }

    private Painter delegate;
}
