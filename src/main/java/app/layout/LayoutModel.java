package app.layout;

import app.geom.Box;
import app.geom.PointD;
import app.table.LayoutEntry;

/**
 * Places a label: gives the upper left corner of the label's box, and turns a box the label was
 * moved to into the position (model parameter) that places it there.
 */
public interface LayoutModel {
  PointD getLocation(LayoutEntry label);

  Object findPosition(LayoutEntry label, Box box);
}
