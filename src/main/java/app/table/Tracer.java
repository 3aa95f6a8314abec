package app.table;

/**
 * A handler of a LayoutHost configuration that is attached to each realizer the configuration
 * is applied to.
 */
public interface Tracer {
  void attach(LayoutHost host);
}
