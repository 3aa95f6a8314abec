package app.table;

import java.awt.geom.GeneralPath;

/**
 * An edge realizer whose path, bends and hit test come from a configuration of
 * {@link LayoutRegistry}. A new realizer has the registry's default configuration.
 */
public class LayoutHost extends EdgeView {
  private static final LayoutRegistry registry = new LayoutRegistry((EmptyHolder) null);

  private HandlerConfig config = registry.getDefaultConfig();
  private GeneralPath path;

  /**
   * The registry that holds the named configurations of this realizer class.
   */
  public static LayoutRegistry getRegistry() {
    return registry;
  }

  static HandlerConfig configOf(final LayoutHost host) {
    return host.config;
  }

  static void setConfig(final LayoutHost host, final HandlerConfig config) {
    host.config = config;
  }

  /**
   * Drops the path, so that the next {@link #getPath()} computes it again. Call it after moving
   * the edge's nodes or bends.
   */
  public void invalidate() {
    this.path = null;
  }

  /**
   * The path of the configuration's PathCalculator.
   */
  public GeneralPath getPath() {
    if (this.path == null) {
      this.path = this.config.pathCalculator.calculatePath(this);
    }
    return this.path;
  }

  /**
   * Adds a bend through the configuration's BendHandler.
   */
  public Bend addBend(final double x, final double y) {
    final Bend bend = this.config.bendHandler.addBend(this, x, y);
    invalidate();
    return bend;
  }

  /**
   * Whether the point hits the edge, by the configuration's HitTester; a configuration without
   * one makes the edge take no hits.
   */
  public boolean isHit(final double x, final double y) {
    return this.config.hitTester != null
        && this.config.hitTester.isHit(this, bends(), getPath(), x, y);
  }

  /**
   * The 1-based index of the segment the point hits, by the configuration's HitTester; 0 for
   * none, and always 0 without a HitTester.
   */
  public int getHitIndex(final double x, final double y) {
    return this.config.hitTester == null
        ? 0 : this.config.hitTester.getHitIndex(this, bends(), getPath(), x, y);
  }
}
