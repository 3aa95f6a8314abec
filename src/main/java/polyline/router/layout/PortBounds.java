package polyline.router.layout;

/**
 * Where a port is, or where a route wants it: a point of the drawing.
 */
class PortBounds {
	private final double x;
	private final double y;

	PortBounds(double x, double y) {
		this.x = x;
		this.y = y;
	}

	double getX() {
		return this.x;
	}

	double getY() {
		return this.y;
	}

	boolean matches(PortBounds other) {
		return this.x == other.x && this.y == other.y;
	}
}
