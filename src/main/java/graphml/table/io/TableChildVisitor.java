package graphml.table.io;

import app.geom.Insets;
import app.view.drop.TableView;
import graphml.table.read.ReadContext;

import org.w3c.dom.Node;

/**
 * Reads the children of a Table element: the default column and row insets into the given array
 * (index 0 columns, index 1 rows), the table insets, and the top-level columns and rows.
 */
class TableChildVisitor implements ChildNodeVisitor {
  private final TableSerializer serializer;
  private final Insets[] insets;
  private final TableView table;
  private final ReadContext context;

  TableChildVisitor(TableSerializer serializer, Insets[] insets, TableView table, ReadContext context) {
    this.serializer = serializer;
    this.insets = insets;
    this.table = table;
    this.context = context;
  }

  public boolean visit(Node child) {
    String name = child.getLocalName();
    if ("DefaultColumnInsets".equals(name)) {
      insets[0] = TableSerializer.parseInsets(child);
    } else if ("DefaultRowInsets".equals(name)) {
      insets[1] = TableSerializer.parseInsets(child);
    } else if ("Insets".equals(name)) {
      table.getTable().setInsets(TableSerializer.parseInsets(child));
    } else if ("Columns".equals(name)) {
      serializer.parseColumns(table.getTable(), child, context);
    } else if ("Rows".equals(name)) {
      serializer.parseRows(table.getTable(), child, context);
    }
    return true;
  }
}
