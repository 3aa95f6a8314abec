/*
 * Paints a highlight rectangle, filled and then outlined, plus a second filled and outlined
 * rectangle inset by the padding when the padding fits inside. It works both as a canvas shape
 * through paint, which applies its stroke and draws at the stored position, and as a Swing Icon
 * whose size is the truncated bounds. A null stroke, border color or fill color skips that step.
 */
package app.view.drop;

import app.geom.Insets;
import app.view.LineStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.Icon;

class HighlightIcon extends BoundedShape implements Icon {
  private Stroke stroke;
  private Color borderColor;
  private Color fillColor;
  private Insets padding;

  {
    this.padding = new Insets(0D, 0D, 0D, 0D);
  }

  public HighlightIcon() {
    super();
    this.stroke = LineStyle.DEFAULT;
    this.borderColor = new Color(0x0, 0x80, 0x0);
    this.fillColor = new Color(0x0, 0xC4, 0x0, 0x40);
  }

  public void paint(final Graphics2D g) {
    if (null != this.stroke) g.setStroke(this.stroke);
    // No component is passed, so the centering shift below is zero when drawn as a shape.
    this.paintIcon(null, g, (int) this.x, (int) this.y);
  }

  public void paintIcon(final Component c,
                        final Graphics g, final int x, final int y) {
    int availableWidth = 0;
    // Two pixels are kept aside from the component width; e.g. a 50-wide component and a 20-wide
    // icon give shift (48-20)/2 = 14.
    if (c != null)
      availableWidth = c.getWidth() - 2;

    final int shift = availableWidth > this.getIconWidth()
        ? (availableWidth - this.getIconWidth()) / 2
        : 0;
    if (null != this.fillColor) {
      g.setColor(this.fillColor);
      g.fillRect(x + shift, y, (int) this.width, (int) this.height);
    }
    if (null != this.borderColor) {
      g.setColor(this.borderColor);
      g.drawRect(x + shift, y, (int) this.width, (int) this.height);
    }

    // The inner rectangle is drawn only if the padding leaves positive width and height; e.g.
    // height 10 with top 3 and bottom 7 skips it.
    if (null != this.padding
        && this.padding.top + this.padding.bottom < this.height
        && this.padding.left + this.padding.right < this.width) {
      if (null != this.fillColor) {
        g.setColor(this.fillColor);
        g.fillRect((int) (x + shift + this.padding.left),
            (int) (y + this.padding.top),
            (int) (this.width - this.padding.left - this.padding.right),
            (int) (this.height - this.padding.top - this.padding.bottom));
      }
      if (null != this.borderColor) {
        g.setColor(this.borderColor);
        g.drawRect((int) (x + shift + this.padding.left),
            (int) (y + this.padding.top),
            (int) (this.width - this.padding.left - this.padding.right),
            (int) (this.height - this.padding.top - this.padding.bottom));
      }
    }
  }

  public int getIconWidth() {
    return (int) (this.width);
  }

  public int getIconHeight() {
    return (int) (this.height);
  }

  public Stroke getStroke() {
    return this.stroke;
  }

  public void setStroke(final Stroke stroke) {
    this.stroke = stroke;
  }

  public Color getBorderColor() {
    return this.borderColor;
  }

  public void setBorderColor(final Color borderColor) {
    this.borderColor = borderColor;
  }

  public Color getFillColor() {
    return this.fillColor;
  }

  public void setFillColor(final Color fillColor) {
    this.fillColor = fillColor;
  }

  public Insets getPadding() {
    return this.padding;
  }

  public void setPadding(final Insets padding) {
    this.padding = padding;
  }
}
