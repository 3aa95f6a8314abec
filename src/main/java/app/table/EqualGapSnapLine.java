package app.table;

import app.geom.PointD;

/**
 * A snap line one gap width beyond the outer edge of a node, so that a node placed there leaves
 * the same gap as the one between the two nodes. Its type is 4 beyond the right, 8 beyond the left.
 */
class EqualGapSnapLine extends CenterSnapLine
{
	/** The gap between the nodes, as its end and start, and the outer edge the line is measured from. */
	final double gapEnd;
	final double gapStart;
	final double edge;
	
	EqualGapSnapLine(final byte orientation, final byte type, final PointD position, final double from, final double to, final Object key, final double weight, final double gapEnd, final double gapStart, final double edge) {
		super(orientation, type, position, from, to, key, weight);
		this.gapEnd = gapEnd;
		this.gapStart = gapStart;
		this.edge = edge;
	}
}
