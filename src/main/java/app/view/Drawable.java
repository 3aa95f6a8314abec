package app.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something painted over the graph in a view.
 */
public interface Drawable {
  void paint(Graphics2D g);

  Rectangle getBounds();
}
