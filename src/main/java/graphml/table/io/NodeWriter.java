package graphml.table.io;

import app.geom.PointD;
import app.geom.Size;
import app.layout.LayoutModel;
import app.table.LayoutEntry;
import app.view.drop.EdgeLabelPlacer;
import app.view.drop.LabelPlacerBase;
import app.view.drop.NodeLabelPlacer;
import app.view.drop.NodeView;
import app.view.drop.Row;
import graphml.table.write.ElementWriter;
import graphml.table.write.WriteContext;
import graphml.table.write.WriteException;

/**
 * Writes a label of a table node that is bound to a column (NodeLabelPlacer) or a row
 * (EdgeLabelPlacer): a ColumnLabel or RowLabel element naming its track by the id the table
 * output gives it, with the side, ratio and margin of its model and its size.
 */
class NodeWriter {
  private final boolean column;

  /**
   * @param column true for column labels, false for row labels
   */
  NodeWriter(boolean column) {
    this.column = column;
  }

  void writeNode(LayoutEntry child, ElementWriter writer, WriteContext context) throws WriteException {
    final Object position = child.getPosition();
    final Object track;
    final double ratio;
    final Object insidePosition;
    if (column) {
      NodeView nv = NodeLabelPlacer.findNodeModel(child);
      track = nv;
      ratio = NodeLabelPlacer.getRatio(position);
      insidePosition = nv != null ? NodeLabelPlacer.createPosition(nv, true, ratio) : null;
    } else {
      Row row = EdgeLabelPlacer.findEdgeModel(child);
      track = row;
      ratio = EdgeLabelPlacer.getRatio(position);
      insidePosition = row != null ? EdgeLabelPlacer.createPosition(row, true, ratio) : null;
    }
    if (track == null) {
      throw new WriteException("the label's " + (column ? "column" : "row") + " is not in its table");
    }
    final Size size = child.getSize();
    writer.startElement(column ? "ColumnLabel" : "RowLabel", null)
      .attribute("track", ((IdMapper) context.get(IdMapper.class)).idOf(track))
      .attribute("inside", isInside(child, insidePosition))
      .attribute("ratio", ratio)
      .attribute("margin", ((LabelPlacerBase) child.getPlacer()).getMargin())
      .attribute("width", size.width)
      .attribute("height", size.height)
      .endElement();
  }

  /**
   * A position does not show outside its package whether it lies inside its track. The label is
   * inside when it stands where the inside position of the same track and ratio puts it.
   */
  private static boolean isInside(LayoutEntry label, Object insidePosition) {
    final LayoutModel placer = label.getPlacer();
    final Object position = label.getPosition();
    final PointD at = placer.getLocation(label);
    label.setPosition(insidePosition);
    final PointD inside = placer.getLocation(label);
    label.setPosition(position);
    return at.x == inside.x && at.y == inside.y;
  }
}
