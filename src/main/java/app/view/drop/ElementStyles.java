/*
 * Supplies the strokes and colors used to paint tracks and tables, each chosen per SnapLine
 * argument.
 */
package app.view.drop;

import app.table.SnapLine;

import java.awt.Color;
import java.awt.Stroke;

public interface ElementStyles {
  Stroke getStroke(SnapLine track);

  Color getFillColor(SnapLine track);

  Color getBorderColor(SnapLine table);

  Stroke getBorderStroke(SnapLine table);

  Color getLineColor(SnapLine table);

  Color getAccentColor(SnapLine table);
}
