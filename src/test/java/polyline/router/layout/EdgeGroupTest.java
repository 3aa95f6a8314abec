/*
 * Tests how StraightPolylineRouter handles port groups given through the PortTypeKeys providers.
 * Source ends with equal group ids share one port, target ends do the same, and fixed target ports
 * are honoured. After routing, edge directions, in-edge lists and the caller's providers must be
 * as before, and the keys the router fills must be empty again. End points are read as absolute
 * points from the edge realizers.
 */
package polyline.router.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.table.LayoutGraph;
import app.table.NodePort;
import graph.base.DataProvider;
import graph.base.Edge;
import graph.base.EdgeMap;
import graph.base.Node;
import graph.layout.PortCandidateKeys;
import graph.util.Maps;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class EdgeGroupTest {
  private static Node node(LayoutGraph g, double x, double y) {
    Node n = g.createNode();
    g.setCenter(n, x, y);
    return n;
  }

  private static Point2D source(LayoutGraph g, Edge e) {
    return g.getRealizer(e).getSourcePoint();
  }

  private static Point2D target(LayoutGraph g, Edge e) {
    return g.getRealizer(e).getTargetPoint();
  }

  private static void route(LayoutGraph g) {
    // Every test routes with the same settings, so expected points are comparable across tests.
    new StraightPolylineRouter(g, new EdgeDescriptor(5, 8), 10).route();
  }

  @Test
  void groupedEndsShareOnePortAndEverythingIsRestored() {
    LayoutGraph g = new LayoutGraph();
    Node a = node(g, 0, 0);
    Edge up = g.createEdge(a, node(g, 100, -60));
    Edge mid = g.createEdge(a, node(g, 100, 0));
    Edge down = g.createEdge(a, node(g, 100, 60));
    Edge unique = g.createEdge(a, node(g, -100, 0));
    Edge h1 = g.createEdge(a, node(g, -100, -60));
    Edge h2 = g.createEdge(a, node(g, -100, 60));
    Node t = node(g, 300, 0);
    Node d1 = node(g, 200, -100);
    Edge in1 = g.createEdge(d1, t);
    Edge in2 = g.createEdge(node(g, 200, 100), t);
    Edge in3 = g.createEdge(node(g, 400, 100), t);
    EdgeMap sourceGroups = Maps.createEdgeMap();
    EdgeMap targetGroups = Maps.createEdgeMap();
    EdgeMap targetPorts = Maps.createEdgeMap();
    sourceGroups.set(up, "g");
    sourceGroups.set(mid, "g");
    sourceGroups.set(down, "g");
    sourceGroups.set(unique, "u");
    sourceGroups.set(h1, "h");
    // A distinct String with the same text still joins h1's group, so group ids compare with
    // equals.
    sourceGroups.set(h2, new String("h")); // equal to h1's id, but another object
    targetGroups.set(in1, "t");
    targetGroups.set(in2, "t");
    targetGroups.set(in3, "t");
    // ends at the bottom of t: while the edges run reversed the router must still see them
    targetPorts.set(in1, new NodePort(0, 15));
    targetPorts.set(in2, new NodePort(0, 15));
    targetPorts.set(in3, new NodePort(10, 15));  // nearer its source: stays
    g.addDataProvider(PortTypeKeys.SOURCE_GROUP_KEY, sourceGroups);
    g.addDataProvider(PortTypeKeys.TARGET_GROUP_KEY, targetGroups);
    g.addDataProvider(PortTypeKeys.TARGET_PORT_KEY, targetPorts);

    route(g);

    // g shares the port of its middle edge, h is another group, the unique id keeps its own port
    assertEquals(new Point2D.Double(15, 0), source(g, up));
    assertEquals(new Point2D.Double(15, 0), source(g, mid));
    assertEquals(new Point2D.Double(15, 0), source(g, down));
    // Both h edges share one port above the centre line, while unique keeps a port straight to the
    // left.
    assertEquals(new Point2D.Double(-15, -9), source(g, h1));
    assertEquals(new Point2D.Double(-15, -9), source(g, h2));
    assertEquals(new Point2D.Double(-15, 0), source(g, unique));
    // Port (0, 15) is relative to t at (300, 0), giving (300, 15) for in1 and in2; in3's port (10,
    // 15) gives (310, 15).
    assertEquals(new Point2D.Double(300, 15), target(g, in1));
    assertEquals(new Point2D.Double(300, 15), target(g, in2));
    assertEquals(new Point2D.Double(310, 15), target(g, in3));

    // Edges reversed during routing point the original way again, and t still has its three
    // in-edges.
    assertSame(a, up.source());
    assertSame(d1, in1.source());
    assertSame(t, in2.target());
    assertEquals(3, t.inList().size());
    // The caller's providers are the same objects, and keys the caller never set hold nothing.
    assertSame(sourceGroups, g.getDataProvider(PortTypeKeys.SOURCE_GROUP_KEY));
    assertSame(targetGroups, g.getDataProvider(PortTypeKeys.TARGET_GROUP_KEY));
    assertSame(targetPorts, g.getDataProvider(PortTypeKeys.TARGET_PORT_KEY));
    assertNull(g.getDataProvider(PortTypeKeys.SOURCE_PORT_KEY));
    assertNull(g.getDataProvider(PortCandidateKeys.SOURCE_CANDIDATES_KEY));
    assertNull(g.getDataProvider(PortCandidateKeys.TARGET_CANDIDATES_KEY));
    assertNull(g.getDataProvider(LayoutConstants.EDGE_GROUP_KEY));
  }

  @Test
  void providersACallerHadUnderTheReplacedKeysAreBackAfterRouting() {
    List keys = new ArrayList();
    // Records every key passed to addDataProvider, including those the router registers.
    LayoutGraph g = new LayoutGraph() {
      public void addDataProvider(Object key, DataProvider provider) {
        keys.add(key);
        super.addDataProvider(key, provider);
      }
    };
    Node a = node(g, 0, 0);
    EdgeMap groups = Maps.createEdgeMap();
    groups.set(g.createEdge(a, node(g, 100, -60)), "g");
    groups.set(g.createEdge(a, node(g, 100, 60)), "g");
    g.addDataProvider(PortTypeKeys.SOURCE_GROUP_KEY, groups);
    route(g); // learns the keys the extension fills, the edge descriptors' among them
    Map mine = new HashMap();
    // Iterating over a copy avoids a ConcurrentModificationException, since addDataProvider below
    // appends to keys.
    for (Object key : new ArrayList(keys)) {
      // Takes over only keys the router left empty; SOURCE_GROUP_KEY still holds groups, and
      // EDGE_GROUP_KEY is skipped.
      if (g.getDataProvider(key) == null && key != LayoutConstants.EDGE_GROUP_KEY) {
        mine.put(key, Maps.createEdgeMap());
        g.addDataProvider(key, (DataProvider) mine.get(key));
      }
    }
    route(g);
    // Six keys are filled during routing and emptied afterwards, and each caller map must be back
    // under its key after the second run.
    assertEquals(6, mine.size());
    for (Object key : mine.keySet())
      assertSame(mine.get(key), g.getDataProvider(key));
  }

  @Test
  void withoutGroupProvidersEachEdgeKeepsItsOwnPort() {
    LayoutGraph g = new LayoutGraph();
    Node a = node(g, 0, 0);
    Edge up = g.createEdge(a, node(g, 100, -60));
    Edge mid = g.createEdge(a, node(g, 100, 0));

    route(g);

    // Without groups the edges get separate ports: up at (15, -9), off the centre line, and mid on
    // it.
    assertEquals(new Point2D.Double(15, -9), source(g, up));
    assertEquals(new Point2D.Double(15, 0), source(g, mid));
    assertNull(g.getDataProvider(LayoutConstants.EDGE_GROUP_KEY));
  }
}
