package graph.base;

import app.table.LayoutGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a {@link LayoutGraph}. Nodes are created by the graph.
 */
public class Node {
  final LayoutGraph graph;
  final List outList = new ArrayList();
  final List inList = new ArrayList();
  int index;

  public Node(final LayoutGraph graph) {
    this.graph = graph;
  }

  /**
   * Position of this node in its graph's node list.
   */
  public int index() {
    return this.index;
  }

  public void setIndex(final int index) {
    this.index = index;
  }

  public LayoutGraph getGraph() {
    return this.graph;
  }

  public EdgeCursor outEdges() {
    return new EdgeCursor(this.outList);
  }

  public EdgeCursor inEdges() {
    return new EdgeCursor(this.inList);
  }

  /**
   * The outgoing and incoming edge lists, which the graph keeps up to date.
   */
  public List outList() {
    return this.outList;
  }

  public List inList() {
    return this.inList;
  }
}
