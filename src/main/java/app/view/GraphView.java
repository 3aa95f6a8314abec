package app.view;

import app.table.LayoutGraph;
import graph.base.EdgeCursor;
import graph.base.Node;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import javax.swing.JComponent;

/**
 * A Swing view of a graph. World coordinates map to view pixels by the zoom and the view point,
 * the world point shown at the upper left corner. Drawables are painted over the graph.
 */
public class GraphView extends JComponent {
  private LayoutGraph graph;
  private double zoom = 1;
  private double viewX;
  private double viewY;
  private final List drawables = new ArrayList();

  public GraphView(final LayoutGraph graph) {
    this.graph = graph;
  }

  public LayoutGraph getGraph() {
    return this.graph;
  }

  /**
   * Shows another graph; listeners of the "Graph2D" property are told.
   */
  public void setGraph(final LayoutGraph graph) {
    final LayoutGraph old = this.graph;
    this.graph = graph;
    firePropertyChange("Graph2D", old, graph);
    updateView();
  }

  public double getZoom() {
    return this.zoom;
  }

  public void setZoom(final double zoom) {
    this.zoom = zoom;
  }

  public void setViewPoint(final double x, final double y) {
    this.viewX = x;
    this.viewY = y;
  }

  public double toWorldX(final int x) {
    return this.viewX + x / this.zoom;
  }

  public double toWorldY(final int y) {
    return this.viewY + y / this.zoom;
  }

  public void addDrawable(final Drawable drawable) {
    this.drawables.add(drawable);
    repaint();
  }

  public void removeDrawable(final Drawable drawable) {
    this.drawables.remove(drawable);
    repaint();
  }

  /**
   * The drawables shown over the graph.
   */
  public Collection getItems() {
    return Collections.unmodifiableList(this.drawables);
  }

  public void updateView() {
    repaint();
  }

  protected void paintComponent(final Graphics g) {
    final Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.scale(this.zoom, this.zoom);
      g2.translate(-this.viewX, -this.viewY);
      for (EdgeCursor ec = this.graph.edges(); ec.ok(); ec.next())
        this.graph.getRealizer(ec.edge()).paint(g2);
      for (Iterator I = this.graph.nodes(); I.hasNext(); )
        this.graph.getBounds((Node) I.next()).paint(g2);
      for (Iterator I = new ArrayList(this.drawables).iterator(); I.hasNext(); )
        ((Drawable) I.next()).paint(g2);
    } finally {
      g2.dispose();
    }
  }
}
