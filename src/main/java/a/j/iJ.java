package a.j;

import app.table.GenericNodeRealizer;

/**
 * The part of a GenericNodeRealizer configuration that sets up a realizer when the
 * configuration is given to it.
 */
public interface iJ {
  void configure(GenericNodeRealizer realizer);
}
