package graphml.table.output;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes XML elements into a DOM tree, below the node it was created on.
 */
public class XmlWriter {
  private Node current;

  public XmlWriter(final Node parent) {
    this.current = parent;
  }

  public void writeStartElement(final String localName, final String namespaceURI) {
    final Document doc = current.getNodeType() == Node.DOCUMENT_NODE
        ? (Document) current : current.getOwnerDocument();
    final Element e = doc.createElementNS(namespaceURI, localName);
    current.appendChild(e);
    current = e;
  }

  public void writeAttribute(final String name, final String value) {
    ((Element) current).setAttributeNS(null, name, value);
  }

  /**
   * Whole numbers are written without a fraction, so 2 becomes "2" and 0.5 stays "0.5".
   */
  public void writeNumericAttribute(final String name, final double value) {
    writeAttribute(name, value == (long) value ? Long.toString((long) value) : Double.toString(value));
  }

  public void writeEndElement() {
    current = current.getParentNode();
  }
}
