package graphml.table.write;

import java.util.HashMap;
import java.util.Map;

/**
 * A write context holding its own objects per class; a class it does not hold is asked of its
 * parent context.
 */
public class MappingWriteContext implements WriteContext {
  private final WriteContext parent;
  private final Map entries = new HashMap();

  /**
   * @param parent the context asked for classes not registered here, or null for a root context
   */
  public MappingWriteContext(WriteContext parent) {
    this.parent = parent;
  }

  public void register(Class type, Object value) {
    entries.put(type, value);
  }

  public Object get(Class type) {
    if (entries.containsKey(type)) {
      return entries.get(type);
    }
    return parent != null ? parent.get(type) : null;
  }
}
