/*
 * Tests how a named handler map in the registry from LayoutHost.getRegistry changes an edge host's
 * hit testing, bend creation and invalidation once applied with applyTo. Each test creates edges
 * in its own LayoutGraph, puts a CountingHost on each edge, registers a map under a name, applies
 * the name and unregisters it at the end. The registry comes from a static getter and is not built
 * per test. The tests also check that register rejects maps that lack a mandatory handler.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import graph.base.Edge;
import graph.base.Node;
import java.util.Map;
import org.junit.jupiter.api.Test;

class LayoutRegistryTest {
  /**
   * Counts invalidate calls before running the normal invalidation, so a test can see how often
   * applyTo invalidated the host.
   */
  static class CountingHost extends LayoutHost {
    int invalidations;

    public void invalidate() {
      this.invalidations++;
      super.invalidate();
    }
  }

  private final LayoutGraph graph = new LayoutGraph();
  private final LayoutRegistry registry = LayoutHost.getRegistry();

  /**
   * Returns the host typed as LayoutHost; a test that needs the counter casts it back to
   * CountingHost.
   */
  private LayoutHost host(final Node source, final Node target) {
    final Edge edge = this.graph.createEdge(source, target);
    final CountingHost host = new CountingHost();
    this.graph.setRealizer(edge, host);
    return host;
  }

  /**
   * Starts from the registry's default handlers and replaces only the HitTester; a test can add or
   * remove entries before it registers the map.
   */
  private Map hitHandlers() {
    final Map map = this.registry.getDefaultHandlers();
    map.put(HitTester.class, new EdgeHitTester());
    return map;
  }

  @Test
  void hitsSegmentsThroughRegisteredConfiguration() {
    final Node a = this.graph.createNode();
    final Node b = this.graph.createNode();
    // With node a's port at (15,15), as the bounds checked below show, the path starts as the
    // straight line (15,15)-(215,15), so its height is 0.
    this.graph.getBounds(b).setFrame(200, 0, 30, 30);
    final LayoutHost host = host(a, b);
    assertEquals(0, host.getPath().getBounds().height);
    // The two bends give three segments: (15,15)-(15,100), (15,100)-(215,100) and
    // (215,100)-(215,15).
    host.addBend(15, 100);
    host.addBend(215, 100);
    final Map map = hitHandlers();
    this.registry.register("hits", map);
    assertSame(map.get(HitTester.class), this.registry.lookup("hits", HitTester.class));
    // The map is registered but not yet applied, so the host still answers with its previous hit
    // testing.
    assertFalse(host.isHit(17, 60));
    this.registry.applyTo(host, "hits");

    // Segments are numbered from 1: (17,60) is 2 from the first segment, (100,103) is 3 from the
    // second and (212,50) is 3 from the third.
    assertEquals(1, host.getHitIndex(17, 60));
    assertEquals(2, host.getHitIndex(100, 103));
    assertEquals(3, host.getHitIndex(212, 50));
    assertTrue(host.isHit(17, 60) && host.isHit(100, 103) && host.isHit(212, 50));
    // On the first and last segment, but within 5 of an end point.
    assertEquals(1, host.getHitIndex(15, 18));
    // getHitIndex found segment 1 at (15,18), but isHit still refuses points this close to an end
    // of the path.
    assertFalse(host.isHit(15, 18));
    assertFalse(host.isHit(214, 19));
    // (100,50) is 35 from every segment, so the index is 0, meaning no segment.
    assertEquals(0, host.getHitIndex(100, 50));
    assertFalse(host.isHit(100, 50));
    assertEquals(new java.awt.Rectangle(15, 15, 200, 85), host.getPath().getBounds());
    this.registry.unregister("hits");
  }

  @Test
  void selfLoopHitsOnItsRingOnly() {
    final Node a = this.graph.createNode();
    final LayoutHost host = host(a, a);
    // Port at the centre (15,15), bend 40 below: the ring is centred at (15,35), radii 15 to 25.
    host.addBend(15, 55);
    this.registry.register("loop", hitHandlers());
    this.registry.applyTo(host, "loop");

    // (35,35) and (-5,35) both lie 20 from the ring centre (15,35), on its right and left; the
    // right point reports 2 and the left one reports 1.
    assertEquals(2, host.getHitIndex(35, 35));
    assertEquals(1, host.getHitIndex(-5, 35));
    assertTrue(host.isHit(35, 35));
    // Misses: the centre itself, (15,65) at 30 beyond the outer radius 25, and (25,25) at about
    // 14.1 inside the inner radius 15.
    assertEquals(0, host.getHitIndex(15, 35));
    assertEquals(0, host.getHitIndex(15, 65));
    assertEquals(0, host.getHitIndex(25, 25));
    this.registry.unregister("loop");
  }

  @Test
  void registerRefusesConfigurationWithoutMandatoryHandlers() {
    // Without a PathCalculator or a BendHandler, register throws an exception that names the
    // missing class and records no name.
    final Map noPath = hitHandlers();
    noPath.remove(PathCalculator.class);
    assertEquals("Need PathCalculator instance!", assertThrows(IllegalArgumentException.class,
        () -> this.registry.register("noPath", noPath)).getMessage());
    final Map noBend = hitHandlers();
    noBend.remove(BendHandler.class);
    assertEquals("Need BendHandler instance!", assertThrows(IllegalArgumentException.class,
        () -> this.registry.register("noBend", noBend)).getMessage());
    assertFalse(this.registry.getConfigNames().contains("noPath"));
    assertFalse(this.registry.getConfigNames().contains("noBend"));
  }

  @Test
  void applyAttachesAndInvalidatesOnlyOnChange() {
    final CountingHost host = (CountingHost) host(this.graph.createNode(), this.graph.createNode());
    // applyTo rejects a name that was never registered.
    assertThrows(IllegalArgumentException.class, () -> this.registry.applyTo(host, "unknown"));
    final int[] attached = {0};
    final Map map = hitHandlers();
    // The Tracer counts attachments, and the null-returning BendHandler replaces the default one.
    map.put(Tracer.class, (Tracer) h -> attached[0]++);
    map.put(BendHandler.class, (BendHandler) (edge, x, y) -> null);
    this.registry.register("traced", map);
    this.registry.applyTo(host, "traced");
    // A second applyTo with the same name neither attaches the tracer again nor invalidates again.
    this.registry.applyTo(host, "traced");
    assertEquals(1, attached[0]);
    assertEquals(1, host.invalidations);
    assertNull(host.addBend(1, 2));  // through the configuration's BendHandler
    assertTrue(host.bends().isEmpty());

    // After unregister the name is gone and applyTo treats it as unknown.
    this.registry.unregister("traced");
    assertFalse(this.registry.getConfigNames().contains("traced"));
    assertThrows(IllegalArgumentException.class, () -> this.registry.applyTo(host, "traced"));
  }
}
