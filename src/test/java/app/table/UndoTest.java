/*
 * Tests undo and redo on LayoutGraph: a node removal brings back its edges, each setState call is
 * one undo step, and a new change after an undo clears the redo history. The undo and redo calls
 * return false when there is nothing left to undo or redo.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Entity;
import app.table.routing.Router;
import graph.base.Edge;
import graph.base.Node;
import org.junit.jupiter.api.Test;

class UndoTest {
  @Test
  void nodeRemovalIsUndoneAndRedone() {
    LayoutGraph graph = new LayoutGraph();
    Node a = graph.createNode(), b = graph.createNode();
    Edge edge = graph.createEdge(a, b);
    graph.removeNode(b);
    // Undoing the removal brings back both b and its edge, and the edge is again in a's outgoing
    // edges.
    assertTrue(graph.undo());
    assertTrue(graph.contains(b) && graph.contains(edge));
    assertSame(edge, a.outEdges().edge());
    // Only the removal was recorded, so there is nothing more to undo.
    assertFalse(graph.undo());
    assertTrue(graph.redo());
    assertFalse(graph.contains(b) || graph.contains(edge));
    assertFalse(graph.redo());
    assertTrue(graph.undo());
    // A new change after the undo clears the undone step, so redo returns false.
    graph.removeNode(a);  // a new change drops what was undone
    assertFalse(graph.redo());
    assertTrue(graph.undo());
    assertTrue(graph.contains(a) && graph.contains(b));
  }

  @Test
  void stateSwapTogglesBetweenTheTwoStates() {
    LayoutGraph graph = new LayoutGraph();
    Node first = graph.createNode(), second = graph.createNode();
    Router router = new Router();
    Entity end = () -> "end";
    graph.setState(router, end, first);
    graph.setState(router, end, second);
    // Each setState call is its own step, so undo and redo switch between the two states, and
    // undoing the first call brings back null.
    assertTrue(graph.undo());
    assertSame(first, router.stateOf("end"));
    assertTrue(graph.redo());
    assertSame(second, router.stateOf("end"));
    assertTrue(graph.undo());
    assertSame(first, router.stateOf("end"));
    assertTrue(graph.undo());
    assertNull(router.stateOf("end"));
  }
}
