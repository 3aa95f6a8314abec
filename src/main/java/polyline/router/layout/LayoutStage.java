package polyline.router.layout;

import app.table.LayoutGraph;

/**
 * The router as its extensions see it: the graph it routes, its settings, and the routing pass
 * under way.
 */
interface LayoutStage {
	LayoutGraph getGraph();

	RoutingSettings getSettings();

	/**
	 * The pass that routes the graph's edges now, or null between passes.
	 */
	LayoutContext getRouting();
}
