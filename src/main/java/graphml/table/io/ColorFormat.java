package graphml.table.io;

import java.awt.Color;

/**
 * Formats colours as attribute values.
 */
public class ColorFormat {
  private ColorFormat() {
  }

  /**
   * Returns "#RRGGBB" for an opaque colour, "#RRGGBBAA" otherwise, and null for null.
   */
  public static String format(final Color color) {
    if (color == null)
      return null;
    final String s = "#" + hex(color.getRed()) + hex(color.getGreen()) + hex(color.getBlue());
    return color.getAlpha() == 0xFF ? s : s + hex(color.getAlpha());
  }

  private static String hex(final int value) {
    return value < 0x10 ? "0" + Integer.toHexString(value).toUpperCase()
        : Integer.toHexString(value).toUpperCase();
  }
}
