package graphml.table.output;

/**
 * What a serializer writes: the model, the XML writer, the graph and its current item, and
 * whether a serializer has handled the model.
 */
public class WriteContext {
  private final Object model;
  private final XmlWriter writer;
  private final GraphContext graphContext;
  private boolean handled;

  public WriteContext(final Object model, final XmlWriter writer, final Object graph, final Object current) {
    this.model = model;
    this.writer = writer;
    this.graphContext = new GraphContext(graph, current);
  }

  public Object getModel() {
    return model;
  }

  public XmlWriter getWriter() {
    return writer;
  }

  public GraphContext getGraphContext() {
    return graphContext;
  }

  public boolean isHandled() {
    return handled;
  }

  public void setHandled(final boolean handled) {
    this.handled = handled;
  }

  /**
   * The graph being written and the graph item whose data is written now.
   */
  public static class GraphContext {
    private final Object graph;
    private final Object current;

    GraphContext(final Object graph, final Object current) {
      this.graph = graph;
      this.current = current;
    }

    public Object getGraph() {
      return graph;
    }

    public Object getCurrent() {
      return current;
    }
  }
}
