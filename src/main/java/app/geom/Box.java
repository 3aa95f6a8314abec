package app.geom;

/**
 * An immutable rectangle: its upper left corner and its size.
 */
public class Box extends Size {
  public final double x;
  public final double y;

  public Box(final double x, final double y, final double width, final double height) {
    super(width, height);
    this.x = x;
    this.y = y;
  }
}
