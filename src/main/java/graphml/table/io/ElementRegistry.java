package graphml.table.io;

import java.util.HashMap;
import java.util.Map;

/**
 * The columns and rows read so far, by the id they were written with.
 */
class ElementRegistry {
  private final Map elements = new HashMap();

  void register(String id, Object element) {
    elements.put(id, element);
  }

  /**
   * The column or row read with the given id, or null.
   */
  Object get(String id) {
    return elements.get(id);
  }
}
