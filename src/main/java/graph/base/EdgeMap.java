package graph.base;

/**
 * A writable value per edge.
 */
public interface EdgeMap extends DataProvider {
  boolean getBool(Object edge);

  void set(Object edge, Object value);

  void set(Object edge, boolean value);
}
