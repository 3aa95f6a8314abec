package app.view;

import java.awt.BasicStroke;

/**
 * A stroke with a line type: 0 line, 1 dashed, 2 dotted, 3 dashed and dotted, 127 custom.
 */
public class LineStyle extends BasicStroke {
  public static final LineStyle DEFAULT = getInstance(1, (byte) 0);

  private final byte lineType;

  private LineStyle(final float width, final int cap, final int join, final float miterLimit,
                    final float[] dash, final float dashPhase, final byte lineType) {
    super(width, cap, join, miterLimit, dash, dashPhase);
    this.lineType = lineType;
  }

  /**
   * A custom line: every setting is given.
   */
  public static LineStyle create(final float width, final int cap, final int join, final float miterLimit,
                                 final float[] dash, final float dashPhase) {
    return new LineStyle(width, cap, join, miterLimit, dash, dashPhase, (byte) 127);
  }

  /**
   * A preset line of the given width; the dash pattern of the type scales with the width.
   */
  public static LineStyle getInstance(final int width, final byte lineType) {
    final float u = Math.max(width, 1);
    float[] dash = null;
    switch (lineType) {
      case 1:
        dash = new float[]{4 * u, 2 * u};
        break;
      case 2:
        dash = new float[]{u, 2 * u};
        break;
      case 3:
        dash = new float[]{4 * u, 2 * u, u, 2 * u};
        break;
    }
    return new LineStyle(width, dash == null ? CAP_SQUARE : CAP_BUTT, JOIN_MITER, 10.0f, dash, 0.0f, lineType);
  }

  public byte getLineType() {
    return lineType;
  }
}
