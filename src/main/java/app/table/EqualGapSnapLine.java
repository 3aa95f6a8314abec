package app.table;

import app.geom.PointD;

/**
 * A snap line one gap width beyond the outer edge of a node, so that a node placed there leaves
 * the same gap as the one between the two nodes.
 */
class EqualGapSnapLine
{
	/** The orientation (1 is vertical) and the kind of line: 4 beyond the right, 8 beyond the left. */
	final byte orientation;
	final byte type;
	/** A point of the line; for a vertical line its x is the line's place. */
	final PointD position;
	/** Where the line starts and ends along its direction. */
	final double from;
	final double to;
	/** Tells the line apart from others made from the same nodes. */
	final Object key;
	final double weight;
	/** The gap between the nodes, as its end and start, and the outer edge the line is measured from. */
	final double gapEnd;
	final double gapStart;
	final double edge;
	
	EqualGapSnapLine(final byte orientation, final byte type, final PointD position, final double from, final double to, final Object key, final double weight, final double gapEnd, final double gapStart, final double edge) {
		this.orientation = orientation;
		this.type = type;
		this.position = position;
		this.from = from;
		this.to = to;
		this.key = key;
		this.weight = weight;
		this.gapEnd = gapEnd;
		this.gapStart = gapStart;
		this.edge = edge;
	}
}
