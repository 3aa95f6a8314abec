package polyline.router.layout;

/**
 * A port of a route: its owner, the side of the owner it must keep (null: any), its position, the
 * port before it on the route, whether the router may move it, and its offset.
 */
class Port {
	private final PortOwner owner;
	private final Object side;
	private PortBounds position;
	private Port previous;
	private boolean fixed;
	private double offset;

	Port(PortOwner owner, Object side, PortBounds position, boolean fixed) {
		this.owner = owner;
		this.side = side;
		this.position = position;
		this.fixed = fixed;
	}

	/**
	 * A copy with the same owner, side, position, previous port, fixing and offset.
	 */
	Port(Port port) {
		this(port.owner, port.side, port.position, port.fixed);
		this.previous = port.previous;
		this.offset = port.offset;
	}

	PortOwner getOwner() {
		return this.owner;
	}

	Object getSide() {
		return this.side;
	}

	PortBounds getPosition() {
		return this.position;
	}

	void setPosition(PortBounds position) {
		this.position = position;
	}

	void setPrevious(Port previous) {
		this.previous = previous;
	}

	void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	void setOffset(double offset) {
		this.offset = offset;
	}
}
