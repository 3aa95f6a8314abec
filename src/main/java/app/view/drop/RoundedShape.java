/*
 * Records a rounded rectangle's origin, width and arc sizes and starts an empty path. rounded is
 * true only when both arc sizes are positive, so an arc of 0 by 5 counts as square.
 */
package app.view.drop;

import java.awt.geom.GeneralPath;

final class RoundedShape {

    RoundedShape( double x, double y, double width, double arcWidth, double arcHeight ) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
        this.rounded = arcWidth > 0 && arcHeight > 0;
        this.path = new GeneralPath ();
    }

    final double x;
    final double y;
    final double arcWidth;
    final double arcHeight;
    final double width;
    final GeneralPath path;
    final boolean rounded;
}
