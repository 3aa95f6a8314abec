package graph.layout;

import app.table.EdgeView;
import app.table.NodePort;

import java.util.Collections;

/**
 * Operations on the layout of an edge, its {@link EdgeView}.
 */
public class EdgeLayouts {
  private EdgeLayouts() {
  }

  /**
   * Turns the layout of an edge round, for an edge that now points the other way: the bends run
   * in the opposite order and the source and target ports change places.
   */
  public static void reverse(final Object layout) {
    final EdgeView view = (EdgeView) layout;
    final NodePort source = view.getSourcePort();
    view.setSourcePort(view.getTargetPort());
    view.setTargetPort(source);
    Collections.reverse(view.bends());
  }
}
