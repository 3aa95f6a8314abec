package app.view.drop;

import app.table.GenericNodeRealizer;
import app.table.LayoutGraph;
import graph.base.DataProvider;
import graph.base.Node;

import java.util.HashSet;
import java.util.Set;

/**
 * Shares the context of one realizer with other nodes: each gets a TableContextDelegate, whose
 * lookup under the table painter context key the graph answers with this provider's realizer.
 * Nodes shared by an earlier provider under that key keep its realizer.
 */
final class TableContextProvider implements DataProvider {
  static final String CONTEXT_KEY = "y.view.tabular.TableNodePainter.CONTEXT";
  private final GenericNodeRealizer context;
  /** The nodes this provider shared its context with. */
  private final Set shared = new HashSet();
  /** The provider this one replaced under the key, or null. */
  private DataProvider replaced;

  TableContextProvider(final GenericNodeRealizer context) {
    this.context = context;
  }

  /**
   * This provider's realizer for the nodes it shared; any other node goes to the provider it
   * replaced under the key.
   */
  public Object get(final Object node) {
    if (this.shared.contains(node)) return this.context;
    return this.replaced != null ? this.replaced.get(node) : null;
  }

  /**
   * Gives the node a realizer, copied from its current one, that takes its context from this
   * provider's realizer.
   */
  TableContextDelegate share(final LayoutGraph graph, final Node node) {
    final DataProvider current = graph.getDataProvider(CONTEXT_KEY);
    if (current != this) {
      this.replaced = current;
      graph.addDataProvider(CONTEXT_KEY, this);
    }
    this.shared.add(node);
    final TableContextDelegate delegate = new TableContextDelegate(this, graph.getBounds(node));
    graph.setRealizer(node, delegate);
    return delegate;
  }
}
