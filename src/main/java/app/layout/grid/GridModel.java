/*
 * Keeps grid items in the order they were added.
 */
package app.layout.grid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The grid model: its items in order.
 */
public class GridModel {
  private final List items = new ArrayList();

  public void addItem(final GridItem item) {
    this.items.add(item);
  }

  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
   */
  public Object getItem(final int index) {
    return this.items.get(index);
  }

  public Collection getItems() {
    // A read-only view, not a copy, so it shows items added later.
    return Collections.unmodifiableList(this.items);
  }
}
