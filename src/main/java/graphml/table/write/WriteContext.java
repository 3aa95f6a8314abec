package graphml.table.write;

/**
 * What a writer can look up while it writes: helper objects keyed by their class.
 */
public interface WriteContext {
  /**
   * The object registered for the given class, or null.
   */
  Object get(Class type);
}
