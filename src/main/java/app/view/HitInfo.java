package app.view;

import app.table.LayoutEntry;
import graph.base.Node;

/**
 * What a hit test found at a world point: a node, or a node label, or nothing.
 */
public class HitInfo {
  private final Node node;
  private final LayoutEntry nodeLabel;

  public HitInfo(final Node node, final LayoutEntry nodeLabel) {
    this.node = node;
    this.nodeLabel = nodeLabel;
  }

  public boolean hasNode() {
    return this.node != null;
  }

  public Node getNode() {
    return this.node;
  }

  public boolean hasNodeLabel() {
    return this.nodeLabel != null;
  }

  public LayoutEntry getNodeLabel() {
    return this.nodeLabel;
  }
}
