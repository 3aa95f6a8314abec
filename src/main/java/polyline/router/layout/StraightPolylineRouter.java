package polyline.router.layout;

import app.table.EdgeView;
import app.table.LayoutGraph;
import app.table.NodePort;
import app.table.SnapLine;
import graph.base.DataProvider;
import graph.base.Edge;
import graph.base.EdgeCursor;
import graph.base.Node;
import graph.layout.PortCandidateKeys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * STAND-IN for a polyline edge router, which this library does not have: it only routes each edge
 * as a straight polyline between one port on its source node and one on its target node, and
 * drives the extension {@link PolylineEdgeLayout} through its hooks in the order the extension
 * expects (install; per pass assignGroupWidths; per edge updateCurrentGroup, addGroupPorts,
 * routeEdges, getGroupOffset; then processEdgeGroups; uninstall).
 *
 * An edge end uses the port given by {@link PortTypeKeys}, else the cheapest of the candidates
 * given by {@link PortCandidateKeys}, else the point where the line between the two node centres
 * leaves the node. The source port is chosen among the end's candidates and the ports the
 * extension adds. The ports chosen are written to the edge's {@link EdgeView}.
 */
public class StraightPolylineRouter implements LayoutStage, PortRouteContext {
	private static final Object NORTH = "north";
	private static final Object EAST = "east";
	private static final Object SOUTH = "south";
	private static final Object WEST = "west";

	private final LayoutGraph graph;
	private final RoutingSettings settings;
	private final RouterExtension extension = new PolylineEdgeLayout();
	private LayoutContext routing;

	public StraightPolylineRouter(LayoutGraph graph, EdgeDescriptor defaultDescriptor, double groupSpacing) {
		this.graph = graph;
		this.settings = new RoutingSettings(defaultDescriptor, this, new SpacingSettings(groupSpacing));
	}

	public LayoutGraph getGraph() {
		return this.graph;
	}

	public RoutingSettings getSettings() {
		return this.settings;
	}

	public LayoutContext getRouting() {
		return this.routing;
	}

	/**
	 * The length of the straight segment between the ports.
	 */
	public double cost(Port from, Port to) {
		return Math.hypot(to.getPosition().getX() - from.getPosition().getX(), to.getPosition().getY() - from.getPosition().getY());
	}

	/**
	 * Routes every edge that the settings do not exclude: sets the source and target port of its
	 * EdgeView and removes its bends.
	 */
	public void route() {
		this.extension.install(this);
		LayoutContext context = new LayoutContext(this.graph, this.settings);
		for (EdgeCursor edges = this.graph.edges(); edges.ok(); edges.next()) {
			Edge edge = edges.edge();
			if (!this.settings.isExcluded(edge, this.graph)) {
				PortList candidates = endPorts(context, edge, true);
				Port target = cheapest(endPorts(context, edge, false).toList(), candidates.get(0));
				PortList ports = new PortList();
				ports.add(cheapest(candidates.toList(), target));
				ports.add(target);
				context.add(edge, new PortInfo(candidates, ports));
			}
		}
		this.routing = context;
		this.extension.assignGroupWidths(context);

		for (EdgeCursor edges = context.edges(); edges.ok(); edges.next()) {
			Edge edge = edges.edge();
			context.setEdge(edge);
			this.extension.updateCurrentGroup(context);
			PortInfo info = context.getPortInfos().infoForEdge(edge);
			ArrayList sources = info.candidates.toList();
			this.extension.addGroupPorts(sources);
			Port target = info.ports.get(1);
			Port source = cheapest(sources, target);
			info.ports.set(0, source);
			target.setPrevious(source);
			info.setRoute(source, new PortRoute(source.getPosition()));
			info.setRoute(target, new PortRoute(target.getPosition()));
			context.getRoutedPorts().put(edge, info.ports);
			this.extension.routeEdges(context);
			for (int i = 0; i < info.ports.size(); ++i) {
				Port port = info.ports.get(i);
				port.setOffset(this.extension.getGroupOffset(port));
			}
		}
		this.extension.processEdgeGroups(context);

		for (EdgeCursor edges = context.edges(); edges.ok(); edges.next()) {
			Edge edge = edges.edge();
			PortList ports = context.getRoutedPorts().lookup(edge);
			EdgeView view = this.graph.getRealizer(edge);
			view.setSourcePort(nodePort(ports.get(0), edge.source()));
			view.setTargetPort(nodePort(ports.get(ports.size() - 1), edge.target()));
			view.bends().clear();
		}
		this.routing = null;
		this.extension.uninstall();
	}

	/**
	 * The ports the edge may use at one end.
	 */
	private PortList endPorts(LayoutContext context, Edge edge, boolean atSource) {
		Node node = atSource ? edge.source() : edge.target();
		Node other = atSource ? edge.target() : edge.source();
		PortOwner owner = context.ownerOf(node);
		SnapLine box = this.graph.getBounds(node);
		DataProvider fixed = this.graph.getDataProvider(atSource ? PortTypeKeys.SOURCE_PORT_KEY : PortTypeKeys.TARGET_PORT_KEY);
		DataProvider candidates = this.graph.getDataProvider(atSource ? PortCandidateKeys.SOURCE_CANDIDATES_KEY : PortCandidateKeys.TARGET_CANDIDATES_KEY);
		PortList ports = new PortList();
		if (fixed != null && fixed.get(edge) != null) {
			NodePort port = (NodePort)fixed.get(edge);
			ports.add(new Port(owner, sideOf(box, port), new PortBounds(port.getX(box), port.getY(box)), true));
		} else if (candidates != null && candidates.get(edge) != null) {
			for (Iterator it = ((List)candidates.get(edge)).iterator(); it.hasNext(); ) {
				NodePort port = (NodePort)it.next();
				ports.add(new Port(owner, null, new PortBounds(port.getX(box), port.getY(box)), false));
			}
		} else {
			double dx = this.graph.getCenterX(other) - box.getCenterX();
			double dy = this.graph.getCenterY(other) - box.getCenterY();
			double t = Math.min(box.getWidth() / 2 / Math.abs(dx), box.getHeight() / 2 / Math.abs(dy));
			if (Double.isInfinite(t)) {
				// both centres at one point: the port is the centre
				t = 0.0D;
			}
			ports.add(new Port(owner, null, new PortBounds(box.getCenterX() + dx * t, box.getCenterY() + dy * t), false));
		}
		return ports;
	}

	/**
	 * The side of the node box that a port lies towards.
	 */
	private static Object sideOf(SnapLine box, NodePort port) {
		double dx = port.getX(box) - box.getCenterX();
		double dy = port.getY(box) - box.getCenterY();
		if (Math.abs(dx) * box.getHeight() >= Math.abs(dy) * box.getWidth()) {
			return dx >= 0 ? EAST : WEST;
		}
		return dy >= 0 ? SOUTH : NORTH;
	}

	private Port cheapest(List ports, Port to) {
		Port best = null;
		for (int i = 0; i < ports.size(); ++i) {
			Port port = (Port)ports.get(i);
			if (best == null || cost(port, to) < cost(best, to)) {
				best = port;
			}
		}
		return best;
	}

	private NodePort nodePort(Port port, Node node) {
		return new NodePort(port.getPosition().getX() - this.graph.getCenterX(node), port.getPosition().getY() - this.graph.getCenterY(node));
	}
}
