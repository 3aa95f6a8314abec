package app.view.drop;

import app.table.GenericNodeRealizer;
import app.table.LayoutGraph;
import graph.base.DataProvider;
import graph.base.Node;

/**
 * Shares the context of one realizer with other nodes: each gets a TableContextDelegate, whose
 * lookup under the table painter context key the graph answers with this provider's realizer.
 */
final class TableContextProvider implements DataProvider {
  static final String CONTEXT_KEY = "y.view.tabular.TableNodePainter.CONTEXT";
  private final GenericNodeRealizer context;

  TableContextProvider(final GenericNodeRealizer context) {
    this.context = context;
  }

  public Object get(final Object node) {
    return this.context;
  }

  /**
   * Gives the node a realizer, copied from its current one, that takes its context from this
   * provider's realizer.
   */
  TableContextDelegate share(final LayoutGraph graph, final Node node) {
    graph.addDataProvider(CONTEXT_KEY, this);
    final TableContextDelegate delegate = new TableContextDelegate(this, graph.getBounds(node));
    graph.setRealizer(node, delegate);
    return delegate;
  }
}
