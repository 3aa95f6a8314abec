/*
 * Adapts LineSink to AWT drawing: each line passed in is stroked on the Graphics2D given at
 * construction, with that context's current stroke and color.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

class LineDrawer implements LineSink {

    private final Graphics2D graphics;
    private final Renderer owner;

    LineDrawer(Renderer renderer, Graphics2D g) {
        owner = renderer;
        graphics = g;
    }

    public void drawLine(Line2D line) {
        graphics.draw(line);
    }
}
