package polyline.router.layout;

import java.util.List;

/**
 * A part that a router installs and calls while it routes. The hooks do nothing here; subclasses
 * override those they need.
 */
abstract class RouterExtension {
	private LayoutStage stage;

	protected void install(LayoutStage stage) {
		this.stage = stage;
	}

	protected void uninstall() {
		this.stage = null;
	}

	LayoutStage getStage() {
		return this.stage;
	}

	/**
	 * The routing pass under way.
	 */
	LayoutContext getRouting() {
		return this.stage.getRouting();
	}

	/**
	 * Called once a pass knows its edges and their candidate ports, before any edge is routed.
	 */
	protected void assignGroupWidths(LayoutContext context) {
	}

	/**
	 * Called when the pass turns to its next edge, {@link LayoutContext#getEdge()}.
	 */
	protected void updateCurrentGroup(LayoutContext context) {
	}

	/**
	 * Called after the current edge has been routed.
	 */
	protected void routeEdges(LayoutContext context) {
	}

	/**
	 * Called after every edge of the pass has been routed.
	 */
	protected void processEdgeGroups(LayoutContext context) {
	}

	/**
	 * The offset of a port of the current edge.
	 */
	protected double getGroupOffset(Port port) {
		return 0.0D;
	}

	/**
	 * Adds the ports that the current edge may use besides its own candidates.
	 */
	protected void addGroupPorts(List ports) {
	}
}
