package graphml.table.read;

/**
 * What a parser can look up while it reads: helper objects keyed by their class.
 */
public interface ReadContext {
  /**
   * The object registered for the given class, or null.
   */
  Object get(Class type);
}
