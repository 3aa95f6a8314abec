package graphml.table.io;

import org.w3c.dom.Node;

/**
 * Receives the child elements of an element one by one.
 */
interface ChildNodeVisitor {
  /**
   * @return false to skip the remaining siblings
   */
  boolean visit(Node child);
}
