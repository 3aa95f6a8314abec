package app.view.drop;

import app.geom.Insets;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Abstract class to handle column width and row height of table tracks
 *
 * @see Column
 * @see Row
 */
abstract class TrackBase {
  /**
   * Copies made with the sibling constructor share this object with their source.
   */
  final Object lock;
  final List children;
  final List childrenView;

  private boolean locked;
  private double preferredSize;
  private double size;
  private Insets insets;

// internal API

  /**
   * Create new instance
   */
  TrackBase(final double minSize, final double prefSize, final Insets insets) {
    super();
    this.lock = new Object();
    this.children = new ArrayList();
    this.childrenView = Collections.unmodifiableList(this.children);
    this.insets = insets != null ? insets : TableView.defaultInsets();
    this.preferredSize = minSize;
    // The starting size is the largest of the minimum, the preferred size and what the insets
    // require.
    this.size = Math.max(
        Math.max(minSize, prefSize),
        computeSizeFor(this.insets));
  }

  /**
   * Create clone instance sharing semantic track properties.
   * Actual parent or child relationships are not transferred
   */
  TrackBase(final TrackBase sibling) {
    super();
    this.lock = sibling.lock;
    // Children are not copied; the clone starts empty.
    this.children = new ArrayList(sibling.children.size());
    this.childrenView = Collections.unmodifiableList(this.children);
    this.preferredSize = sibling.preferredSize;
    this.size = sibling.size;
    this.locked = sibling.locked;
    this.insets = sibling.insets;
  }

  void setPreferredSize(final double size) {
    // Non-positive values are ignored. Raising the preferred size can grow the current size, but
    // lowering it never shrinks it.
    if (size > 0.0D) {
      this.preferredSize = size;
      if (this.size < size) {
        this.size = size;
        TableView.invalidate(this.getTable());
      }
    }
  }

  double getPreferredSize() {
    return this.preferredSize;
  }

  void setSize(final double size) {
// apply constraints to keep table on valid geometry
    final double newSize = Math.max(size,
        Math.max(
            this.computeSizeFor(this.insets),
            this.preferredSize));
    // Invalidates the table only when the size actually changes.
    if (this.size != newSize) {
      this.size = newSize;
      TableView.invalidate(this.getTable());
    }
  }

  double getSize() {
    return this.size;
  }

  /**
   * Sets the size a relayout computed, without constraints and without a new relayout.
   */
  void setLaidOutSize(final double size) {
    this.size = size;
  }

  /**
   * Sets minimum, size and insets as the constructor does.
   */
  void restore(final double minSize, final double prefSize, final Insets insets) {
    this.insets = insets != null ? insets : TableView.defaultInsets();
    this.preferredSize = minSize;
    this.size = Math.max(Math.max(minSize, prefSize), computeSizeFor(this.insets));
  }

  public void setInsets(final Insets insets) {
    if (null == insets) {
      this.insets = TableView.defaultInsets();
      if (TableView.altMode) {
        this.insets = insets;
      }
    } else this.insets = insets;
    if (this.size < this.computeSizeFor(this.insets))
      this.size = this.computeSizeFor(this.insets);
  }

  public Insets getInsets() {
    return this.insets;
  }

  /**
   * Computes the size required by the given insets.
   *
   * @param insets the track insets
   * @return size
   */
  abstract double computeSizeFor(Insets insets);

  abstract TableView getTable();

  public boolean isLocked() {
    return this.locked;
  }

  public void setLocked(final boolean locked) {
    this.locked = locked;
  }

  public abstract Rectangle2D getRectangle();

}
