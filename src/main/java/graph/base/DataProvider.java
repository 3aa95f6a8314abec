package graph.base;

/**
 * Gives a value for a graph element, or null.
 */
public interface DataProvider {
  Object get(Object key);
}
