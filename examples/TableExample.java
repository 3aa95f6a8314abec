/*
 * Builds a one-node graph whose realizer is replaced by a table view, gives the table one column
 * with two sub-columns and one row with two sub-rows, then writes the table inside one element and
 * prints the resulting XML.
 */
import app.geom.Insets;
import app.table.LayoutGraph;
import app.view.drop.NodeView;
import app.view.drop.Row;
import app.view.drop.Table;
import app.view.drop.TableView;
import graph.base.Node;
import graphml.table.io.TableSerializer;
import graphml.table.write.ElementWriter;
import graphml.table.write.MappingWriteContext;

/**
 * Builds a graph with a table node of nested columns and rows, writes the node with
 * TableSerializer and prints the XML.
 */
public class TableExample {
  public static void main(String[] args) throws Exception {
    LayoutGraph graph = new LayoutGraph();
    Node node = graph.createNode();
    TableView table = new TableView();
    // createNode already gave the node a default realizer; this call replaces it in the graph's
    // map and points the table view at the node.
    graph.setRealizer(node, table);

    Table grid = table.getTable();
    NodeView group = grid.addColumn();
    group.setLabelBox(new Insets(20, 0, 0, 0));
    group.addColumn();
    group.addColumn().setY(60);
    Row lane = grid.addRow();
    lane.setInsets(new Insets(0, 20, 0, 0));
    lane.addRow();
    lane.addRow().setHeight(40);

    TableSerializer serializer = new TableSerializer();
    ElementWriter writer = new ElementWriter();
    // The table is written between this start and the matching endElement, so it lands inside the
    // serializer's node element.
    writer.startElement(serializer.getNodeName(), null);
    serializer.writeTable(table, writer, new MappingWriteContext(null));
    writer.endElement();
    System.out.println(writer.toXml());
  }
}
