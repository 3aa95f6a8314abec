package graphml.table.io;

import app.view.drop.ColumnContainer;
import app.view.drop.NodeView;
import graphml.table.read.ReadContext;

import org.w3c.dom.Node;

/**
 * Reads the Column children of a Columns element into the columns of a container: the n-th
 * element goes into the container's n-th column, which is added when the container has fewer.
 */
class ColumnChildVisitor implements ChildNodeVisitor {
  private final TableSerializer serializer;
  private final ColumnContainer container;
  private final ReadContext context;
  private int index;

  ColumnChildVisitor(TableSerializer serializer, ColumnContainer container, ReadContext context) {
    this.serializer = serializer;
    this.container = container;
    this.context = context;
  }

  public boolean visit(Node child) {
    if ("Column".equals(child.getLocalName())) {
      NodeView column = index < container.getColumnCount()
          ? container.getColumn(index)
          : container.addColumn();
      index++;
      serializer.parseColumn(column, child, context);
    }
    return true;
  }
}
