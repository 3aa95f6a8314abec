package app.table;

/**
 * Adds bends to an edge realizer.
 */
public interface BendHandler {
  Bend addBend(EdgeView edgeView, double x, double y);
}
