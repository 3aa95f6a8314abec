package polyline.router.layout;

import java.util.HashMap;

/**
 * The ports of one edge: the candidates for its source end, its port list, and what its route
 * asks of each port.
 */
class PortInfo {
	final PortList candidates;
	final PortList ports;
	private final HashMap routes = new HashMap();

	PortInfo(PortList candidates, PortList ports) {
		this.candidates = candidates;
		this.ports = ports;
	}

	void setRoute(Port port, PortRoute route) {
		this.routes.put(port, route);
	}

	/**
	 * The route's demand on the port, or null when the route has none.
	 */
	PortRoute routeFor(Port port) {
		return (PortRoute)this.routes.get(port);
	}
}
