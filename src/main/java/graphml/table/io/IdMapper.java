package graphml.table.io;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Gives each column and row written an id of its own; the same object always gets the same id.
 */
class IdMapper {
  private final Map ids = new IdentityHashMap();

  String idOf(Object element) {
    String id = (String) ids.get(element);
    if (id == null) {
      id = "t" + ids.size();
      ids.put(element, id);
    }
    return id;
  }
}
