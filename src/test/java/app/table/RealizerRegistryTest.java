/*
 * Tests the registry of GenericNodeRealizer. setConfig runs the configuration's iJ entry on the
 * realizer and copies the map into its context, but does nothing again for the name it already
 * has. Lookups return null for an unknown name or class, and setConfig with an unknown name throws
 * and leaves the context empty.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import a.j.iJ;
import java.util.Collections;
import java.util.Map;
import org.junit.jupiter.api.Test;

class RealizerRegistryTest {
  private final RealizerRegistry registry = GenericNodeRealizer.getRegistry();

  @Test
  void setConfigConfiguresUpdatesAndInvalidatesOnce() {
    final int[] configured = {0};
    final GenericNodeRealizer realizer = new GenericNodeRealizer(new SnapLine());
    final iJ impl = r -> {
      assertSame(realizer, r);
      configured[0]++;
    };
    final Map map = this.registry.createMap();
    map.put(iJ.class, impl);
    this.registry.register("cfg", map);
    // Registering a map does not touch an existing realizer.
    assertEquals(Collections.emptyMap(), realizer.getContext());

    this.registry.setConfig(realizer, "cfg");
    assertEquals(1, configured[0]);
    assertEquals(Collections.singletonMap(iJ.class, impl), realizer.getContext());
    // The name is unchanged, so the iJ entry does not run again.
    this.registry.setConfig(realizer, "cfg");
    assertEquals(1, configured[0]);

    assertSame(impl, this.registry.getRealizer("cfg", iJ.class));
    assertNull(this.registry.getRealizer("cfg", String.class));
    assertNull(this.registry.getRealizer("unknown", iJ.class));

    this.registry.remove("cfg");
    assertFalse(this.registry.getConfigNames().contains("cfg"));
    // setConfiguration goes around the registry: it runs the iJ entry again, raising the count to
    // 2, and registers no name.
    realizer.setConfiguration("own", map);  // a configuration of its own, never registered
    assertEquals(2, configured[0]);
    assertFalse(this.registry.getConfigNames().contains("own"));
  }

  @Test
  void setConfigWithUnknownNameThrows() {
    final GenericNodeRealizer realizer = new GenericNodeRealizer(new SnapLine());
    assertEquals("Given configuration for GenericNodeRealizer does not exist: \"nope\"",
        assertThrows(IllegalArgumentException.class,
            () -> this.registry.setConfig(realizer, "nope")).getMessage());
    // The failed call leaves the context as it was.
    assertEquals(Collections.emptyMap(), realizer.getContext());
  }
}
