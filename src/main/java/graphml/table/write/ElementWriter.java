package graphml.table.write;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds an XML document element by element: startElement opens a child of the open element,
 * attribute sets an attribute of the open element, endElement closes it. Calls chain.
 */
public class ElementWriter {
  private final Document document;
  private Node current;

  public ElementWriter() {
    try {
      document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    } catch (ParserConfigurationException ex) {
      throw new IllegalStateException(ex);
    }
    current = document;
  }

  /**
   * Opens a child element of the open element. A null namespace puts the element in the
   * namespace of the open element.
   */
  public ElementWriter startElement(String name, String namespace) {
    if (namespace == null) {
      namespace = current.getNamespaceURI();
    }
    Element element = document.createElementNS(namespace, name);
    current.appendChild(element);
    current = element;
    return this;
  }

  public ElementWriter attribute(String name, String value) {
    ((Element) current).setAttribute(name, value);
    return this;
  }

  public ElementWriter attribute(String name, double value) {
    return attribute(name, String.valueOf(value));
  }

  public ElementWriter attribute(String name, boolean value) {
    return attribute(name, String.valueOf(value));
  }

  /**
   * Closes the open element; its parent is open again.
   */
  public ElementWriter endElement() {
    current = current.getParentNode();
    return this;
  }

  /**
   * The document as indented XML text.
   */
  public String toXml() {
    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      StringWriter out = new StringWriter();
      transformer.transform(new DOMSource(document), new StreamResult(out));
      return out.toString();
    } catch (TransformerException ex) {
      throw new IllegalStateException(ex);
    }
  }
}
