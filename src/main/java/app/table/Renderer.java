package app.table;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Iterator;

/**
 * Draws edges segment by segment.
 */
class Renderer
{
	/**
	 * Draws each segment of the edge's path, from the source point through the bends to the target
	 * point, as a line.
	 */
	void drawEdge(final Graphics2D graphics, final EdgeView edge) {
		final LineSink sink = new LineDrawer(this, graphics);
		Point2D last = edge.getSourcePoint();
		for (Iterator I = edge.bends().iterator(); I.hasNext(); ) {
			final Bend bend = (Bend)I.next();
			final Point2D next = new Point2D.Double(bend.getX(), bend.getY());
			sink.drawLine(new Line2D.Double(last, next));
			last = next;
		}
		sink.drawLine(new Line2D.Double(last, edge.getTargetPoint()));
	}
}
