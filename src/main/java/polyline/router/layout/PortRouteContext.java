package polyline.router.layout;

/**
 * Measures routes between ports, for the search that picks a common port of an edge group.
 */
interface PortRouteContext {
	/**
	 * The cost of a route segment from one port to another.
	 */
	double cost(Port from, Port to);
}
