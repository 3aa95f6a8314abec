package graphml.table.io;

import app.geom.Size;
import app.table.LayoutEntry;
import app.view.drop.EdgeLabelPlacer;
import app.view.drop.LabelPlacerBase;
import app.view.drop.NodeLabelPlacer;
import graphml.table.write.ElementWriter;
import graphml.table.write.WriteContext;
import graphml.table.write.WriteException;

/**
 * Writes a label of a table node that is bound to a column (NodeLabelPlacer) or a row
 * (EdgeLabelPlacer): a ColumnLabel or RowLabel element naming its track by the id the table
 * output gives it, with the side, ratio and margin of its model and its size.
 */
class TrackLabelWriter {
  private final boolean column;

  /**
   * @param column true for column labels, false for row labels
   */
  TrackLabelWriter(boolean column) {
    this.column = column;
  }

  void writeLabel(LayoutEntry child, ElementWriter writer, WriteContext context) throws WriteException {
    final Object position = child.getPosition();
    final Object track = column ? NodeLabelPlacer.findNodeModel(child)
        : EdgeLabelPlacer.findEdgeModel(child);
    if (track == null) {
      throw new WriteException("the label's track is not in its table");
    }
    final double ratio = column ? NodeLabelPlacer.getRatio(position) : EdgeLabelPlacer.getRatio(position);
    final Size size = child.getSize();
    writer.startElement(column ? "ColumnLabel" : "RowLabel", null)
      .attribute("track", ((IdMapper) context.get(IdMapper.class)).idOf(track))
      .attribute("inside", LabelPlacerBase.isInside(position))
      .attribute("ratio", ratio)
      .attribute("margin", ((LabelPlacerBase) child.getPlacer()).getMargin())
      .attribute("width", size.width)
      .attribute("height", size.height)
      .endElement();
  }
}
