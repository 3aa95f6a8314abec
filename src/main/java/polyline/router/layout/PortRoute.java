package polyline.router.layout;

/**
 * What the route of an edge asks of one of its ports: the bounds the port should lie in.
 */
class PortRoute {
	private final PortBounds bounds;

	PortRoute(PortBounds bounds) {
		this.bounds = bounds;
	}

	PortBounds getBounds() {
		return this.bounds;
	}
}
