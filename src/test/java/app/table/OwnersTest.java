/*
 * Tests several small helpers of the table view: deferred activation, forwarding of handler
 * events, interpolation between points, a controller following its view's graph, edge drawing,
 * posted view updates and node moves that carry edge ends. Tests that queue work on the AWT event
 * queue first call invokeAndWait with an empty task. Because the queue runs events in order, the
 * earlier queued work has run before the asserts.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.PointD;
import graph.base.Node;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class OwnersTest {
  @Test
  void activationForwardingAndBlend() throws Exception {
    Node node = new LayoutGraph().createNode();
    ActivationManager manager = new ActivationManager();
    // activateLater only queues the activation, so it is not set until the queue has been flushed.
    manager.activateLater(node);
    EventQueue.invokeAndWait(() -> { });
    assertSame(node, manager.active);

    EventSource source = new EventSource(), handler = new EventSource();
    List got = new ArrayList();
    source.addHandlerListener(got::add);
    // Once source listens to handler, an event dispatched on handler reaches source's listeners as
    // the same instance.
    source.listenTo(handler);
    HandlerEvent event = new HandlerEvent(handler);
    EventSource.dispatch(handler, event);
    assertEquals(List.of(event), got);

    // Halfway (0.5) from the origin to (10,20) gives (5,10).
    assertEquals(new PointD(5, 10), new LayoutOwner().pointAt(PointD.ORIGIN, new PointD(10, 20), 0.5));
  }

  @Test
  void graphSwapOnTheView() {
    LayoutGraph first = new LayoutGraph(), second = new LayoutGraph();
    List log = new ArrayList();
    app.view.GraphView view = new app.view.GraphView(first) {
      public void updateView() {
        log.add("update");
      }
    };
    TableController controller = new TableController(view) {
      void detachGraph(LayoutGraph graph) {
        log.add("detach");
        super.detachGraph(graph);
      }
    };
    // install binds the controller to the view's current graph.
    controller.install();
    assertSame(first, controller.graph);
    // Swapping the view's graph makes the controller detach the old graph and then take the new
    // one.
    view.setGraph(second);
    assertSame(second, controller.graph);
    assertEquals(List.of("detach", "update", "update"), log);  // the controller's refresh, then the view's own
  }

  @Test
  void edgeDrawnLineByLineAndRepaintAfterFlush() throws Exception {
    LayoutGraph graph = new LayoutGraph();
    Node a = graph.createNode(), b = graph.createNode();
    graph.setCenter(a, 20, 50);
    graph.setCenter(b, 80, 50);
    // The edge runs from (20,50) over the bend (50,90) to (80,50).
    EdgeView edge = graph.getRealizer(graph.createEdge(a, b));
    edge.addBend(50, 90);
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.BLUE);
    new Renderer().drawEdge(g, edge);
    // (35,70) and (65,70) are the midpoints of the two segments, drawn in the graphics colour.
    // (50,50), on the straight line between the centres, stays empty because the edge is drawn
    // segment by segment through the bend.
    assertEquals(Color.BLUE.getRGB(), image.getRGB(35, 70));
    assertEquals(Color.BLUE.getRGB(), image.getRGB(65, 70));
    assertEquals(0, image.getRGB(50, 50));

    List log = new ArrayList();
    ViewPanel panel = new ViewPanel(new Component() {
      public void repaint() {
        log.add("repaint");
      }
    });
    // post defers the task; after the flush the update runs first and the repaint follows.
    panel.post(() -> log.add("update"));
    EventQueue.invokeAndWait(() -> { });
    assertEquals(List.of("update", "repaint"), log);
  }

  @Test
  void nodeMoveCarriesEdgeEndsByTheirFreeCoordinatesOnly() {
    double[][] expected = {{25, 35}, {25, 15}, {15, 35}, {15, 15}};  // flags 0 free, 1 y fixed, 2 x fixed, 3 fixed
    for (int flags = 0; flags < 4; flags++) {
      LayoutGraph graph = new LayoutGraph();
      Node a = graph.createNode(), b = graph.createNode();
      graph.setCenter(a, 15, 15);
      graph.setCenter(b, 100, 15);
      EdgeView edge = graph.getRealizer(graph.createEdge(a, b));
      Bend bend = edge.addBend(50, 50);
      // Node a moves from (15,15) by (10,20) to (25,35); each flag setting decides which of those
      // coordinates the source end takes.
      new NodeMover(graph, (byte) flags).moveBy(a, 10, 20);
      assertEquals(25, graph.getCenterX(a));
      assertEquals(new Point2D.Double(expected[flags][0], expected[flags][1]), edge.getSourcePoint(), "flags " + flags);
      // Only a moved, so the target end and the bend of an edge between two nodes stay put.
      assertEquals(new Point2D.Double(100, 15), edge.getTargetPoint());
      assertEquals(50, bend.getX());  // not all edges are self-loops
    }
    LayoutGraph graph = new LayoutGraph();
    Node a = graph.createNode();
    Bend bend = graph.getRealizer(graph.createEdge(a, a)).addBend(15, 60);
    // A bend of a self-loop at (15,60) moves by (10,20), once, to (25,80).
    new NodeMover(graph, (byte) 0).moveBy(a, 10, 20);
    assertEquals(25, bend.getX());  // a self-loop's bends move once with its node
    assertEquals(80, bend.getY());
  }
}
