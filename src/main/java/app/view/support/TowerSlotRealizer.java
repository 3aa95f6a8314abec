package app.view.support;

import app.table.LayoutEntry;
import app.table.SnapLine;

import java.awt.Graphics2D;

/**
 * A node realizer whose bounds a bounds provider keeps up to date: an auto-sized one grows to fit
 * its labels. Changes that may need new bounds mark them dirty.
 */
public class TowerSlotRealizer extends SnapLine {
  private boolean autoSize;
  private boolean boundsDirty = true;
  private AbstractBoundsProvider boundsProvider;

  public TowerSlotRealizer() {
  }

  public TowerSlotRealizer(final TowerSlotRealizer other) {
    super(other);
    this.autoSize = other.autoSize;
    this.boundsProvider = other.boundsProvider;
  }

  public boolean isAutoSize() {
    return this.autoSize;
  }

  public void setAutoSize(final boolean autoSize) {
    this.autoSize = autoSize;
    this.boundsDirty = true;
  }

  public boolean isBoundsDirty() {
    return this.boundsDirty;
  }

  public void setBoundsDirty(final boolean dirty) {
    this.boundsDirty = dirty;
  }

  public void setBoundsProvider(final AbstractBoundsProvider provider) {
    this.boundsProvider = provider;
    this.boundsDirty = true;
  }

  public void addChild(final LayoutEntry label) {
    super.addChild(label);
    this.boundsDirty = true;
  }

  /**
   * Lets the bounds provider update the frame; it acts only when the bounds are dirty.
   */
  public void updateBounds() {
    if (this.boundsProvider != null) this.boundsProvider.updateBounds(this);
  }

  public void paint(final Graphics2D g) {
    updateBounds();
    super.paint(g);
  }

  public SnapLine createCopy() {
    return new TowerSlotRealizer(this);
  }
}
