package app.table;

import app.geom.PointD;

/**
 * A snap line through a node centre mirrored across another node's centre, or midway between
 * two centres. The gap snap lines extend it with their gap values.
 */
class CenterSnapLine
{
	/** The orientation (1 is vertical) and the kind of line. */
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
	
	CenterSnapLine(final byte orientation, final byte type, final PointD position, final double from, final double to, final Object key, final double weight) {
		this.orientation = orientation;
		this.type = type;
		this.position = position;
		this.from = from;
		this.to = to;
		this.key = key;
		this.weight = weight;
	}
}
