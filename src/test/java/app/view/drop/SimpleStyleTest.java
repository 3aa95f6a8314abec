/*
 * Round-trips TableSource styles through SimpleStyleWriter and SimpleStyleReader by way of real
 * XML text. write runs the writer on a fresh DOM document, turns it into text and parses it back,
 * so the reader sees an element as it would come from a file. read runs the reader on a node and
 * returns its result. The tests cover strokes, dash arrays, colours with alpha, null values,
 * models of another type, and elements the reader must ignore.
 */
package app.view.drop;

import static org.junit.jupiter.api.Assertions.*;

import app.io.graphml.handler.ProcessContext;
import app.table.LayoutGraph;
import app.view.LineStyle;
import graphml.table.output.WriteContext;
import graphml.table.output.XmlWriter;
import java.awt.BasicStroke;
import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class SimpleStyleTest {
  /**
   * Namespace awareness is needed for getLocalName and getNamespaceURI, which the tests check.
   */
  static DocumentBuilder builder() throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    return f.newDocumentBuilder();
  }

  /** Writes the model for a node as XML text and parses that text back. */
  static Element write(Object model, boolean handled) throws Exception {
    LayoutGraph g = new LayoutGraph();
    Document d = builder().newDocument();
    WriteContext c = new WriteContext(model, new XmlWriter(d), g, g.createNode());
    new SimpleStyleWriter().write(c);
    // The writer flags whether it handled the model; an unhandled model must leave the document
    // without a root element.
    assertEquals(handled, c.isHandled());
    if (!handled) {
      assertNull(d.getDocumentElement());
      return null;
    }
    StringWriter text = new StringWriter();
    // The identity transformer turns the DOM into text, so the returned element comes from parsed
    // text rather than from the writer's own tree.
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(text));
    return builder().parse(new ByteArrayInputStream(text.toString().getBytes("UTF-8")))
        .getDocumentElement();
  }

  static TableSource read(org.w3c.dom.Node n) {
    ProcessContext c = new ProcessContext(n);
    new SimpleStyleReader().process(c);
    // The result stays null when the reader ignores the node, as the last test expects.
    return (TableSource) c.getResult();
  }

  @Test
  void roundTripKeepsStrokesAndColours() throws Exception {
    LineStyle dashed = LineStyle.getInstance(2, (byte) 1);
    LineStyle custom = LineStyle.create(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 3.5f,
        new float[] {4f, 2.5f}, 0.1f);
    Color fill = new Color(10, 20, 30, 40);
    // The argument order, as the getters below read it back, is border stroke, fill colour, border
    // colour, stroke, line colour, accent colour.
    TableSource model = new TableSource(dashed, fill, Color.RED, custom, new Color(0, 1, 2), Color.WHITE);
    Element e = write(model, true);
    assertEquals("SimpleStyle", e.getLocalName());
    assertEquals("dashed", e.getAttribute("borderLineType"));
    assertEquals("custom", e.getAttribute("lineType"));
    assertEquals("4.0, 2.5", e.getAttribute("lineDash"));
    // BasicStroke.CAP_ROUND has the value 1 and is written as plain text.
    assertEquals("1", e.getAttribute("lineCap"));

    TableSource back = read(e);
    assertEquals(dashed, back.getBorderStroke(null));
    assertEquals(1, ((LineStyle) back.getBorderStroke(null)).getLineType());
    assertEquals(custom, back.getStroke(null));
    assertEquals(127, ((LineStyle) back.getStroke(null)).getLineType());
    assertEquals(fill, back.getFillColor(null));
    // The fill's alpha of 40 survives the round trip.
    assertEquals(40, back.getFillColor(null).getAlpha());
    assertEquals(Color.RED, back.getBorderColor(null));
    assertEquals(new Color(0, 1, 2), back.getLineColor(null));
    assertEquals(Color.WHITE, back.getAccentColor(null));
    // Writing the read-back model again must give an identical element.
    assertTrue(e.isEqualNode(write(back, true)));
  }

  @Test
  void nullValuesWriteNoAttributeAndOtherModelsAreLeftUnhandled() throws Exception {
    // Only the sixth value, returned by getAccentColor, is set. It is written under fillColor as
    // "#0000FF", and each null value leaves its attribute out.
    Element e = write(new TableSource(null, null, null, null, null, Color.BLUE), true);
    for (String a : new String[] {"borderLineType", "borderLineColor", "borderFillColor", "lineType", "lineColor"})
      assertFalse(e.hasAttribute(a), a);
    assertEquals("#0000FF", e.getAttribute("fillColor"));
    TableSource back = read(e);
    assertNull(back.getStroke(null));
    assertNull(back.getBorderStroke(null));
    assertNull(back.getFillColor(null));
    assertEquals(Color.BLUE, back.getAccentColor(null));

    // A plain String is not a TableSource, so the writer leaves it unhandled and writes nothing.
    write("not styles", false);
  }

  @Test
  void otherElementsLeaveTheResultUnset() throws Exception {
    // Writes an empty style only to learn the namespace the writer uses.
    String ns = write(new TableSource(null, null, null, null, null, null), true).getNamespaceURI();
    Document d = builder().newDocument();
    // First the right local name in another namespace, then the right namespace with another name;
    // both leave the result unset.
    assertNull(read(d.createElementNS("urn:other", "SimpleStyle")));
    Element other = d.createElementNS(ns, "Other");
    other.setAttribute("fillColor", "#0000FF");
    assertNull(read(other));
  }
}
