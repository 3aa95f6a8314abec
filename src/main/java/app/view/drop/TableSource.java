package app.view.drop;

import app.table.SnapLine;
import app.view.LineStyle;

import java.awt.Color;
import java.awt.Stroke;

/**
 * The styles read from a SimpleStyle element, the same for every track and table. Each argument
 * comes back from the getter SimpleStyleWriter reads it from when it writes its attribute.
 */
public class TableSource implements ElementStyles {
  private final LineStyle borderStroke;
  private final Color fillColor;
  private final Color borderColor;
  private final LineStyle stroke;
  private final Color lineColor;
  private final Color accentColor;

  /**
   * The arguments in the order of the element's attributes: borderLine, borderLineColor,
   * borderFillColor, line, lineColor, fillColor.
   */
  public TableSource(final LineStyle borderStroke, final Color fillColor, final Color borderColor,
                     final LineStyle stroke, final Color lineColor, final Color accentColor) {
    this.borderStroke = borderStroke;
    this.fillColor = fillColor;
    this.borderColor = borderColor;
    this.stroke = stroke;
    this.lineColor = lineColor;
    this.accentColor = accentColor;
  }

  public Stroke getStroke(final SnapLine track) {
    return stroke;
  }

  public Color getFillColor(final SnapLine track) {
    return fillColor;
  }

  public Color getBorderColor(final SnapLine table) {
    return borderColor;
  }

  public Stroke getBorderStroke(final SnapLine table) {
    return borderStroke;
  }

  public Color getLineColor(final SnapLine table) {
    return lineColor;
  }

  public Color getAccentColor(final SnapLine table) {
    return accentColor;
  }
}
