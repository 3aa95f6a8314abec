package app.table;

import java.awt.geom.Rectangle2D;

/**
 * A port: a point given by its offset from the centre of a node.
 */
public class NodePort {
  SnapLine owner;
  private final double dx;
  private final double dy;

  public NodePort(final double dx, final double dy) {
    this.dx = dx;
    this.dy = dy;
  }

  public NodePort(final NodePort other) {
    this(other.dx, other.dy);
  }

  public double getX(final SnapLine bounds) {
    return bounds.getCenterX() + this.dx;
  }

  public double getY(final SnapLine bounds) {
    return bounds.getCenterY() + this.dy;
  }

  /**
   * Adds this port's location on its node to the rectangle.
   */
  public void includeBounds(final Rectangle2D r) {
    if (this.owner != null) r.add(getX(this.owner), getY(this.owner));
  }
}
