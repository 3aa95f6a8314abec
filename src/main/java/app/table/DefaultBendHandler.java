package app.table;

/**
 * Appends the new bend after the last one, next to the target.
 */
public class DefaultBendHandler implements BendHandler {
  public Bend addBend(final EdgeView edgeView, final double x, final double y) {
    final Bend bend = new Bend(x, y);
    edgeView.bends().add(bend);
    return bend;
  }
}
