package polyline.router.layout;

import app.table.LayoutGraph;
import graph.base.Edge;

/**
 * The settings of a router: the descriptor of its edges, the context that measures routes, which
 * edges it leaves alone, and its spacings.
 */
class RoutingSettings {
	private final EdgeDescriptor defaultDescriptor;
	private final PortRouteContext routeContext;
	private final SpacingSettings spacingSettings;

	RoutingSettings(EdgeDescriptor defaultDescriptor, PortRouteContext routeContext, SpacingSettings spacingSettings) {
		this.defaultDescriptor = defaultDescriptor;
		this.routeContext = routeContext;
		this.spacingSettings = spacingSettings;
	}

	EdgeDescriptor getDefaultDescriptor() {
		return this.defaultDescriptor;
	}

	/**
	 * The descriptor of an edge: these settings give every edge the default one.
	 */
	EdgeDescriptor getDescriptor(Edge edge) {
		return this.defaultDescriptor;
	}

	PortRouteContext getRouteContext() {
		return this.routeContext;
	}

	/**
	 * Self-loops and edges not in the graph are not routed.
	 */
	boolean isExcluded(Edge edge, LayoutGraph graph) {
		return edge.isSelfLoop() || !graph.contains(edge);
	}

	SpacingSettings getSpacingSettings() {
		return this.spacingSettings;
	}
}
