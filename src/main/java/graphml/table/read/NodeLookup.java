package graphml.table.read;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Finds elements in a DOM tree.
 */
public class NodeLookup {
  /**
   * The first child element of the parent with the given local name and namespace, or null.
   */
  public static Node findChild(Node parent, String localName, String namespace) {
    NodeList children = parent.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      if (child.getNodeType() == Node.ELEMENT_NODE
          && localName.equals(child.getLocalName())
          && namespace.equals(child.getNamespaceURI())) {
        return child;
      }
    }
    return null;
  }
}
