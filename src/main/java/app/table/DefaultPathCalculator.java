/*
 * Builds an edge's drawing path as straight segments from the source point, through each bend in
 * list order, to the target point.
 */
package app.table;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.Iterator;

/**
 * The polyline from the source point through the bends to the target point.
 */
public class DefaultPathCalculator implements PathCalculator {
  public GeneralPath calculatePath(final EdgeView edgeView) {
    final GeneralPath path = new GeneralPath();
    final Point2D s = edgeView.getSourcePoint();
    path.moveTo((float) s.getX(), (float) s.getY());
    // With no bends the loop adds nothing and the path is one segment from source to target.
    for (Iterator I = edgeView.bends().iterator(); I.hasNext(); ) {
      final Bend b = (Bend) I.next();
      path.lineTo((float) b.getX(), (float) b.getY());
    }
    final Point2D t = edgeView.getTargetPoint();
    path.lineTo((float) t.getX(), (float) t.getY());
    return path;
  }
}
