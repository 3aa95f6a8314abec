package graphml.table.io;

import app.table.LayoutEntry;
import app.view.drop.EdgeLabelPlacer;
import app.view.drop.NodeLabelPlacer;
import app.view.drop.NodeView;
import app.view.drop.Row;
import app.view.drop.TableView;
import graphml.table.read.ReadContext;
import graphml.table.read.ReadException;

import org.w3c.dom.Node;

/**
 * Reads back a label that TrackLabelWriter wrote for a table node: readLabel makes the label
 * with its size and model, bindToTrack binds it to the column or row read with the id it names.
 */
class TrackLabelReader {
  /**
   * @param table the table node the labels are read for; the tracks they name are looked up in
   *     the ElementRegistry of the read context, which holds that table's columns and rows
   */
  TrackLabelReader(TableView table) {
  }

  /**
   * Whether the element is a column or row label.
   */
  static boolean isTrackLabel(Node node) {
    return "ColumnLabel".equals(node.getLocalName()) || "RowLabel".equals(node.getLocalName());
  }

  LayoutEntry readLabel(ReadContext context, Node node) throws ReadException {
    final LayoutEntry child = new LayoutEntry(GraphNodeWriter.number(node, "width"),
        GraphNodeWriter.number(node, "height"));
    final double margin = GraphNodeWriter.number(node, "margin");
    if (isColumnLabel(node)) {
      child.setPlacer(new NodeLabelPlacer(margin));
    } else {
      child.setPlacer(new EdgeLabelPlacer(margin));
    }
    return child;
  }

  /**
   * Binds the label to its track; a track id that no column (row) of this table was read with
   * throws.
   */
  void bindToTrack(ReadContext context, Node node, LayoutEntry child) throws ReadException {
    final Node attrib = node.getAttributes().getNamedItem("track");
    final String id = attrib != null ? attrib.getNodeValue() : null;
    final Object track = ((ElementRegistry) context.get(ElementRegistry.class)).get(id);
    final Node inside = node.getAttributes().getNamedItem("inside");
    final boolean isInside = inside != null && Boolean.valueOf(inside.getNodeValue()).booleanValue();
    final double ratio = GraphNodeWriter.number(node, "ratio");
    if (isColumnLabel(node)) {
      if (!(track instanceof NodeView)) {
        throw new ReadException("no column has the id " + id);
      }
      child.setPosition(NodeLabelPlacer.createPosition((NodeView) track, isInside, ratio));
    } else {
      if (!(track instanceof Row)) {
        throw new ReadException("no row has the id " + id);
      }
      child.setPosition(EdgeLabelPlacer.createPosition((Row) track, isInside, ratio));
    }
  }

  private static boolean isColumnLabel(Node node) {
    return "ColumnLabel".equals(node.getLocalName());
  }
}
