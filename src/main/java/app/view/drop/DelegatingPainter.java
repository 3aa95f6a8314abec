package app.view.drop;

import app.view.Drawable;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Forwards painting to a replaceable delegate. With no delegate it paints nothing.
 */
class DelegatingPainter implements Drawable {
    
    public Drawable getDelegate() {
        return delegate;
    }

    /**
     *
     * @param p may be <code>null</code>, which is treated like an
     *  empty painter implementation that paints nothing.
     */
    public void setDelegate( Drawable p ) {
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

    private Drawable delegate;
}
