package app.table;

import graph.base.Edge;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.Iterator;

/**
 * The realizer of an edge: its ports on the source and target node, its bends and visibility.
 */
public class EdgeView {
  Edge edge;
  private boolean visible = true;
  private NodePort sourcePort = new NodePort(0, 0);
  private NodePort targetPort = new NodePort(0, 0);
  private final EdgeSnapSegments bends = new EdgeSnapSegments();

  public EdgeView() {
  }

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
  public EdgeSnapSegments bends() {
    return this.bends;
  }

  public Bend addBend(final double x, final double y) {
    final Bend bend = new Bend(x, y);
    this.bends.add(bend);
    return bend;
  }

  /**
   * The polyline from the source point through the bends to the target point.
   */
  public GeneralPath getPath() {
    final GeneralPath path = new GeneralPath();
    final Point2D s = getSourcePoint();
    path.moveTo((float) s.getX(), (float) s.getY());
    for (Iterator I = this.bends.iterator(); I.hasNext(); ) {
      final Bend b = (Bend) I.next();
      path.lineTo((float) b.getX(), (float) b.getY());
    }
    final Point2D t = getTargetPoint();
    path.lineTo((float) t.getX(), (float) t.getY());
    return path;
  }

  public void paint(final Graphics2D g) {
    if (!this.visible) return;
    g.setColor(Color.BLACK);
    g.draw(getPath());
  }
}
