package app.io.graphml.util;

import java.awt.Color;

/**
 * Parses attribute values.
 */
public class ValueParser {
  /**
   * Parses "#RRGGBB" (opaque) or "#RRGGBBAA", the forms ColorFormat.format writes.
   */
  public static Color parseColor(final String s) {
    final int rgb = Integer.parseInt(s.substring(1, 7), 16);
    final int alpha = s.length() > 7 ? Integer.parseInt(s.substring(7, 9), 16) : 0xFF;
    return new Color(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF, alpha);
  }
}
