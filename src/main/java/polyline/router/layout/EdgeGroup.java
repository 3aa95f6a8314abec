package polyline.router.layout;

import graph.base.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The edges that share a group id at one node, at their source or (atTarget) at their target.
 * Groups are equal when node, id and end are, so equal ids at one node make one group.
 */
class EdgeGroup {
	private final Node node;
	private final Object id;
	private final boolean atTarget;
	private final List edges = new ArrayList();
	private final Collection ports = new LinkedHashSet();
	private final Collection replacedPorts = new HashSet();
	private boolean prepared;
	private double spacing;

	EdgeGroup(Node node, Object id, boolean atTarget) {
		this.node = node;
		this.id = id;
		this.atTarget = atTarget;
	}

	/**
	 * Adds a port the group's edges may share.
	 */
	void addPort(Port port) {
		this.ports.add(port);
	}

	/**
	 * Takes a port out of the group's ports, remembering that it was replaced.
	 */
	void replacePort(Port port) {
		this.ports.remove(port);
		this.replacedPorts.add(port);
	}

	static List getEdges(EdgeGroup group) {
		return group.edges;
	}

	static Collection getPorts(EdgeGroup group) {
		return group.ports;
	}

	static Collection getReplacedPorts(EdgeGroup group) {
		return group.replacedPorts;
	}

	static boolean isPrepared(EdgeGroup group) {
		return group.prepared;
	}

	static void setPrepared(EdgeGroup group, boolean prepared) {
		group.prepared = prepared;
	}

	/**
	 * Sets the spacing the group keeps, the largest end spacing of its edges.
	 */
	static void setSpacing(EdgeGroup group, double spacing) {
		group.spacing = spacing;
	}

	public boolean equals(Object other) {
		if (!(other instanceof EdgeGroup)) {
			return false;
		}
		EdgeGroup group = (EdgeGroup)other;
		return this.node == group.node && this.id.equals(group.id) && this.atTarget == group.atTarget;
	}

	public int hashCode() {
		return (this.node.hashCode() * 31 + this.id.hashCode()) * 2 + (this.atTarget ? 1 : 0);
	}
}
