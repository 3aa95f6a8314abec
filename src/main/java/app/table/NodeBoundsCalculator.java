package app.table;

import java.awt.geom.Rectangle2D;

/**
 * Computes the bounds of a node realizer with its labels and ports.
 */
public interface NodeBoundsCalculator {
  /**
   * Puts the bounds of the shape, its labels and its ports into the rectangle; a rectangle that
   * is not empty is widened instead.
   */
  void calculate(SnapLine shape, Rectangle2D bounds);
}
