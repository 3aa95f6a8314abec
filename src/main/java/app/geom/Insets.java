/*
 * Four immutable inset values that compare and hash by value.
 */
package app.geom;

/**
 * Immutable insets of a box.
 */
public class Insets {
  public final double top;
  public final double left;
  public final double bottom;
  public final double right;

  public Insets(final double top, final double left, final double bottom, final double right) {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  public boolean equals(final Object o) {
    if (!(o instanceof Insets)) return false;
    final Insets i = (Insets) o;
    return i.top == this.top && i.left == this.left && i.bottom == this.bottom && i.right == this.right;
  }

  public int hashCode() {
    // Multiplication binds before ^, so the four hashes are weighted 1, 3, 7 and 11; swapping two
    // sides then usually changes the hash.
    return Double.hashCode(this.top) ^ Double.hashCode(this.left) * 3
        ^ Double.hashCode(this.bottom) * 7 ^ Double.hashCode(this.right) * 11;
  }
}
