package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Base of node painters: paintNode paints through paint, and subclasses bracket their drawing
 * with prepareGraphics and restoreGraphics so that the colour and stroke they set do not leak.
 */
public abstract class PainterBase implements Painter {
  private Color color;
  private Stroke stroke;

  public void paintNode(final SnapLine realizer, final Graphics2D g) {
    paint(realizer, g);
  }

  public abstract void paint(SnapLine realizer, Graphics2D g);

  /**
   * Remembers the colour and stroke of the graphics context.
   */
  protected void prepareGraphics(final Graphics2D g) {
    this.color = g.getColor();
    this.stroke = g.getStroke();
  }

  /**
   * Sets back the colour and stroke that prepareGraphics remembered.
   */
  protected void restoreGraphics(final Graphics2D g) {
    g.setColor(this.color);
    g.setStroke(this.stroke);
  }
}
