package app.io.graphml.handler;

/**
 * Turns the current DOM node of a context into a result, or leaves the result unset.
 */
public interface NodeProcessor {
  void process(ProcessContext context);
}
