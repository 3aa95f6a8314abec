/*
 * Holds a double-precision bounding box that subclasses paint from; setBounds stores it and
 * getBounds hands it out as an int Rectangle.
 */
package app.view.drop;

import app.view.Drawable;

import java.awt.Rectangle;

abstract class BoundedShape implements Drawable {
  protected double x;
  protected double y;
  protected double width;
  protected double height;


  public void setBounds(final double x, final double y,
                        final double w, final double h) {
    this.x = x;
    this.y = y;
    // Rounded up, so 10.2 is stored as 11.
    this.width = Math.ceil(w);
    this.height = Math.ceil(h);
  }

  public Rectangle getBounds() {
    return new Rectangle((int) this.x, (int) this.y,
        (int) this.width, (int) this.height);
  }

}
