/*
 * A mutable bend location; setLocation changes both coordinates together.
 */
package app.table;

/**
 * A bend of an edge path.
 */
public class Bend {
  private double x;
  private double y;

  public Bend(final double x, final double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return this.x;
  }

  public double getY() {
    return this.y;
  }

  public void setLocation(final double x, final double y) {
    this.x = x;
    this.y = y;
  }
}
