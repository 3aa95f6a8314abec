/*
 * A mutable grid entry holding a value, a size, a position and a selection flag, each read and
 * written through its own getter and setter.
 */
package app.layout.grid;

/**
 * An item of the grid model: a value, a size along the grid and a position.
 */
public class GridItem {
  private double value;
  private double size;
  /**
   * Position and selection are not set by the constructor, so a new item starts at position 0 and
   * unselected.
   */
  private double position;
  private boolean selected;

  public GridItem(final double value, final double size) {
    this.value = value;
    this.size = size;
  }

  public double getValue() {
    return this.value;
  }

  public void setValue(final double value) {
    this.value = value;
  }

  public double getSize() {
    return this.size;
  }

  public void setSize(final double size) {
    this.size = size;
  }

  public double getPosition() {
    return this.position;
  }

  public void setPosition(final double position) {
    this.position = position;
  }

  public boolean isSelected() {
    return this.selected;
  }

  public void setSelected(final boolean selected) {
    this.selected = selected;
  }
}
