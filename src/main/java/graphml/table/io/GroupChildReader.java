package graphml.table.io;

import app.view.drop.Row;
import app.view.drop.RowContainer;
import graphml.table.read.ReadContext;

import org.w3c.dom.Node;

/**
 * Reads the Row children of a Rows element into the rows of a container: the n-th element goes
 * into the container's n-th row, which is added when the container has fewer.
 */
class GroupChildReader implements ChildNodeVisitor {
  private final TableSerializer serializer;
  private final RowContainer group;
  private final ReadContext context;
  private int index;

  GroupChildReader(TableSerializer serializer, RowContainer group, ReadContext context) {
    this.serializer = serializer;
    this.group = group;
    this.context = context;
  }

  public boolean visit(Node child) {
    if ("Row".equals(child.getLocalName())) {
      Row row = index < group.getRowCount() ? group.getRow(index) : group.addRow();
      index++;
      serializer.parseRow(row, child, context);
    }
    return true;
  }
}
