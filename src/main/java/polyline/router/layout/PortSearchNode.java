package polyline.router.layout;

import graph.base.ObjectList;

import java.util.ArrayList;

/**
 * A step of the search for the ports that a batch of grouped routes share: the routes are the
 * port lists of the given infos, and the step settles their port at one index.
 */
class PortSearchNode {
	private final ArrayList infos;
	private final int index;
	private final PortRouteContext context;

	PortSearchNode(ArrayList infos, int index, PortRouteContext context) {
		this.infos = infos;
		this.index = index;
		this.context = context;
	}

	/**
	 * Puts one common port at this index into every list: of the lists' ports here, the one with
	 * the least cost to the lists' neighbouring ports. Returns the step for the next index when the
	 * lists also meet there (their next ports are on one owner and side), else no step.
	 */
	ObjectList expand() {
		Port common = null;
		double least = 0.0D;
		for (int i = 0; i < this.infos.size(); ++i) {
			Port candidate = ports(i).get(this.index);
			double cost = 0.0D;
			for (int j = 0; j < this.infos.size(); ++j) {
				PortList ports = ports(j);
				if (this.index > 0) {
					cost += this.context.cost(ports.get(this.index - 1), candidate);
				}
				if (this.index + 1 < ports.size()) {
					cost += this.context.cost(candidate, ports.get(this.index + 1));
				}
			}
			if (common == null || cost < least) {
				common = candidate;
				least = cost;
			}
		}

		boolean meetNext = true;
		Port next = null;
		for (int i = 0; i < this.infos.size(); ++i) {
			PortList ports = ports(i);
			ports.set(this.index, common);
			if (this.index + 1 < ports.size()) {
				Port port = ports.get(this.index + 1);
				port.setPrevious(common);
				if (next == null) {
					next = port;
				} else if (!next.getOwner().equals(port.getOwner()) || next.getSide() != port.getSide()
						|| next.getSide() != null && !next.getPosition().matches(port.getPosition())) {
					meetNext = false;
				}
			} else {
				meetNext = false;
			}
		}

		ObjectList children = new ObjectList();
		if (meetNext) {
			children.add(new PortSearchNode(this.infos, this.index + 1, this.context));
		}
		return children;
	}

	private PortList ports(int i) {
		return ((PortInfo)this.infos.get(i)).ports;
	}
}
