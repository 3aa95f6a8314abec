/*
 * Holds two fixed points and a current point that update sets to their weighted sum; the current
 * point starts at the first point.
 */
package app.table;

import app.geom.PointD;

final class LinearMapper implements Ownable
{
	private final double firstX;
	private final double firstY;
	private final double secondX;
	private final double secondY;
	double currentX;
	double currentY;
	private final LayoutOwner owner;
	
	LinearMapper(final LayoutOwner owner, final PointD first, final PointD second) {
		this.owner = owner;
		this.firstX = first.getX();
		this.firstY = first.getY();
		this.currentX = this.firstX;
		this.currentY = this.firstY;
		this.secondX = second.getX();
		this.secondY = second.getY();
	}
	
	public OwnerHandle getOwner() {
		return this.owner;
	}
	
	/**
	 * Weights are used as given, not normalised: with first (0,0), second (100,40) and weights
	 * 0.75 and 0.25 the current point becomes (25,10).
	 */
	void update(final double firstWeight, final double secondWeight) {
		this.currentX = firstWeight * this.firstX + secondWeight * this.secondX;
		this.currentY = firstWeight * this.firstY + secondWeight * this.secondY;
	}
}
