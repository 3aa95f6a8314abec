/*
 * Holds an edge's drawing state: source and target ports, bends and visibility. The end points
 * come from the ports applied to the realizers of the edge's end nodes in its graph. The path and
 * the painting are built from those points and the bends.
 */
package app.table;

import graph.base.Edge;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * The realizer of an edge: its ports on the source and target node, its bends and visibility.
 */
public class EdgeView {
  /**
   * Set by LayoutGraph.setRealizer; the bounds, point, path and paint methods all need it set.
   */
  Edge edge;
  private boolean visible = true;
  /**
   * Each edge gets its own port objects, starting at (0, 0).
   */
  private NodePort sourcePort = new NodePort(0, 0);
  private NodePort targetPort = new NodePort(0, 0);
  private final BendList bends = new BendList();

  public Edge getEdge() {
    return this.edge;
  }

  public boolean isVisible() {
    return this.visible;
  }

  public void setVisible(final boolean visible) {
    this.visible = visible;
  }

  public NodePort getSourcePort() {
    return this.sourcePort;
  }

  public void setSourcePort(final NodePort port) {
    this.sourcePort = port;
  }

  public NodePort getTargetPort() {
    return this.targetPort;
  }

  public void setTargetPort(final NodePort port) {
    this.targetPort = port;
  }

  /**
   * Looked up in the graph on every call, so a realizer swapped in by backupNodes or undo is
   * picked up.
   */
  public SnapLine getSourceBounds() {
    return this.edge.getGraph().getBounds(this.edge.source());
  }

  public SnapLine getTargetBounds() {
    return this.edge.getGraph().getBounds(this.edge.target());
  }

  public Point2D getSourcePoint() {
    final SnapLine b = getSourceBounds();
    return new Point2D.Double(this.sourcePort.getX(b), this.sourcePort.getY(b));
  }

  public Point2D getTargetPoint() {
    final SnapLine b = getTargetBounds();
    return new Point2D.Double(this.targetPort.getX(b), this.targetPort.getY(b));
  }

  /**
   * The bends, from source to target.
   */
  public BendList bends() {
    // The live list, not a copy: changing it changes the edge's path.
    return this.bends;
  }

  public Bend addBend(final double x, final double y) {
    // A fresh DefaultBendHandler on each call appends the bend at the end, next to the target.
    return new DefaultBendHandler().addBend(this, x, y);
  }

  /**
   * The polyline from the source point through the bends to the target point.
   */
  public GeneralPath getPath() {
    return new DefaultPathCalculator().calculatePath(this);
  }

  public void paint(final Graphics2D g) {
    // An invisible edge draws nothing, and its path is not even computed.
    if (!this.visible) return;
    g.setColor(Color.BLACK);
    g.draw(getPath());
  }
}
