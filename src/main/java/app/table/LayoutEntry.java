package app.table;

import app.geom.Box;
import app.geom.PointD;
import app.geom.Size;
import app.layout.LayoutModel;
import graph.base.Node;

import java.awt.geom.Rectangle2D;

/**
 * A node label: its size, its placer (the label model) and its position (the model parameter).
 */
public class LayoutEntry {
  SnapLine owner;
  private LayoutModel placer;
  private Object position;
  private double width;
  private double height;

  public LayoutEntry(final double width, final double height) {
    this.width = width;
    this.height = height;
  }

  /**
   * A copy of another label, not yet held by a realizer.
   */
  public LayoutEntry(final LayoutEntry other) {
    this(other.width, other.height);
    this.placer = other.placer;
    this.position = other.position;
  }

  /**
   * The node realizer holding this label, or null.
   */
  public Object getOwner() {
    return this.owner;
  }

  /**
   * The node of the owner realizer, or null.
   */
  public Node getNode() {
    return this.owner != null ? this.owner.getNode() : null;
  }

  public LayoutModel getPlacer() {
    return this.placer;
  }

  public void setPlacer(final LayoutModel placer) {
    this.placer = placer;
  }

  /**
   * The placer's parameter telling where the label stands.
   */
  public Object getPosition() {
    return this.position;
  }

  public void setPosition(final Object position) {
    this.position = position;
  }

  public Size getSize() {
    return new Size(this.width, this.height);
  }

  public void setSize(final double width, final double height) {
    this.width = width;
    this.height = height;
  }

  /**
   * The label's box as its placer computes it; without a placer it stands at the owner's
   * upper left corner.
   */
  public Rectangle2D getBounds() {
    PointD p = null;
    if (this.placer != null) p = this.placer.getLocation(this);
    if (p == null) p = this.owner != null ? new PointD(this.owner.getX(), this.owner.getY()) : PointD.ORIGIN;
    return new Rectangle2D.Double(p.x, p.y, this.width, this.height);
  }

  /**
   * Moves the label's box to (x, y): its placer gives the position for that box. Without a placer
   * the label stays where it is.
   */
  public void setLocation(final double x, final double y) {
    if (this.placer != null) this.position = this.placer.findPosition(this, new Box(x, y, this.width, this.height));
  }

  public void includeBounds(final Rectangle2D r) {
    r.add(getBounds());
  }
}
