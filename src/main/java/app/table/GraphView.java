package app.table;

import app.geom.PointD;

/**
 * Shows a magnifier lens on a view. The lens is the view's focused item, which the lens itself
 * leaves out of what it paints.
 */
class GraphView
{
	final app.view.GraphView view;
	private MagnifierPainter magnifier;
	
	GraphView(final app.view.GraphView view) {
		this.view = view;
	}
	
	static Object focusedItem(final GraphView owner) {
		return owner.magnifier;
	}
	
	LayoutGraph graph() {
		return this.view.getGraph();
	}
	
	/**
	 * Moves the lens to the given world point. The first call creates the lens and adds it to the
	 * view.
	 */
	MagnifierPainter magnify(final double x, final double y) {
		if (this.magnifier == null) {
			this.magnifier = new MagnifierPainter(this, new ItemPainter());
			this.view.addDrawable(this.magnifier);
		}
		this.magnifier.setCenter(new PointD(x, y));
		this.view.updateView();
		return this.magnifier;
	}
}
