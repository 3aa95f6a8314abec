package app.view.drop;

/**
 * Struct-like class containing information about node insets.
 */
final class InsetsBox {
  /** Top inset. */
  double top;
  /** Left inset. */
  double left;
  /** Bottom inset. */
  double bottom;
  /** Right inset. */
  double right;
}
