package app.table;

import java.util.Collection;

/**
 * Settings for snapping nodes to lines derived from the other nodes of a graph.
 */
class SnapContext
{
	private final LayoutGraph graph;
	private double snapLineExtension;
	private boolean gapSnappingEnabled = true;
	private boolean centerSnappingEnabled = true;
	
	SnapContext(final LayoutGraph graph) {
		this.graph = graph;
	}
	
	/**
	 * How far a snap line reaches beyond the nodes it was made from, at each end.
	 */
	void setSnapLineExtension(final double extension) {
		this.snapLineExtension = extension;
	}
	
	void setGapSnappingEnabled(final boolean enabled) {
		this.gapSnappingEnabled = enabled;
	}
	
	void setCenterSnappingEnabled(final boolean enabled) {
		this.centerSnappingEnabled = enabled;
	}
	
	static double getSnapLineExtension(final SnapContext context) {
		return context.snapLineExtension;
	}
	
	static boolean isGapSnappingEnabled(final SnapContext context) {
		return context.gapSnappingEnabled;
	}
	
	static boolean isCenterSnappingEnabled(final SnapContext context) {
		return context.centerSnappingEnabled;
	}
	
	/**
	 * Adds the snap lines of the graph's nodes, which stay fixed while another node is moved: all of
	 * them to the first collection, the gap lines also to the second.
	 */
	void collectFixedSnapLines(final Collection fixedNodeSnapLines, final Collection fixedSegmentSnapLines) {
		new SnapLineCollector(this, this.graph, fixedNodeSnapLines, fixedSegmentSnapLines).collect(this.graph, this.graph.nodes());
	}
}
