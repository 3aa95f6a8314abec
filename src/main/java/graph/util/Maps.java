/*
 * Creates edge maps backed by a private hash map keyed by the edge object.
 */
package graph.util;

import graph.base.EdgeMap;

import java.util.HashMap;

public class Maps {
  private Maps() {
  }

  public static EdgeMap createEdgeMap() {
    final HashMap values = new HashMap();
    return new EdgeMap() {
      public Object get(final Object edge) {
        return values.get(edge);
      }

      // An edge that was never set, or was set to a non-Boolean value, reads as false.
      public boolean getBool(final Object edge) {
        return Boolean.TRUE.equals(values.get(edge));
      }

      public void set(final Object edge, final Object value) {
        values.put(edge, value);
      }

      // Stores a Boolean, so getBool and get both see the value.
      public void set(final Object edge, final boolean value) {
        values.put(edge, Boolean.valueOf(value));
      }
    };
  }
}
