/*
 * Routes edges that share a source or target group id at a common node as one group, rewriting the
 * graph while the extension is installed. When either group provider is registered, install builds
 * one shared EdgeGroup instance per equal group, reverses target-grouped edges so that they leave
 * their shared node, and marks them in routeSelection. It then swaps the port, candidate, group
 * and descriptor providers for wrappers, which read the saved originals through the static
 * accessors at the end. During routing, the hooks collect each group's spacing and ports, replace
 * moved ports with positioned copies and later write those positions back onto the originals.
 * uninstall restores or removes each provider and reverses the marked edges again.
 */
package polyline.router.layout;

import graph.base.DataProvider;
import graph.base.Edge;
import graph.base.EdgeCursor;
import graph.base.EdgeList;
import graph.base.EdgeMap;
import graph.base.Node;
import graph.base.ObjectList;
import graph.layout.EdgeLayouts;
import app.table.LayoutGraph;
import graph.layout.PortCandidateKeys;
import polyline.router.layout.PortTypeKeys;
import app.table.KeyBuilder;
import graph.util.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Routing extension for edges that share a source or a target group.
 * Grouped edges are collected into {@link EdgeGroup}s, edges grouped at their target are
 * reversed while routing, and the group related data providers are replaced until uninstall.
 */
class PolylineEdgeLayout extends RouterExtension {
	/**
	 * Maps each port copy made by createMappedPorts to the original port it was copied from;
	 * cleared whenever the routed group changes.
	 */
	private final HashMap copyToOriginal = new HashMap();
	/**
	 * Maps a routed PortList to the copies found in it, so insertMappedPorts can put the originals
	 * back at the copies' indices.
	 */
	private final HashMap copiesByPortList = new HashMap();
	/**
	 * True for edges that prepareEdgeGroups reversed because they are grouped at their target;
	 * read for spacing and for undoing the reversal, and set to null at the end of
	 * restoreEdgeMaps.
	 */
	private EdgeMap routeSelection;
	/**
	 * Group of the edge being routed, or null; previousGroup keeps the last one so that the caches
	 * survive only across consecutive edges of an equal group.
	 */
	private EdgeGroup currentGroup;
	private EdgeGroup previousGroup;
	/**
	 * Set in install only when a source or target group provider exists; when it is false, the
	 * routing hooks do nothing beyond their base calls.
	 */
	private boolean enabled;
	/**
	 * Providers present before replacement, kept so uninstall can put them back and the wrappers
	 * can delegate to them; null means none was registered, and uninstall then removes the key.
	 */
	private DataProvider savedSourceGroupMap;
	private DataProvider savedTargetGroupMap;
	private DataProvider savedSourcePortMap;
	private DataProvider savedTargetPortMap;
	private DataProvider savedFirstMap;
	private DataProvider savedSecondMap;
	private DataProvider savedDescriptorMap;
	private static final long seed = KeyBuilder.createRange(-2025919734265256911L, 7218859051579199348L, null).advance(54568238234509L);

	protected void install(LayoutStage layoutStage) {
		super.install(layoutStage);
		LayoutGraph graph = layoutStage.getGraph();
		// At least one group provider must be registered; otherwise the graph is left untouched.
		enabled = null != graph.getDataProvider(PortTypeKeys.SOURCE_GROUP_KEY) ||
			null != graph.getDataProvider(PortTypeKeys.TARGET_GROUP_KEY);
		if (enabled) {
			prepareEdgeGroups();
		}
	}

	/**
	 * Restoring comes before clearing state because restoreEdgeMaps still reads routeSelection to
	 * undo reversals; the base uninstall runs only after the graph is back in its prior form.
	 */
	protected void uninstall() {
		if (enabled) {
			restoreEdgeMaps();
			clearCaches();
			previousGroup = null;
			currentGroup = null;
		}
		super.uninstall();
	}

	private void prepareEdgeGroups() {
		long key = seed ^ 0x16d44a5bd04cL;
		boolean skip = LayoutConstants.SKIP;
		LayoutGraph graph = getStage().getGraph();
		DataProvider sourceGroups = graph.getDataProvider(PortTypeKeys.SOURCE_GROUP_KEY);
		DataProvider targetGroups = graph.getDataProvider(PortTypeKeys.TARGET_GROUP_KEY);
		EdgeMap groupMap = Maps.createEdgeMap();
		HashMap groups = new HashMap();
		graph.addDataProvider(LayoutConstants.EDGE_GROUP_KEY, groupMap);
		EdgeList reversedEdges = new EdgeList();
		EdgeCursor edges = graph.edges();

		while(true) {
			EdgeGroup group;
			if (edges.ok()) {
				Edge edge = edges.edge();
				group = null;
				if (skip) {
					break;
				}

				// Source grouping wins, so an edge with a shared source group is not also checked
				// for a target group. A group forms only if another out-edge of the same source
				// has an equal id, so an edge that is alone with its id stays ungrouped.
				if (null != sourceGroups && null != sourceGroups.get(edge)) {
					Object groupId = sourceGroups.get(edge);
					if (hasSharedGroup(edge, groupId, sourceGroups, true)) {
						group = new EdgeGroup(edge.source(), groupId, false);
					}
				}

				// Target-grouped edges are anchored at their target and queued for reversal, so
				// both kinds of group are routed outward from their shared node.
				if (null == group && null != targetGroups && null != targetGroups.get(edge)) {
					Object groupId = targetGroups.get(edge);
					if (hasSharedGroup(edge, groupId, targetGroups, false)) {
						group = new EdgeGroup(edge.target(), groupId, true);
						reversedEdges.add(edge);
					}
				}

				if (null != group) {
					// all edges with the same group share one EdgeGroup instance
					if (groups.containsKey(group)) {
						group = (EdgeGroup)groups.get(group);
						if (skip) {
							groups.put(group, group);
						}
					} else {
						groups.put(group, group);
					}

					// Example: edges a and b leave node n with source id "x". Visiting a creates
					// and stores the group, visiting b finds it, so both edges end up in one edge
					// list and map to one instance.
					EdgeGroup.getEdges(group).add(edge);
					groupMap.set(edge, group);
				}

				edges.next();
				if (!skip) {
					continue;
				}
			}

			// routeSelection is created here because the reversal pass below writes to it.
			this.routeSelection = Maps.createEdgeMap();
			break;
		}

		EdgeCursor reversed = reversedEdges.edges();

		while(true) {
			if (reversed.ok()) {
				// edges grouped at their target are routed reversed
				Edge edge = reversed.edge();
				// The edge and its layout are reversed together so its points keep matching the
				// new direction; restoreEdgeMaps applies the same pair again to undo it.
				graph.reverseEdge(edge);
				EdgeLayouts.reverse(graph.getLayout(edge));
				this.routeSelection.set(edge, true);
				reversed.next();
				if (skip) {
					break;
				}

				if (!skip) {
					continue;
				}
			}

			// The current providers are saved before the wrappers are registered; each wrapper
			// gets this instance and reaches the saved provider through the static accessors.
			this.savedSourcePortMap = graph.getDataProvider(PortTypeKeys.SOURCE_PORT_KEY);
			this.savedTargetPortMap = graph.getDataProvider(PortTypeKeys.TARGET_PORT_KEY);
			this.savedFirstMap = graph.getDataProvider(PortCandidateKeys.SOURCE_CANDIDATES_KEY);
			this.savedSecondMap = graph.getDataProvider(PortCandidateKeys.TARGET_CANDIDATES_KEY);
			this.savedSourceGroupMap = sourceGroups;
			this.savedTargetGroupMap = targetGroups;
			graph.addDataProvider(PortTypeKeys.SOURCE_PORT_KEY, new SourcePortProvider(this));
			graph.addDataProvider(PortTypeKeys.TARGET_PORT_KEY, new TargetPortProvider(this));
			graph.addDataProvider(PortCandidateKeys.SOURCE_CANDIDATES_KEY, new SourceCandidateProvider(this));
			graph.addDataProvider(PortCandidateKeys.TARGET_CANDIDATES_KEY, new TargetCandidateProvider(this));
			graph.addDataProvider(PortTypeKeys.SOURCE_GROUP_KEY, new SourceGroupProvider(this));
			graph.addDataProvider(PortTypeKeys.TARGET_GROUP_KEY, new TargetGroupProvider(this));
			break;
		}

		EdgeMap descriptors = Maps.createEdgeMap();
		EdgeCursor allEdges = graph.edges();

		// Grouped edges get a DescriptorWrapper carrying their reversal flag, while ungrouped
		// edges keep their settings descriptor in the new map.
		while(allEdges.ok()) {
			Edge edge = allEdges.edge();
			EdgeDescriptor descriptor = getStage().getSettings().getDescriptor(edge);
			if (skip) {
				return;
			}

			if (groupMap.get(edge) != null) {
				descriptors.set(edge, new DescriptorWrapper(this, descriptor, edge, this.routeSelection.getBool(edge)));
				if (skip) {
					descriptors.set(edge, descriptor);
				}
			} else {
				descriptors.set(edge, descriptor);
			}

			allEdges.next();
			if (skip) {
				break;
			}
		}

		// The previous descriptor provider is saved so that assignGroupWidths can read spacing
		// from it rather than from the wrappers.
		this.savedDescriptorMap = graph.getDataProvider("y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY");
		graph.addDataProvider("y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY", descriptors);
	}

	/**
	 * Returns whether another edge at the source (or target) node of the given edge has the same group.
	 */
	private static boolean hasSharedGroup(Edge edge, Object groupId, DataProvider groupProvider, boolean atSource) {
		boolean skip = LayoutConstants.SKIP;
		// Out-edges are scanned for a source group and in-edges for a target group, matching the
		// node the group is anchored at; the edge itself is skipped, so a group needs two edges.
		EdgeCursor edges = atSource ? edge.source().outEdges() : edge.target().inEdges();

		Edge other;
		do {
			if (!edges.ok()) {
				return false;
			}

			other = edges.edge();
			// Group ids are compared with equals, so equal but distinct ids form one group.
			if (other != edge && groupId.equals(groupProvider.get(other))) {
				return true;
			}

			edges.next();
		} while(!skip);

		return false;
	}

	private void restoreEdgeMaps() {
		long key = seed ^ 0x30377b401753L;
		boolean skip = LayoutConstants.SKIP;
		LayoutGraph graph = getStage().getGraph();
		// For each key, the saved provider is put back if there was one, otherwise the key is
		// removed, so the graph ends with the providers it had before install; saved fields are
		// nulled once used.
		if (this.savedSourcePortMap != null) {
			graph.addDataProvider(PortTypeKeys.SOURCE_PORT_KEY, this.savedSourcePortMap);
			this.savedSourcePortMap = null;
			if (skip) {
				graph.removeDataProvider(PortTypeKeys.SOURCE_PORT_KEY);
			}
		} else {
			graph.removeDataProvider(PortTypeKeys.SOURCE_PORT_KEY);
		}

		if (this.savedTargetPortMap != null) {
			graph.addDataProvider(PortTypeKeys.TARGET_PORT_KEY, this.savedTargetPortMap);
			this.savedTargetPortMap = null;
			if (skip) {
				graph.removeDataProvider(PortTypeKeys.TARGET_PORT_KEY);
			}
		} else {
			graph.removeDataProvider(PortTypeKeys.TARGET_PORT_KEY);
		}

		if (this.savedFirstMap != null) {
			graph.addDataProvider(PortCandidateKeys.SOURCE_CANDIDATES_KEY, this.savedFirstMap);
			this.savedFirstMap = null;
			if (skip) {
				graph.removeDataProvider(PortCandidateKeys.SOURCE_CANDIDATES_KEY);
			}
		} else {
			graph.removeDataProvider(PortCandidateKeys.SOURCE_CANDIDATES_KEY);
		}

		if (this.savedSecondMap != null) {
			graph.addDataProvider(PortCandidateKeys.TARGET_CANDIDATES_KEY, this.savedSecondMap);
			this.savedSecondMap = null;
			if (skip) {
				graph.removeDataProvider(PortCandidateKeys.TARGET_CANDIDATES_KEY);
			}
		} else {
			graph.removeDataProvider(PortCandidateKeys.TARGET_CANDIDATES_KEY);
		}

		if (this.savedSourceGroupMap != null) {
			graph.addDataProvider(PortTypeKeys.SOURCE_GROUP_KEY, this.savedSourceGroupMap);
			this.savedSourceGroupMap = null;
			if (skip) {
				graph.removeDataProvider(PortTypeKeys.SOURCE_GROUP_KEY);
			}
		} else {
			graph.removeDataProvider(PortTypeKeys.SOURCE_GROUP_KEY);
		}

		if (this.savedTargetGroupMap != null) {
			graph.addDataProvider(PortTypeKeys.TARGET_GROUP_KEY, this.savedTargetGroupMap);
			this.savedTargetGroupMap = null;
			if (skip) {
				graph.removeDataProvider(PortTypeKeys.TARGET_GROUP_KEY);
			}
		} else {
			graph.removeDataProvider(PortTypeKeys.TARGET_GROUP_KEY);
		}

		if (this.savedDescriptorMap != null) {
			graph.addDataProvider("y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY", this.savedDescriptorMap);
			this.savedDescriptorMap = null;
			if (skip) {
				graph.removeDataProvider("y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY");
			}
		} else {
			graph.removeDataProvider("y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY");
		}

		EdgeCursor edges = graph.edges();
		PolylineEdgeLayout layout = this;

		while(true) {
			if (edges.ok()) {
				Edge edge = edges.edge();
				layout = this;
				if (skip) {
					break;
				}

				// undo the reversal of edges grouped at their target
				if (this.routeSelection.getBool(edge)) {
					graph.reverseEdge(edge);
					EdgeLayouts.reverse(graph.getLayout(edge));
				}

				edges.next();
				if (!skip) {
					continue;
				}
			}

			// The group map is removed only after the reversal loop, because it was registered by
			// prepareEdgeGroups and is no longer needed.
			graph.removeDataProvider(LayoutConstants.EDGE_GROUP_KEY);
			layout = this;
			break;
		}

		// routeSelection is dropped last because the loop above still reads it.
		layout.routeSelection = null;
	}

	protected void assignGroupWidths(LayoutContext context) {
		boolean skip = LayoutConstants.SKIP;
		super.assignGroupWidths(context);
		if (!this.enabled) {
			return;
		}

		LayoutStage stage = this.getStage();
		LayoutGraph graph = stage.getGraph();
		DataProvider groupMap = graph.getDataProvider(LayoutConstants.EDGE_GROUP_KEY);
		if (groupMap != null) {
			HashSet seen = new HashSet();
			ArrayList groups = new ArrayList(2);
			EdgeCursor edges = context.edges();

			while(edges.ok()) {
				EdgeGroup group = (EdgeGroup)groupMap.get(edges.edge());
				if (skip) {
					return;
				}

				// seen keeps each group once even when several of its edges are in the context.
				if (group != null && seen.add(group)) {
					groups.add(group);
				}

				edges.next();
				if (skip) {
					break;
				}
			}

			EdgeDescriptor defaultDescriptor = stage.getSettings().getDefaultDescriptor();
			for (Object element : groups) {
				EdgeGroup group = (EdgeGroup)element;
				// Each group is prepared once; the flag set at the end makes later contexts skip
				// it.
				if (EdgeGroup.isPrepared(group)) {
					continue;
				}

				double spacing = 0.0D;
				for (int i = 0; i < EdgeGroup.getEdges(group).size(); ++i) {
					Edge edge = (Edge)EdgeGroup.getEdges(group).get(i);
					boolean reversed = this.routeSelection.getBool(edge);
					EdgeDescriptor descriptor;
					// Descriptors come from the saved provider, and the default descriptor is used
					// when no provider was saved or it has no entry for the edge.
					if (this.savedDescriptorMap != null) {
						descriptor = (EdgeDescriptor)this.savedDescriptorMap.get(edge);
						if (descriptor == null) {
							descriptor = defaultDescriptor;
						}
					} else {
						descriptor = defaultDescriptor;
					}

					// A group's spacing is the largest over its edges, and reversed edges use
					// target spacing because their group node is their original target. Example:
					// source spacings 5 and 8 give a spacing of 8.
					spacing = Math.max(spacing, reversed ? descriptor.getTargetSpacing() : descriptor.getSourceSpacing());
				}

				EdgeGroup.setSpacing(group, spacing);
				for (int i = 0; i < EdgeGroup.getEdges(group).size(); ++i) {
					Edge edge = (Edge)EdgeGroup.getEdges(group).get(i);
					boolean excluded = stage.getSettings().isExcluded(edge, graph);
					if (!excluded) {
						PortInfo info = context.getPortInfos().infoForEdge(edge);
						if (info != null && info.candidates != null) {
							ArrayList ports = info.candidates.toList();
							for (int j = 0; j < ports.size(); ++j) {
								Port port = (Port)ports.get(j);
								// Candidate ports become group ports unless the owner's primary or
								// secondary type list contains the edge's target.
								if (!containsEdgeType(port.getOwner(), edge.target())) {
									group.addPort(port);
								}
							}
						}
					}
				}

				EdgeGroup.setPrepared(group, true);
			}
		}
	}

	protected void updateCurrentGroup(LayoutContext context) {
		super.updateCurrentGroup(context);
		if (!this.enabled) {
			return;
		}

		LayoutGraph graph = this.getStage().getGraph();
		DataProvider groupMap = graph.getDataProvider(LayoutConstants.EDGE_GROUP_KEY);
		// The current group is taken from the group map that prepareEdgeGroups registered.
		this.currentGroup = (EdgeGroup)groupMap.get(context.getEdge());
		// Caches are cleared when the new edge has no group, there was no previous group, or the
		// group differs, so copies never carry over between groups.
		if (this.currentGroup == null || this.previousGroup == null || !this.previousGroup.equals(this.currentGroup)) {
			this.clearCaches();
		}

		this.previousGroup = this.currentGroup;
	}

	private void clearCaches() {
		this.copyToOriginal.clear();
		this.copiesByPortList.clear();
	}

	protected void routeEdges(LayoutContext context) {
		if (!this.enabled) {
			return;
		}

		// Ports are mapped only for edges that belong to a group.
		if (this.currentGroup != null) {
			this.createMappedPorts(context);
		}
	}

	protected void processEdgeGroups(LayoutContext context) {
		if (!this.enabled) {
			return;
		}

		// The order matters: originals go back into the port lists, then receive the copies'
		// positions, and only then are port lists grouped across edges.
		List groups = this.collectGroups(context);
		this.insertMappedPorts(groups);
		this.updateMappedPorts(groups);
		this.assignPortGroups(context, groups);
	}

	private List collectGroups(LayoutContext context) {
		boolean skip = LayoutConstants.SKIP;
		Set seen = new HashSet();
		ArrayList groups = new ArrayList(2);
		DataProvider groupMap = this.getStage().getGraph().getDataProvider(LayoutConstants.EDGE_GROUP_KEY);
		EdgeCursor edges = context.edges();

		while(edges.ok()) {
			Edge edge = edges.edge();
			if (groupMap != null && groupMap.get(edge) != null && seen.add(groupMap.get(edge))) {
				groups.add(groupMap.get(edge));
			}

			edges.next();
			if (skip) {
				break;
			}
		}

		return groups;
	}

	private void insertMappedPorts(List groups) {
		boolean skip = LayoutConstants.SKIP;
		for (Object element : groups) {
			EdgeGroup group = (EdgeGroup)element;

			for (int i = 0; i < EdgeGroup.getEdges(group).size(); ++i) {
				Edge edge = (Edge)EdgeGroup.getEdges(group).get(i);
				PortList ports = this.getRouting().getRoutedPorts().lookup(edge);
				if (skip) {
					return;
				}

				if (ports != null && this.copiesByPortList.containsKey(ports)) {
					// put the original ports back in place of their copies
					for (Object item : (List)this.copiesByPortList.get(ports)) {
						Port copy = (Port)item;
						Port original = (Port)this.copyToOriginal.get(copy);
						int index = ports.indexOf(copy);
						// After the copy is swapped out, the next port's previous link is
						// repointed at the original so the chain stays consistent; the last port
						// has no follower.
						ports.set(index, original);
						if (ports.size() > index + 1) {
							ports.get(index + 1).setPrevious(original);
						}
					}
				}
			}
		}
	}

	private void updateMappedPorts(List groups) {
		boolean skip = LayoutConstants.SKIP;
		for (Object element : groups) {
			for (Object item : EdgeGroup.getPorts((EdgeGroup)element)) {
				Port port = (Port)item;
				if (skip) {
					return;
				}

				// A copy carries the routed position, which is written back onto its original
				// port.
				if (this.copyToOriginal.containsKey(port)) {
					((Port)this.copyToOriginal.get(port)).setPosition(port.getPosition());
				}
			}
		}
	}

	private void assignPortGroups(LayoutContext context, List groups) {
		boolean skip = LayoutConstants.SKIP;
		PortRouteContext routeContext = this.getStage().getSettings().getRouteContext();

		for (Object element : groups) {
			EdgeGroup group = (EdgeGroup)element;
			ArrayList portLists = new ArrayList(EdgeGroup.getEdges(group).size());

			for (int i = 0; i < EdgeGroup.getEdges(group).size(); ++i) {
				Edge edge = (Edge)EdgeGroup.getEdges(group).get(i);
				// Routed ports are preferred, and the port infos serve edges without routed ports;
				// edges with neither are left out of the grouping.
				PortList ports = context.getRoutedPorts().lookup(edge);
				if (skip) {
					return;
				}

				if (null == ports) {
					ports = context.getPortInfos().portsForEdge(edge);
				}

				if (ports != null) {
					portLists.add(ports);
				}
			}

			// handle the port lists batch by batch, each batch starting at an equal first port
			while(!portLists.isEmpty()) {
				Port first = null;
				ArrayList infos = new ArrayList(portLists.size());
				ArrayList matched = new ArrayList(portLists.size());

				for (int i = 0; i < portLists.size(); ++i) {
					PortList ports = (PortList)portLists.get(i);
					Port port = ports.get(0);
					if (first == null) {
						first = port;
						matched.add(ports);
						infos.add(context.getPortInfos().infoForPorts(ports));
						continue;
					}

					// A list joins the batch when its first port equals the batch's first port, or
					// has the same owner and side with, if a side is set, a matching position.
					if (first.equals(port) || first.getOwner().equals(port.getOwner()) && first.getSide() == port.getSide()
							&& (first.getSide() == null || first.getPosition().matches(port.getPosition()))) {
						infos.add(context.getPortInfos().infoForPorts(ports));
						matched.add(ports);
					}
				}

				// A search runs only when at least two lists share a start; nodes are taken from
				// the front of the queue and their children added until none are left.
				if (infos.size() > 1) {
					ObjectList queue = new ObjectList();
					queue.add(new PortSearchNode(infos, 0, routeContext));

					while(!queue.isEmpty()) {
						ObjectList children = ((PortSearchNode)queue.remove(0)).expand();
						if (children.size() > 0) {
							queue.splice(children);
						}
					}
				}

				// When every list matched, the group is done; otherwise the matched lists are
				// removed and the next batch starts from the first remaining one. Example: lists
				// starting at p, q, p form batch {1, 3}, then batch {2}.
				if (portLists.size() == matched.size()) {
					portLists.clear();
					continue;
				}

				portLists.removeAll(matched);
			}
		}
	}

	protected double getGroupOffset(Port port) {
		// Group spacing applies only while the current group has ports and the port has not been
		// replaced by a copy; otherwise the offset is 0.
		return null != this.currentGroup && !EdgeGroup.getPorts(this.currentGroup).isEmpty() && !EdgeGroup.getReplacedPorts(this.currentGroup).contains(port) ? this.getRouting().getOptions().getSpacingSettings().getGroupSpacing() : 0.0D;
	}

	protected void addGroupPorts(List ports) {
		boolean skip = LayoutConstants.SKIP;
		if (this.enabled && null != this.currentGroup) {
			Iterator iterator = EdgeGroup.getPorts(this.currentGroup).iterator();

			do {
				if (!iterator.hasNext()) {
					break;
				}

				Port port = (Port)iterator.next();
				// Group ports are unfixed before being handed on, so the router may move them.
				port.setFixed(false);
				ports.add(port);
			} while(!skip);

		}
	}

	private void createMappedPorts(LayoutContext context) {
		boolean skip = LayoutConstants.SKIP;
		PortList portList = context.getRoutedPorts().lookup(context.getEdge());
		if (portList != null) {
			ArrayList originals = new ArrayList(portList.size());
			HashMap currentByOriginal = new HashMap();
			// originals and currentByOriginal are filled together; for each original, the map
			// gives the port now in the list, which may be a copy.
			this.collectMappedPorts(context, originals, currentByOriginal);

			for (int i = 0; i < originals.size(); ++i) {
				Port original = (Port)originals.get(i);
				Port current = (Port)currentByOriginal.get(original);
				PortBounds bounds = this.findPortRoute(portList, current).getBounds();
				// A port whose position still lies within its route's bounds is added to the group
				// unchanged.
				if (bounds.matches(current.getPosition())) {
					this.currentGroup.addPort(current);
					if (!skip) {
						continue;
					}
				}

				// the route moves the port: use a copy at the new position
				Port copy = new Port(original);
				// The copy is placed at the route's bounds and replaces the current port in the
				// group, while copyToOriginal records where it came from.
				copy.setPosition(bounds);
				this.copyToOriginal.put(copy, original);
				this.currentGroup.replacePort(current);
				this.currentGroup.addPort(copy);

				if (skip) {
					break;
				}
			}

		}
	}

	private PortRoute findPortRoute(PortList portList, Port port) {
		boolean skip = LayoutConstants.SKIP;
		PortInfo info = this.getRouting().getPortInfos().infoForPorts(portList);
		// The direct lookup is tried first; if it finds nothing, the port may be an original whose
		// copy sits in the list, so the recorded copies are searched.
		PortRoute route = info.routeFor(port);
		if (route != null) {
			return route;
		}

		for (Object element : (List)this.copiesByPortList.get(portList)) {
			Port copy = (Port)element;
			Object candidate = this.copyToOriginal.get(copy);
			while (candidate.equals(port)) {
				candidate = info.routeFor(copy);
				if (!skip) {
					return (PortRoute)candidate;
				}
			}
		}

		return null;
	}

	private void collectMappedPorts(LayoutContext context, List originals, HashMap currentByOriginal) {
		boolean skip = LayoutConstants.SKIP;
		PortList portList = context.getRoutedPorts().lookup(context.getEdge());
		if (portList != null) {
			int i = 0;

			for (int size = portList.size(); i < size; ++i) {
				Port port = portList.get(i);
				// Offsets are reset to 0 before mapping, so earlier group offsets do not carry
				// over.
				port.setOffset(0.0D);
				PortOwner owner = port.getOwner();
				// Ports owned by the source or target side are skipped, so only ports in between
				// are mapped.
				if (!context.isSourceSide(owner) && !context.isTargetSide(owner)) {
					// A port found in copyToOriginal is a copy: it is filed under its list and
					// mapped from its original, so later edges of the same group reuse it.
					Port original = this.copyToOriginal.containsKey(port) ? (Port)this.copyToOriginal.get(port) : port;
					if (port != original) {
						List copies = (List)this.copiesByPortList.get(portList);
						if (copies == null) {
							// The copy list for a port list is created on first use.
							copies = new ArrayList(3);
							this.copiesByPortList.put(portList, copies);
						}

						copies.add(port);
					}

					currentByOriginal.put(original, port);
					originals.add(original);
				}

				if (skip) {
					break;
				}
			}

		}
	}

	private boolean containsEdgeType(PortOwner owner, Node node) {
		// A missing type property counts as not containing the node.
		List types = this.getPrimaryTypes(owner);
		if (null != types &&
			types.contains(node)) {
			return true;
		} else {
			types = this.getSecondaryTypes(owner);
			return null != types && types.contains(node);
		}
	}

	private List getSecondaryTypes(PortOwner owner) {
		return (List) owner.getProperty(OwnerKeys.SECONDARY_KEY);
	}

	private List getPrimaryTypes(PortOwner owner) {
		return (List) owner.getProperty(OwnerKeys.PRIMARY_KEY);
	}


	/**
	 * Static accessors let the wrapper providers read this instance's reversal marks and saved
	 * providers.
	 */
	static EdgeMap getRouteSelection(PolylineEdgeLayout layout) {
		return layout.routeSelection;
	}

	static DataProvider getSavedTargetPortMap(PolylineEdgeLayout layout) {
		return layout.savedTargetPortMap;
	}

	static DataProvider getSavedSourcePortMap(PolylineEdgeLayout layout) {
		return layout.savedSourcePortMap;
	}

	static DataProvider getSavedSecondMap(PolylineEdgeLayout layout) {
		return layout.savedSecondMap;
	}

	static DataProvider getSavedFirstMap(PolylineEdgeLayout layout) {
		return layout.savedFirstMap;
	}

	static DataProvider getSavedTargetGroupMap(PolylineEdgeLayout layout) {
		return layout.savedTargetGroupMap;
	}

	static DataProvider getSavedSourceGroupMap(PolylineEdgeLayout layout) {
		return layout.savedSourceGroupMap;
	}
}
