/*
 * Draws a selection outline around its bounds plus one dividing line across it, vertical or
 * horizontal, at an offset measured from the left or top edge.
 */
package app.view.drop;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

class SelectionMarker extends BoundedShape {
  private double position;
  private boolean vertical;
  private Color color;
  private Stroke stroke;

  {
    this.color = new Color(0x0, 0xDE, 0x0, 0xC0);
    this.stroke = new BasicStroke(2.0f);
  }

  public void paint(final Graphics2D gc) {
    gc.setColor(this.color);
    gc.setStroke(this.stroke);
    final int x = (int) this.x;
    final int y = (int) this.y;
    final int w = (int) this.width;
    final int h = (int) this.height;
    final int pos = (int) this.getPosition();
    gc.drawRect(x, y, w, h);
    // A vertical marker draws at x + position from top to bottom; e.g. x 100 and position 30 put
    // the line at x 130. Otherwise the line runs across at y + position.
    if (this.isVertical()) {
      gc.drawLine(x + pos, y, x + pos, y + h);
    } else {
      gc.drawLine(x, y + pos, x + w, y + pos);
    }
  }

  public double getPosition() {
    return this.position;
  }

  public void setPosition(final double position) {
    this.position = position;
  }

  public boolean isVertical() {
    return this.vertical;
  }

  public void setVertical(final boolean vertical) {
    this.vertical = vertical;
  }

}
