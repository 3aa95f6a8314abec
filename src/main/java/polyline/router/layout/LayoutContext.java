package polyline.router.layout;

import app.table.LayoutGraph;
import graph.base.DataProvider;
import graph.base.Edge;
import graph.base.EdgeCursor;
import graph.base.EdgeList;
import graph.base.Node;

import java.util.HashMap;

/**
 * One routing pass: its edges with their port infos, the edge routed now, the port lists of the
 * edges routed so far, and one port owner per node.
 */
class LayoutContext {
	private final LayoutGraph graph;
	private final RoutingSettings options;
	private final EdgeList edges = new EdgeList();
	private final PortInfos portInfos = new PortInfos();
	private final RoutedPorts routedPorts = new RoutedPorts();
	private final HashMap owners = new HashMap();
	private Edge edge;

	LayoutContext(LayoutGraph graph, RoutingSettings options) {
		this.graph = graph;
		this.options = options;
	}

	void add(Edge edge, PortInfo info) {
		this.edges.add(edge);
		this.portInfos.infos.put(edge, info);
		this.portInfos.infosByPorts.put(info.ports, info);
	}

	EdgeCursor edges() {
		return this.edges.edges();
	}

	Edge getEdge() {
		return this.edge;
	}

	void setEdge(Edge edge) {
		this.edge = edge;
	}

	PortInfos getPortInfos() {
		return this.portInfos;
	}

	RoutedPorts getRoutedPorts() {
		return this.routedPorts;
	}

	RoutingSettings getOptions() {
		return this.options;
	}

	boolean isSourceSide(PortOwner owner) {
		return owner == ownerOf(this.edge.source());
	}

	boolean isTargetSide(PortOwner owner) {
		return owner == ownerOf(this.edge.target());
	}

	/**
	 * The owner of the ports on a node; its properties are the values that the graph's data
	 * providers give for the node.
	 */
	PortOwner ownerOf(final Node node) {
		PortOwner owner = (PortOwner)this.owners.get(node);
		if (owner == null) {
			owner = new PortOwner() {
				public Object getProperty(Object key) {
					DataProvider provider = LayoutContext.this.graph.getDataProvider(key);
					return provider != null ? provider.get(node) : null;
				}
			};
			this.owners.put(node, owner);
		}
		return owner;
	}

	/**
	 * The port infos of the pass's edges.
	 */
	static class PortInfos {
		private final HashMap infos = new HashMap();
		private final HashMap infosByPorts = new HashMap();

		PortInfo infoForEdge(Edge edge) {
			return (PortInfo)this.infos.get(edge);
		}

		/**
		 * The info whose port list this is.
		 */
		PortInfo infoForPorts(PortList ports) {
			return (PortInfo)this.infosByPorts.get(ports);
		}

		PortList portsForEdge(Edge edge) {
			PortInfo info = infoForEdge(edge);
			return info != null ? info.ports : null;
		}
	}

	/**
	 * The port lists of the edges routed so far in the pass.
	 */
	static class RoutedPorts {
		private final HashMap ports = new HashMap();

		/**
		 * The routed port list of the edge, or null while it is not routed.
		 */
		PortList lookup(Edge edge) {
			return (PortList)this.ports.get(edge);
		}

		void put(Edge edge, PortList ports) {
			this.ports.put(edge, ports);
		}
	}
}
