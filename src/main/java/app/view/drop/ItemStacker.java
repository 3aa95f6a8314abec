package app.view.drop;

import app.layout.grid.GridModel;

/**
 * Places the items of a grid model one after another from a start position, each at the end of
 * the one before.
 */
final class ItemStacker {
  private ItemStacker() {
  }

  static void stack(final GridModel model, final double start) {
    final ItemAccessor accessor = new ItemAccessorAdapter(model);
    double position = start;
    for (int i = 0; i < accessor.getItemCount(); i++) {
      final Object item = accessor.getItem(i);
      accessor.setPosition(item, position);
      position += accessor.getSize(item);
    }
  }
}
