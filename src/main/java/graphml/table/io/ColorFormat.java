package graphml.table.io;

import java.awt.Color;

/**
 * Formats colours as attribute values.
 */
public class ColorFormat {
  /**
   * Returns "#RRGGBB" for an opaque colour, "#RRGGBBAA" otherwise, and null for null.
   */
  public static String format(final Color color) {
    if (color == null)
      return null;
    final String s = String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
    return color.getAlpha() == 0xFF ? s : s + String.format("%02X", color.getAlpha());
  }
}
