/*
 * Paints a rectangular shape in up to three layers: a border band between its outer bounds and an
 * inner frame shrunk by the insets, an outline, and an accent fill. The constructor's flag decides
 * whether the outer frame is stroked or the band is filled. TableView.altMode, read once per
 * paint, adds or removes layers. Subclasses supply the styles and insets that drive each layer.
 */
package app.view.drop;

import app.table.PainterBase;
import app.table.SnapLine;

import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

abstract class BorderedShapePainter extends PainterBase {
    
    /**
     * Creates an instance.
     */
    BorderedShapePainter( boolean outlined ) {
        this.outlined = outlined;
    }

    public void paint( SnapLine shape, Graphics2D g ) {
        if( shape.isVisible() ) {
            // restoreGraphics runs in finally, so the state set here is undone even when painting
            // throws.
            prepareGraphics( g );
            try {
                paintShape( shape, g, false );
            } finally {
                restoreGraphics( g );
            }
        }
    }

    /**
     * Returns the styles used to paint the given shape.
     */
    abstract ElementStyles getStyles( SnapLine shape );

    /**
     * Returns the insets of the shape.
     */
    abstract app.geom.Insets getInsets( SnapLine shape );

    protected void paintShape( SnapLine shape, Graphics2D g, boolean forExport ) {
        boolean exit = TableView.altMode;

        Rectangle2D rect = SnapHelper.getBounds( shape );
        double x = rect.getX();
        double y = rect.getY();
        double w = rect.getWidth();
        double h = rect.getHeight();

        TableView table = SnapHelper.asTable( shape );
        ElementStyles styles = getStyles( shape );

        app.geom.Insets insets = getInsets( shape );
        // && binds tighter than ||, so the band is handled when some inset is positive and either
        // a border color exists or both stroke and fill color exist.
        if( ( insets.top > 0 || insets.left > 0 || insets.bottom > 0 ||
            insets.right > 0 ) &&
            ( styles.getBorderColor( table ) != null
                || styles.getStroke( table ) != null &&
                    styles.getFillColor( table ) != null ) ) {
            // Example: bounds (0,0,100,50) with insets of 5 on every side give the inner frame
            // (5,5,90,40).
            double ix = x + insets.left;
            double iy = y + insets.top;
            double iw = w - insets.left - insets.right;
            double ih = h - insets.top - insets.bottom;

            if( outlined ) {
                if( styles.getStroke( table ) != null &&
                    styles.getFillColor( table ) != null ) {
                    rect.setFrame( x, y, w, h );
                    g.setStroke( styles.getStroke( table ));
                    g.setColor( styles.getFillColor( table ) );
                    g.draw( rect );
                    if (exit) {
                        if( styles.getBorderColor( table ) != null ) {
                            // The band is the outer rectangle minus the inner one as an Area, so
                            // the inner region stays unpainted.
                            Area area = new Area( rect );
                            rect.setFrame( ix, iy, iw, ih );
                            area.subtract( new Area( rect ) );
                            g.setColor( styles.getBorderColor( table ));
                            g.fill( area );
                        }
                    }
                }
            } else {
                if( styles.getBorderColor( table ) != null ) {
                    Area area = new Area( rect );
                    rect.setFrame( ix, iy, iw, ih );
                    area.subtract( new Area( rect ) );
                    g.setColor( styles.getBorderColor( table ) );
                    g.fill( area );
                }
            }
            // From here on rect is the inner frame, so the outline and accent fill stay inside the
            // band; without a band rect keeps the outer bounds.
            rect.setFrame( ix, iy, iw, ih );
        }
        if( outlined ) {
            // An outlined shape lacking either the border stroke or the line color gets neither
            // outline nor accent fill.
            if( styles.getBorderStroke( table ) == null ||
                styles.getLineColor( table ) == null ) {
                return;
            }
            g.setStroke( styles.getBorderStroke( table ) );
            g.setColor( styles.getLineColor( table ) );
            g.draw( rect );
            // Outside alt mode an outlined shape ends with its outline; the accent fill is reached
            // only by non-outlined shapes or in alt mode.
            if (!exit)
                return;
        }
        if( styles.getAccentColor( table ) != null ) {
            g.setColor( styles.getAccentColor( table ) );
            g.fill( rect );
        }
    }

    /**
     * When true the outer frame is stroked and an outline drawn; when false the band is filled and
     * the accent fill always follows.
     */
    private final boolean outlined;
}
