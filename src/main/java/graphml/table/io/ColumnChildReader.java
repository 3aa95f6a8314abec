/*
 * Handles the children of one Column element. An Insets child becomes the column's label box, and
 * a Columns child is read by the serializer into the column's own child columns. Other children
 * are ignored.
 */
package graphml.table.io;

import app.view.drop.NodeView;
import graphml.table.read.ReadContext;

import org.w3c.dom.Node;

/**
 * Reads the children of a Column element: its insets and its child columns.
 */
class ColumnChildReader implements ChildNodeVisitor {
  private final TableSerializer serializer;
  private final NodeView column;
  private final ReadContext context;

  ColumnChildReader(TableSerializer serializer, NodeView column, ReadContext context) {
    this.serializer = serializer;
    this.column = column;
    this.context = context;
  }

  public boolean visit(Node child) {
    String name = child.getLocalName();
    if ("Insets".equals(name)) {
      column.setLabelBox(TableSerializer.parseInsets(child));
    } else if ("Columns".equals(name)) {
      serializer.parseColumns(column, child, context);
    }
    // Returning true keeps the visit going over every remaining sibling.
    return true;
  }
}
