package app.graph;

import java.awt.geom.Rectangle2D;

/**
 * A part of a drawn graph that occupies a rectangle.
 */
public interface GraphItem {
  Rectangle2D getBounds();
}
