package graphml.table.io;

import app.geom.Size;
import app.table.LayoutEntry;
import app.table.SnapLine;
import graphml.table.read.ReadContext;
import graphml.table.read.ReadException;
import graphml.table.write.ElementWriter;
import graphml.table.write.WriteContext;
import graphml.table.write.WriteException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the writers for node realizers. It writes and reads the part every realizer has: its
 * frame as a Geometry element and its labels, one element each. Its elements go into the
 * namespace of the element they are written in.
 */
public class GraphNodeWriter
{
  /**
   * Writes the realizer's frame, then each label through writeLabel.
   */
  public void writeTable(SnapLine table, ElementWriter writer, WriteContext context) throws WriteException
  {
    writer.startElement("Geometry", null)
      .attribute("x", table.getX())
      .attribute("y", table.getY())
      .attribute("width", table.getWidth())
      .attribute("height", table.getHeight())
      .endElement();
    for (int i = 0; i < table.getLabelCount(); i++) {
      writeLabel(table.getLabel(i), writer, context);
    }
  }

  /**
   * Writes a label as a Label element with its size.
   */
  protected void writeLabel(LayoutEntry child, ElementWriter writer, WriteContext context)
      throws WriteException
  {
    Size size = child.getSize();
    writer.startElement("Label", null)
      .attribute("width", size.width)
      .attribute("height", size.height)
      .endElement();
  }

  /**
   * Reads back what writeTable wrote: each child element of the node goes to parseContent.
   */
  public void parseTable(SnapLine target, Node node, ReadContext context) throws ReadException
  {
    NodeList children = node.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        parseContent(target, child, context);
      }
    }
  }

  /**
   * Reads one child element: Geometry sets the frame, Label adds a label. Other elements are left
   * to subclasses.
   */
  protected void parseContent(SnapLine target, Node node, ReadContext context) throws ReadException
  {
    String name = node.getLocalName();
    if ("Geometry".equals(name)) {
      target.setFrame(number(node, "x"), number(node, "y"),
          number(node, "width"), number(node, "height"));
    } else if ("Label".equals(name)) {
      target.addChild(new LayoutEntry(number(node, "width"), number(node, "height")));
    }
  }

  /**
   * The number in the named attribute of the element.
   */
  static double number(Node node, String attribute) throws ReadException
  {
    Node attrib = node.getAttributes().getNamedItem(attribute);
    if (attrib == null) {
      throw new ReadException(node.getLocalName() + " has no " + attribute);
    }
    return Double.parseDouble(attrib.getNodeValue());
  }
}
