package app.table;

import app.geom.PointD;
import graph.base.Edge;
import graph.base.EdgeCursor;
import graph.base.Node;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Moves a node together with the ends of its edges. An edge end follows the node only in the
 * coordinates its flags leave free; in the others it keeps its place, and its port is shifted
 * to keep it there.
 */
class NodeMover
{
	private final LayoutGraph graph;
	private final byte endFlags;
	
	NodeMover(final LayoutGraph graph, final byte endFlags) {
		this.graph = graph;
		this.endFlags = endFlags;
	}
	
	/**
	 * Moves the node by dx, dy. When all its edges are self-loops, their bends move with it too.
	 */
	void moveBy(final Node node, final double dx, final double dy) {
		final EdgeEndpointSet edges = new EdgeEndpointSet();
		for (EdgeCursor ec = node.outEdges(); ec.ok(); ec.next()) {
			edges.addSource(ec.edge());
		}
		for (EdgeCursor ec = node.inEdges(); ec.ok(); ec.next()) {
			edges.addTarget(ec.edge());
		}
		edges.setOffset(new PointD(dx, dy));
		final List ends = new ArrayList();
		for (Iterator I = edges.sourceIterator(); I.hasNext(); ) {
			ends.add(createEnd(this.graph.getRealizer((Edge)I.next()), true));
		}
		for (Iterator I = edges.targetIterator(); I.hasNext(); ) {
			ends.add(createEnd(this.graph.getRealizer((Edge)I.next()), false));
		}
		final SnapLine bounds = this.graph.getBounds(node);
		bounds.setLocation(bounds.getX() + dx, bounds.getY() + dy);
		final PointD offset = edges.getOffset();
		for (Iterator I = ends.iterator(); I.hasNext(); ) {
			((EdgeEnd)I.next()).moveBy(offset.x, offset.y);
		}
		if (!edges.isEmpty() && edges.isAllSelfLoops()) {
			for (Iterator I = edges.sourceIterator(); I.hasNext(); ) {
				for (Iterator J = this.graph.getRealizer((Edge)I.next()).bends().iterator(); J.hasNext(); ) {
					final Bend bend = (Bend)J.next();
					bend.setLocation(bend.getX() + offset.x, bend.getY() + offset.y);
				}
			}
		}
	}
	
	/**
	 * The source or target end of the edge, anchored where it is now. Moving it sets the port
	 * that puts the end at its new place.
	 */
	private EdgeEnd createEnd(final EdgeView edge, final boolean source) {
		final Point2D point = source ? edge.getSourcePoint() : edge.getTargetPoint();
		return new EdgeEnd(new PointD(point.getX(), point.getY()), this.endFlags) {
			public void moveBy(final double dx, final double dy) {
				final PointD moved = pointAt(dx, dy);
				final SnapLine bounds = source ? edge.getSourceBounds() : edge.getTargetBounds();
				final NodePort port = new NodePort(moved.x - bounds.getCenterX(), moved.y - bounds.getCenterY());
				if (source) {
					edge.setSourcePort(port);
				}
				else {
					edge.setTargetPort(port);
				}
			}
		};
	}
}
