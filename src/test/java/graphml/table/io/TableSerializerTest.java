/*
 * Round-trips TableView tables through TableSerializer as XML text and compares them by text
 * descriptions. write emits the table inside the serializer's node element, and parse reads that
 * root into a fresh TableView, strictly or leniently. describe renders the bounding box,
 * auto-resize flag, defaults, insets and every nested track, so equal descriptions stand for equal
 * tables. sample builds nested columns and rows with custom insets and three labels; the tests
 * check that labels rebind to the parsed tracks and how broken track references are handled.
 */
package graphml.table.io;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Insets;
import app.table.LayoutEntry;
import app.view.drop.EdgeLabelPlacer;
import app.view.drop.NodeLabelPlacer;
import app.view.drop.NodeView;
import app.view.drop.Row;
import app.view.drop.Table;
import app.view.drop.TableView;
import graphml.table.read.MappingReadContext;
import graphml.table.read.ReadException;
import graphml.table.write.ElementWriter;
import graphml.table.write.MappingWriteContext;
import graphml.table.write.WriteException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class TableSerializerTest {

  /**
   * The element is started before writeTable and ended afterwards to obtain the finished XML.
   */
  static String write(TableView table) throws Exception {
    TableSerializer serializer = new TableSerializer();
    ElementWriter writer = new ElementWriter();
    writer.startElement(serializer.getNodeName(), null);
    serializer.writeTable(table, writer, new MappingWriteContext(null));
    return writer.endElement().toXml();
  }

  /**
   * When lenient is true, a label with an unknown track is skipped rather than failing the parse.
   */
  static TableView parse(String xml, boolean lenient) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Element root = factory.newDocumentBuilder()
        .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    TableView table = new TableView();
    new TableSerializer(lenient).parseTable(table, root, new MappingReadContext(null));
    return table;
  }

  /** Sizes, insets and nesting of tracks as text. */
  static String describe(List tracks) {
    StringBuilder s = new StringBuilder("[");
    for (Iterator i = tracks.iterator(); i.hasNext(); ) {
      Object track = i.next();
      if (track instanceof NodeView) {
        NodeView c = (NodeView) track;
        s.append(c.getY()).append('/').append(c.getX()).append(insets(c.getLabelBox()))
            .append(describe(c.getColumns()));
      } else {
        Row r = (Row) track;
        s.append(r.getMinimumHeight()).append('/').append(r.getHeight()).append(insets(r.getInsets()))
            .append(describe(r.getRows()));
      }
    }
    return s.append(']').toString();
  }

  static String insets(Insets i) {
    return "(" + i.top + "," + i.left + "," + i.bottom + "," + i.right + ")";
  }

  static String describe(TableView t) {
    Table grid = t.getTable();
    return t.getBoundingBox() + " " + t.isAutoResizeTable()
        + " defaults " + t.getDefaultMinimumColumnWidth() + "/" + t.getDefaultColumnWidth()
        + insets(t.getDefaultColumnInsets()) + " " + t.getDefaultMinimumRowHeight() + "/"
        + t.getDefaultRowHeight() + insets(t.getDefaultRowInsets()) + " insets " + insets(grid.getInsets())
        + " columns " + describe(grid.getColumns()) + " rows " + describe(grid.getRows());
  }

  static LayoutEntry label(TableView table, Object placer, Object position) {
    LayoutEntry label = new LayoutEntry(20, 10);
    label.setPlacer((app.layout.LayoutModel) placer);
    label.setPosition(position);
    table.addChild(label);
    return label;
  }

  /**
   * Column 0 exists already, so group becomes column 1 with two nested columns; the second, inner,
   * holds one more. lane becomes row 1 with two nested rows.
   */
  static TableView sample() {
    TableView table = new TableView(80, 50);
    table.setDefaultMinimumColumnWidth(10);
    table.setDefaultMinimumRowHeight(15);
    table.setDefaultColumnInsets(new Insets(4, 0, 0, 0));
    table.setDefaultRowInsets(new Insets(0, 6, 0, 0));
    Table grid = table.getTable();
    grid.setInsets(new Insets(1, 2, 3, 4));
    NodeView group = grid.addColumn();
    group.setLabelBox(new Insets(20, 0, 0, 0));
    group.addColumn().setY(30);
    NodeView inner = group.addColumn();
    inner.setY(70);
    inner.addColumn();
    Row lane = grid.addRow();
    lane.setInsets(new Insets(0, 25, 0, 0));
    lane.addRow().setHeight(35);
    lane.addRow().setMinimumHeight(45);
    // The first label sits outside inner, the second inside lane's second row, and the third has
    // no placer.
    label(table, new NodeLabelPlacer(5), NodeLabelPlacer.createPosition(inner, false, 0.2));
    label(table, new EdgeLabelPlacer(), EdgeLabelPlacer.createPosition(lane.getRow(1), true, 0.25));
    table.addChild(new LayoutEntry(30, 12));
    return table;
  }

  @Test
  void roundTripGivesEqualTable() throws Exception {
    TableView plain = new TableView();
    assertEquals(describe(plain), describe(parse(write(plain), false)));
    TableView table = sample();
    TableView back = parse(write(table), false);
    assertEquals(describe(table), describe(back));
    // All three labels survive in their original order, the one without a placer included.
    assertEquals(3, back.getLabelCount());
    for (int i = 0; i < 3; i++) {
      assertEquals(table.getLabel(i).getBounds(), back.getLabel(i).getBounds());
    }
    NodeView inner = back.getTable().getColumn(1).getColumn(1);
    // Placer positions point to the tracks of the parsed table, not to those of the written one.
    assertSame(inner, NodeLabelPlacer.findNodeModel(back.getLabel(0)));
    assertSame(back.getTable().getRow(1).getRow(1), EdgeLabelPlacer.findEdgeModel(back.getLabel(1)));
    // written again, the parsed table gives the same XML
    assertEquals(write(table), write(back));
  }

  @Test
  void autoResizeTableIsRestored() throws Exception {
    TableView table = sample();
    table.setAutoResizeTable(false);
    // With auto-resize off, the explicit 500 by 400 frame must come back, since the bounding box
    // is part of the description.
    table.setFrame(0, 0, 500, 400);
    TableView back = parse(write(table), false);
    assertFalse(back.isAutoResizeTable());
    assertEquals(describe(table), describe(back));
    table.setAutoResizeTable(true);
    assertTrue(parse(write(table), false).isAutoResizeTable());
  }

  @Test
  void brokenLabelThrowsWhenStrictAndIsSkippedWhenLenient() throws Exception {
    TableView broken = sample();
    // a label bound to a column of another table
    label(broken, new NodeLabelPlacer(),
        NodeLabelPlacer.createPosition(new TableView().getTable().getColumn(0), true, 0));
    // Writing a label whose track belongs to another table fails instead of writing a dangling
    // reference.
    assertThrows(WriteException.class, () -> write(broken));
    TableView table = sample();
    // Replaces the track id in the first ColumnLabel element, the only column label, with a name
    // that matches no track.
    String xml = write(table).replaceFirst("(<ColumnLabel[^>]*track=\")t\\d+", "$1nowhere");
    assertThrows(ReadException.class, () -> parse(xml, false));
    // Leniently the column label is dropped, so the row label becomes label 0 and the tracks are
    // unaffected.
    TableView back = parse(xml, true);
    assertEquals(2, back.getLabelCount());
    assertSame(back.getTable().getRow(1).getRow(1), EdgeLabelPlacer.findEdgeModel(back.getLabel(0)));
    assertEquals(describe(table), describe(back));
    // A malformed ratio fails with NumberFormatException rather than ReadException.
    assertThrows(NumberFormatException.class,
        () -> parse(write(table).replaceFirst("ratio=\"[^\"]*\"", "ratio=\"x\""), false));
  }
}
