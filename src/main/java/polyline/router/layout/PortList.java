package polyline.router.layout;

import java.util.ArrayList;

/**
 * The ports of a route from its source to its target, or the candidate ports of an edge end.
 * Lists are told apart by identity.
 */
class PortList {
	private final ArrayList ports = new ArrayList();

	void add(Port port) {
		this.ports.add(port);
	}

	Port get(int index) {
		return (Port)this.ports.get(index);
	}

	void set(int index, Port port) {
		this.ports.set(index, port);
	}

	int indexOf(Port port) {
		return this.ports.indexOf(port);
	}

	int size() {
		return this.ports.size();
	}

	ArrayList toList() {
		return new ArrayList(this.ports);
	}
}
