package app.table;

import java.awt.geom.GeneralPath;

/**
 * Decides whether a point hits an edge, given the edge realizer, its bends and its path.
 */
public interface HitTester {
  boolean isHit(EdgeView edgeView, BendList bends, GeneralPath path, double x, double y);

  /**
   * The 1-based index of the segment that the point hits, 0 for none.
   */
  int getHitIndex(EdgeView edgeView, BendList bends, GeneralPath path, double x, double y);
}
