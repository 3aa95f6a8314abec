/*
 * Reads a SimpleStyle element of one XML namespace during GraphML processing and turns its
 * attributes into a TableSource set as the context result. Two line styles are built, one from the
 * borderLine attributes and one from the line attributes, along with four optional colors. Nodes
 * with another name, namespace or node type are ignored and leave the result untouched.
 */
package app.view.drop;

import app.io.graphml.handler.NodeProcessor;
import app.io.graphml.handler.ProcessContext;
import app.io.graphml.util.ValueParser;
import app.view.LineStyle;

import java.awt.BasicStroke;
import java.awt.Color;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SimpleStyleReader implements NodeProcessor {
  public void process(final ProcessContext context) {
    final Node node = context.getCurrentNode();
    if (!"SimpleStyle".equals(node.getLocalName()))
      return;

    if (!"http://www.yworks.com/xml/graphml".equals(node.getNamespaceURI()))
      return;

    if (node.getNodeType() != Node.ELEMENT_NODE)
      return;

    final Element style = (Element) node;
    final LineStyle borderType = readLineStyle(style, "borderLine");
    Color borderColor = null;
    String colorStr = style.getAttribute("borderLineColor");
    // getAttribute returns an empty string for an absent attribute, so a missing color stays null.
    if (!"".equals(colorStr))
      borderColor = ValueParser.parseColor(colorStr);
    Color fillColor = null;
    colorStr = style.getAttribute("borderFillColor");
    if (!"".equals(colorStr))
      fillColor = ValueParser.parseColor(colorStr);

    final LineStyle frameType = readLineStyle(style, "line");
    Color frameColor = null;
    colorStr = style.getAttribute("lineColor");
    if (!"".equals(colorStr))
      frameColor = ValueParser.parseColor(colorStr);
    Color lineColor = null;
    colorStr = style.getAttribute("fillColor");
    if (!"".equals(colorStr))
      lineColor = ValueParser.parseColor(colorStr);

    context.setResult(new TableSource(borderType, borderColor, fillColor,
        frameType, frameColor, lineColor));
  }

  private static LineStyle readLineStyle(final Element e, final String prefix) {
    final String lt = e.getAttribute(prefix + "Type");
    final String lw = e.getAttribute(prefix + "Width");
    // Both type and width are needed; if either is absent no style is built and null is passed on
    // to the TableSource.
    if ("".equals(lt) || "".equals(lw))
      return null;
    final float lineWidth = Float.parseFloat(lw);
    final byte lineType = parseStrokeType(lt);
    // custom strokes carry explicit cap, join, miter limit and dash settings
    if (127 == lineType) {
      // Defaults when the matching attribute is absent: square cap, round join, miter limit 1 and
      // dash phase 0.
      int endCap = BasicStroke.CAP_SQUARE;
      final String cap = e.getAttribute(prefix + "Cap");
      if (!"".equals(cap))
        endCap = Integer.parseInt(cap);
      int lineJoin = BasicStroke.JOIN_ROUND;
      final String join = e.getAttribute(prefix + "Join");
      if (!"".equals(join))
        lineJoin = Integer.parseInt(join);
      float miterLimit = 1.0f;
      final String limit = e.getAttribute(prefix + "MiterLimit");
      if (!"".equals(limit))
        miterLimit = Float.parseFloat(limit);
      float dashPhase = 0.0f;
      final String phase = e.getAttribute(prefix + "DashPhase");
      if (!"".equals(phase))
        dashPhase = Float.parseFloat(phase);
      float[] dashArray = null;
      final String dash = e.getAttribute(prefix + "Dash");
      if (!"".equals(dash)) {
        // A comma list such as 4,2 gives the dash array {4, 2}; any entry that is not a number
        // throws NumberFormatException.
        final String[] dashParts = dash.split(",");
        dashArray = new float[dashParts.length];
        for (int i = 0; i < dashParts.length; i++)
          dashArray[i] = Float.parseFloat(dashParts[i]);
      }
      return LineStyle.create(lineWidth,
          endCap, lineJoin, miterLimit,
          dashArray, dashPhase);
    } else {
      // Predefined types round the width to an int; e.g. 1.6 becomes 2.
      return LineStyle.getInstance((int) Math.round(lineWidth), lineType);
    }
  }

  private static byte parseStrokeType(final String s) {
    if ("line".equals(s)) return 0;
    if ("dashed".equals(s)) return 1;
    if ("dotted".equals(s)) return 2;
    if ("dashed_dotted".equals(s)) return 3;
    if ("custom".equals(s)) return 127;
    // Unknown names fall back to the plain line type.
    return 0;
  }

}
