/*
 * An immutable point, compared and hashed by its coordinates, with a shared origin constant.
 */
package app.geom;

/**
 * An immutable point.
 */
public final class PointD {
  /**
   * Used, for example, by LayoutEntry.getBounds when a label has neither placer nor owner.
   */
  public static final PointD ORIGIN = new PointD(0, 0);

  public final double x;
  public final double y;

  public PointD(final double x, final double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return this.x;
  }

  public double getY() {
    return this.y;
  }

  public boolean equals(final Object o) {
    return o instanceof PointD && ((PointD) o).x == this.x && ((PointD) o).y == this.y;
  }

  public int hashCode() {
    // The x hash is scaled by 31 before adding y's, so (1, 2) and (2, 1) usually hash differently.
    return Double.hashCode(this.x) * 31 + Double.hashCode(this.y);
  }
}
