package app.graph;

/**
 * The geometry of a table column, as NodeView's getGeometry() returns it.
 */
public interface GraphItem {
}
