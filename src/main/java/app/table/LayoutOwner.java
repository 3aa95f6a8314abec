package app.table;

import app.geom.PointD;

/**
 * Moves points from one place to another over time.
 */
class LayoutOwner implements OwnerHandle
{
	/**
	 * The point at the given time between 0, at the start, and 1, at the end.
	 */
	PointD pointAt(final PointD start, final PointD end, final double time) {
		final LinearMapper mapper = new LinearMapper(this, start, end);
		mapper.update(1 - time, time);
		return new PointD(mapper.currentX, mapper.currentY);
	}
}
