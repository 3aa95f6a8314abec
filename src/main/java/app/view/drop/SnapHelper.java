package app.view.drop;

import app.geom.Insets;
import app.table.SnapLine;

import java.awt.geom.Rectangle2D;

/**
 * Painting and bounds of table realizers: the painter that paints a table node by its styles
 * inside its insets, the calculator of its bounds with labels and ports, and the lookups the
 * painter makes.
 */
final class SnapHelper {
  static final BorderedShapePainter PAINTER = new TablePainter();
  static final BoundsCalculator BOUNDS = new BoundsCalculator();

  private SnapHelper() {
  }

  /**
   * A new rectangle holding the shape's frame; the painter reshapes it.
   */
  static Rectangle2D getBounds(final SnapLine shape) {
    return shape.getBoundingBox();
  }

  /**
   * The table realizer the shape is, or null for other shapes.
   */
  static TableView asTable(final SnapLine shape) {
    return shape instanceof TableView ? (TableView) shape : null;
  }

  /**
   * Fills the table's insets with its border colour and the inside with its accent colour.
   */
  private static final class TablePainter extends BorderedShapePainter {
    private final NodeBoundsProvider bounds = new NodeBoundsProvider();

    TablePainter() {
      super(false);
    }

    ElementStyles getStyles(final SnapLine shape) {
      return ((TableView) shape).getStyles();
    }

    Insets getInsets(final SnapLine shape) {
      return this.bounds.getInsets(shape);
    }
  }
}
