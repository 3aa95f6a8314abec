/*
 * Tests the snap lines that SnapContext collects from fixed nodes: gap lines, lines for an equal
 * gap and centre lines. Each case places nodes side by side, calls collectFixedSnapLines and
 * compares the x positions or segment data of the results. A second test feeds SnapLineCollector
 * directly to check how the key of a node pair compares.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import graph.base.Node;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SnapLineTest {
  /**
   * Each line type keeps its position in its own field, so the type is tested first; any other
   * type fails the cast to CenterSnapLine.
   */
  private static double[] xs(List lines) {
    return lines.stream().mapToDouble(l -> l instanceof GapSnapLine ? ((GapSnapLine) l).position.x
        : l instanceof EqualGapSnapLine ? ((EqualGapSnapLine) l).position.x : ((CenterSnapLine) l).position.x).toArray();
  }

  @Test
  void gapEqualGapAndCenterLinesOfTwoNodesSideBySide() {
    LayoutGraph graph = new LayoutGraph();
    Node a = graph.createNode(), b = graph.createNode();
    graph.getBounds(a).setFrame(0, 0, 100, 40);    // right 100, centre 50
    graph.getBounds(b).setFrame(130, 20, 70, 60);  // left 130, right 200
    SnapContext context = new SnapContext(graph);
    context.setSnapLineExtension(5);
    context.setCenterSnappingEnabled(false);
    List lines = new ArrayList(), segmentLines = new ArrayList();
    context.collectFixedSnapLines(lines, segmentLines);
    // The gap between a's right side (100) and b's left side (130) is 30. The lines are its
    // midpoint 115, b's right side plus the gap (200 + 30 = 230) and a's left side minus the gap
    // (0 - 30 = -30).
    assertArrayEquals(new double[] {115, 230, -30}, xs(lines));
    GapSnapLine gap = (GapSnapLine) segmentLines.get(0);
    assertEquals(1, segmentLines.size());
    assertEquals(30, gap.position.y);  // middle of the shared y range 20..40
    assertEquals(-5, gap.from);
    assertEquals(85, gap.to);

    graph.getBounds(b).setFrame(130, 20, 40, 60);  // centre 150
    context.setCenterSnappingEnabled(true);
    context.setGapSnappingEnabled(false);
    lines.clear();
    segmentLines.clear();
    context.collectFixedSnapLines(lines, segmentLines);
    // The centres 50 and 150 are 100 apart. The lines are 150 + 100 = 250, 50 - 100 = -50 and the
    // midpoint 100; the gap lines are off, so no segment line is made.
    assertArrayEquals(new double[] {250, -50, 100}, xs(lines));
    assertTrue(segmentLines.isEmpty());
  }

  @Test
  void pairKeyIgnoresOrderAndCloseNodesGiveNoLines() {
    LayoutGraph graph = new LayoutGraph();
    Node a = graph.createNode(), b = graph.createNode();
    graph.getBounds(b).setFrame(130, 0, 30, 30);
    SnapContext context = new SnapContext(graph);
    List lines = new ArrayList();
    SnapLineCollector collector = new SnapLineCollector(context, graph, lines, new ArrayList());
    // Each call adds six lines, so the three calls start at indices 0, 6 and 12. The key of (a,b)
    // equals the key of (b,a) and has the same hash code, but the call with false gives a
    // different key.
    collector.addSnapLines(a, b, true, 30, 130);
    collector.addSnapLines(b, a, true, 30, 130);
    collector.addSnapLines(a, b, false, 30, 130);
    Object key = ((GapSnapLine) lines.get(0)).key, swapped = ((GapSnapLine) lines.get(6)).key;
    assertTrue(key.equals(swapped) && key.hashCode() == swapped.hashCode());
    assertNotEquals(key, ((GapSnapLine) lines.get(12)).key);

    graph.getBounds(b).setFrame(39, 0, 30, 30);  // 9 apart
    lines.clear();
    context.collectFixedSnapLines(lines, new ArrayList());
    // Nodes 9 apart give no lines, while at 10 apart, on either side, the six lines appear again.
    assertTrue(lines.isEmpty());
    graph.getBounds(b).setFrame(-40, 0, 30, 30);  // 10 apart, on the left
    context.collectFixedSnapLines(lines, new ArrayList());
    assertEquals(6, lines.size());
  }
}
