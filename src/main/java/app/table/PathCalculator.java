package app.table;

import java.awt.geom.GeneralPath;

/**
 * Computes the path that an edge realizer draws.
 */
public interface PathCalculator {
  GeneralPath calculatePath(EdgeView edgeView);
}
