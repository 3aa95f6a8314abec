package app.io.graphml.handler;

import org.w3c.dom.Node;

/**
 * The DOM node a processor reads and the result it sets.
 */
public class ProcessContext {
  private final Node currentNode;
  private Object result;

  public ProcessContext(final Node currentNode) {
    this.currentNode = currentNode;
  }

  public Node getCurrentNode() {
    return currentNode;
  }

  public Object getResult() {
    return result;
  }

  public void setResult(final Object result) {
    this.result = result;
  }
}
