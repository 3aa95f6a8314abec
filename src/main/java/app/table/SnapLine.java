/*
 * Keeps a node's frame as its upper left corner plus width and height, along with its visibility,
 * labels and ports. The centre is derived from the frame, and setCenter and setLocation both go
 * through setFrame while keeping the current size. Labels and ports take this realizer as their
 * owner when added, which lets a NodePort turn its centre offset into a point. The copy
 * constructor and createCopy give the copy new label and port objects.
 */
package app.table;

import graph.base.Node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The realizer of a node: its frame, visibility, labels and ports.
 */
public class SnapLine {
  public static boolean enabled;
  public static boolean shortCircuit;

  Node node;
  private double x;
  private double y;
  /**
   * A new realizer is 30 by 30 with its corner at the origin.
   */
  private double width = 30;
  private double height = 30;
  private boolean visible = true;
  private final List labels = new ArrayList();
  private final List ports = new ArrayList();

  public SnapLine() {
  }

  /**
   * Copies the frame, visibility, labels and ports of another realizer.
   */
  public SnapLine(final SnapLine other) {
    // The node is not copied, so the copy is set on no node.
    this.x = other.x;
    this.y = other.y;
    this.width = other.width;
    this.height = other.height;
    this.visible = other.visible;
    // Each label and port is copied and owned by the new realizer, so the two share no entries.
    for (Iterator I = other.labels.iterator(); I.hasNext(); )
      addChild(new LayoutEntry((LayoutEntry) I.next()));
    for (Iterator I = other.ports.iterator(); I.hasNext(); )
      addPort(new NodePort((NodePort) I.next()));
  }

  /**
   * The node this realizer is set on, or null.
   */
  public Node getNode() {
    return this.node;
  }

  public double getX() {
    return this.x;
  }

  public double getY() {
    return this.y;
  }

  public double getWidth() {
    return this.width;
  }

  public double getHeight() {
    return this.height;
  }

  /**
   * Example: x 10 and width 30 give centre x 25.
   */
  public double getCenterX() {
    return this.x + this.width / 2;
  }

  public double getCenterY() {
    return this.y + this.height / 2;
  }

  public void setFrame(final double x, final double y, final double width, final double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public void setLocation(final double x, final double y) {
    setFrame(x, y, this.width, this.height);
  }

  public void setCenter(final double x, final double y) {
    // Example: centre (50, 50) on a 30 by 30 frame puts the corner at (35, 35).
    setLocation(x - this.width / 2, y - this.height / 2);
  }

  public boolean isVisible() {
    return this.visible;
  }

  public void setVisible(final boolean visible) {
    this.visible = visible;
  }

  public boolean contains(final double px, final double py) {
    // Edges count as inside: with x 0 and width 30, px 30 is contained.
    return px >= this.x && px <= this.x + this.width && py >= this.y && py <= this.y + this.height;
  }

  public Rectangle2D getBoundingBox() {
    // A new rectangle is made on each call, so changing it does not move the node.
    return new Rectangle2D.Double(this.x, this.y, this.width, this.height);
  }

  public int getLabelCount() {
    return this.labels.size();
  }

  public LayoutEntry getLabel(final int index) {
    return (LayoutEntry) this.labels.get(index);
  }

  /**
   * The first label, or null.
   */
  public LayoutEntry getLabel() {
    return this.labels.isEmpty() ? null : (LayoutEntry) this.labels.get(0);
  }

  /**
   * Adds a label to this realizer.
   */
  public void addChild(final LayoutEntry label) {
    label.owner = this;
    this.labels.add(label);
  }

  public int getPortCount() {
    return this.ports.size();
  }

  public NodePort getPort(final int index) {
    return (NodePort) this.ports.get(index);
  }

  public void addPort(final NodePort port) {
    // This owner is what NodePort.includeBounds measures the port's offset from, using its centre.
    port.owner = this;
    this.ports.add(port);
  }

  /**
   * A copy of this realizer for another node or for a backup.
   */
  public SnapLine createCopy() {
    return new SnapLine(this);
  }

  /**
   * Paints the node as a filled, outlined rectangle.
   */
  public void paint(final Graphics2D g) {
    // An invisible realizer paints nothing.
    if (!this.visible) return;
    final Rectangle2D r = getBoundingBox();
    g.setColor(Color.LIGHT_GRAY);
    g.fill(r);
    g.setColor(Color.BLACK);
    g.draw(r);
  }
}
