package app.table;

import app.view.Drawable;
import graph.base.Edge;
import graph.base.Node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Paints a graph's realizers and some added items into an area of the given size, the world
 * point at the centre shown at the area's middle (of the size set when the centre was set) and
 * enlarged by the zoom. renderTo picks the target; the graph's draw then hands its edges and
 * nodes in.
 */
class ItemPainter
{
	private LayoutGraph graph;
	private int width;
	private int height;
	private double zoom = 1;
	private double centerX;
	private double centerY;
	private double anchorX;
	private double anchorY;
	private final List items = new ArrayList();
	private Graphics2D target;
	
	void setGraph(final LayoutGraph graph) {
		this.graph = graph;
	}
	
	void setSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}
	
	void setZoom(final double zoom) {
		this.zoom = zoom;
	}
	
	void setCenter(final double x, final double y) {
		this.centerX = x;
		this.centerY = y;
		this.anchorX = this.width / 2.0;
		this.anchorY = this.height / 2.0;
	}
	
	void addItem(final Drawable item) {
		this.items.add(item);
	}
	
	void removeItem(final Drawable item) {
		this.items.remove(item);
	}
	
	/**
	 * Clears the area to white and sets up the world transform on the graphics for the painting
	 * that follows.
	 */
	void renderTo(final Graphics2D graphics) {
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, this.width, this.height);
		graphics.translate(this.anchorX, this.anchorY);
		graphics.scale(this.zoom, this.zoom);
		graphics.translate(-this.centerX, -this.centerY);
		this.target = graphics;
	}
	
	void paintEdge(final Edge edge) {
		this.graph.getRealizer(edge).paint(this.target);
	}
	
	void paintNode(final Node node) {
		this.graph.getBounds(node).paint(this.target);
	}
	
	/**
	 * Paints the added items over the graph.
	 */
	void paintItems() {
		for (Iterator I = this.items.iterator(); I.hasNext(); )
			((Drawable) I.next()).paint(this.target);
	}
}
