/*
 * Handles the children of one Row element. An Insets child sets the row's insets, and a Rows child
 * is read by the serializer into the row's child rows. Other children are ignored.
 */
package graphml.table.io;

import app.view.drop.Row;
import graphml.table.read.ReadContext;

import org.w3c.dom.Node;

/**
 * Reads the children of a Row element: its insets and its child rows.
 */
class RowChildReader implements ChildNodeVisitor {
  private final TableSerializer serializer;
  private final Row row;
  private final ReadContext context;

  RowChildReader(TableSerializer serializer, Row row, ReadContext context) {
    this.serializer = serializer;
    this.row = row;
    this.context = context;
  }

  public boolean visit(Node child) {
    String name = child.getLocalName();
    if ("Insets".equals(name)) {
      row.setInsets(TableSerializer.parseInsets(child));
    } else if ("Rows".equals(name)) {
      serializer.parseRows(row, child, context);
    }
    // Always true, so every sibling gets visited.
    return true;
  }
}
