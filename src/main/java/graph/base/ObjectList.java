package graph.base;

import java.util.ArrayList;

public class ObjectList extends ArrayList {
  /**
   * Moves all elements of the other list to the end of this one, leaving it empty.
   */
  public void splice(final ObjectList other) {
    addAll(other);
    other.clear();
  }

  /**
   * Removes and returns the first element.
   */
  public Object pop() {
    return remove(0);
  }
}
