package app.table;

import app.geom.PointD;

/**
 * A snap line in the middle of the gap between two nodes.
 */
class GapSnapLine extends CenterSnapLine
{
	/** The gap: from the edge of one node to the edge of the other. */
	final double gapStart;
	final double gapEnd;
	
	GapSnapLine(final byte orientation, final byte type, final PointD position, final double from, final double to, final Object key, final double weight, final double gapStart, final double gapEnd) {
		super(orientation, type, position, from, to, key, weight);
		this.gapStart = gapStart;
		this.gapEnd = gapEnd;
	}
}
