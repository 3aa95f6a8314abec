package graph.base;

import app.table.LayoutGraph;

/**
 * A directed edge of a {@link LayoutGraph}. Edges are created by the graph.
 */
public class Edge {
  Node source;
  Node target;

  public Edge(final Node source, final Node target) {
    this.source = source;
    this.target = target;
  }

  public Node source() {
    return this.source;
  }

  public Node target() {
    return this.target;
  }

  public LayoutGraph getGraph() {
    return this.source.getGraph();
  }

  public boolean isSelfLoop() {
    return this.source == this.target;
  }

  /**
   * Swaps source and target; only the graph calls it, keeping the node edge lists in step.
   */
  public void swapEnds() {
    final Node s = this.source;
    this.source = this.target;
    this.target = s;
  }
}
