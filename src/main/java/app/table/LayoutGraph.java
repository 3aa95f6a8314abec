package app.table;

import graph.base.DataProvider;
import graph.base.Edge;
import graph.base.EdgeCursor;
import graph.base.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The graph: nodes and directed edges, a node realizer ({@link SnapLine}) per node, an edge
 * realizer ({@link EdgeView}) per edge, and data providers registered under keys.
 */
public class LayoutGraph {
  private final List nodes = new ArrayList();
  private final List edges = new ArrayList();
  private final Map nodeRealizers = new HashMap();
  private final Map edgeRealizers = new HashMap();
  private final Map dataProviders = new LinkedHashMap();

  public LayoutGraph() {
  }

  /**
   * Creates a node with a default 30 x 30 realizer at the origin.
   */
  public Node createNode() {
    final Node node = new Node(this);
    node.setIndex(this.nodes.size());
    this.nodes.add(node);
    setRealizer(node, new SnapLine());
    return node;
  }

  public Edge createEdge(final Node source, final Node target) {
    final Edge edge = new Edge(source, target);
    this.edges.add(edge);
    source.outList().add(edge);
    target.inList().add(edge);
    setRealizer(edge, new EdgeView());
    return edge;
  }

  /**
   * Removes the node and its edges. The node keeps its own edge lists, so that
   * {@link #insertNode(Node)} can bring the edges back.
   */
  public void removeNode(final Node node) {
    if (!this.nodes.remove(node)) return;
    for (Iterator I = edgesAt(node).iterator(); I.hasNext(); ) {
      final Edge edge = (Edge) I.next();
      this.edges.remove(edge);
      if (edge.source() != node) edge.source().outList().remove(edge);
      if (edge.target() != node) edge.target().inList().remove(edge);
    }
    reindex();
    record(new NodeAction(this, node));
  }

  /**
   * Puts a removed node back, with those of its edges whose other end is in the graph.
   */
  public void insertNode(final Node node) {
    if (this.nodes.contains(node)) return;
    this.nodes.add(node);
    reindex();
    for (Iterator I = edgesAt(node).iterator(); I.hasNext(); ) {
      final Edge edge = (Edge) I.next();
      final Node other = edge.source() == node ? edge.target() : edge.source();
      if (this.nodes.contains(other) && !this.edges.contains(edge)) {
        this.edges.add(edge);
        if (edge.source() != node) edge.source().outList().add(edge);
        if (edge.target() != node) edge.target().inList().add(edge);
      }
    }
  }

  private List edgesAt(final Node node) {
    final List result = new ArrayList(node.outList());
    for (Iterator I = node.inList().iterator(); I.hasNext(); ) {
      final Object edge = I.next();
      if (!result.contains(edge)) result.add(edge);
    }
    return result;
  }

  private void reindex() {
    for (int i = 0; i < this.nodes.size(); i++)
      ((Node) this.nodes.get(i)).setIndex(i);
  }

  public boolean contains(final Node node) {
    return this.nodes.contains(node);
  }

  public boolean contains(final Edge edge) {
    return this.edges.contains(edge);
  }

  /**
   * The nodes, in index order, as they are now.
   */
  public Iterator nodes() {
    return new ArrayList(this.nodes).iterator();
  }

  public EdgeCursor edges() {
    return new EdgeCursor(this.edges);
  }

  /**
   * Makes the edge point the other way.
   */
  public void reverseEdge(final Edge edge) {
    edge.source().outList().remove(edge);
    edge.target().inList().remove(edge);
    edge.swapEnds();
    edge.source().outList().add(edge);
    edge.target().inList().add(edge);
  }

  public void setRealizer(final Node node, final SnapLine realizer) {
    realizer.node = node;
    this.nodeRealizers.put(node, realizer);
  }

  /**
   * The node's realizer, which holds its bounds.
   */
  public SnapLine getBounds(final Node node) {
    return (SnapLine) this.nodeRealizers.get(node);
  }

  public void setRealizer(final Edge edge, final EdgeView realizer) {
    realizer.edge = edge;
    this.edgeRealizers.put(edge, realizer);
  }

  public EdgeView getRealizer(final Edge edge) {
    return (EdgeView) this.edgeRealizers.get(edge);
  }

  /**
   * The layout of an edge: its realizer.
   */
  public Object getLayout(final Object edge) {
    return this.edgeRealizers.get(edge);
  }

  public double getCenterX(final Node node) {
    return getBounds(node).getCenterX();
  }

  public double getCenterY(final Node node) {
    return getBounds(node).getCenterY();
  }

  public double getX(final Node node) {
    return getBounds(node).getX();
  }

  public double getY(final Node node) {
    return getBounds(node).getY();
  }

  public void setCenter(final Node node, final double x, final double y) {
    getBounds(node).setCenter(x, y);
  }

  public void addDataProvider(final Object key, final DataProvider provider) {
    this.dataProviders.put(key, provider);
  }

  public DataProvider getDataProvider(final Object key) {
    return (DataProvider) this.dataProviders.get(key);
  }

  public void removeDataProvider(final Object key) {
    this.dataProviders.remove(key);
  }

  private int changeDepth;
  /** Node to the realizer it had when the current change first backed it up. */
  private final Map backup = new HashMap();

  /**
   * Starts a change; changes may nest, and the outermost one starts a new backup.
   */
  public void beginChange() {
    if (this.changeDepth++ == 0) this.backup.clear();
  }

  /**
   * Ends a change; when the outermost one ends with nodes backed up, one action is recorded that
   * swaps their backed-up realizers with the current ones.
   */
  public void endChange() {
    if (this.changeDepth > 0 && --this.changeDepth == 0 && !this.backup.isEmpty()) {
      final Map swap = new HashMap(this.backup);
      record(new UndoableAction() {
        public void undo() {
          for (Iterator I = swap.entrySet().iterator(); I.hasNext(); ) {
            final Map.Entry entry = (Map.Entry) I.next();
            final SnapLine current = getBounds((Node) entry.getKey());
            setRealizer((Node) entry.getKey(), (SnapLine) entry.getValue());
            entry.setValue(current);
          }
        }

        public void redo() {
          undo();
        }
      });
    }
  }

  /**
   * Backs up the nodes before a change: each node gets a copy of its realizer to change, and
   * keeps its old realizer as the backup. Callers look the realizer up again afterwards.
   */
  public void backupNodes(final Iterator nodes) {
    while (nodes.hasNext()) {
      final Node node = (Node) nodes.next();
      if (this.backup.containsKey(node)) continue;
      final SnapLine old = getBounds(node);
      this.backup.put(node, old);
      setRealizer(node, old.createCopy());
    }
  }

  /**
   * Paints the edges, then the nodes, then the painter's own items through the painter.
   */
  public void draw(final ItemPainter painter) {
    for (EdgeCursor ec = edges(); ec.ok(); ec.next())
      painter.paintEdge(ec.edge());
    for (Iterator I = nodes(); I.hasNext(); )
      painter.paintNode((Node) I.next());
    painter.paintItems();
  }

  /** The recorded actions; those before undoPosition are done, the rest undone. */
  private final List undoActions = new ArrayList();
  private int undoPosition;
  /** Set while an action is undone or redone, so that its own changes are not recorded. */
  private boolean replaying;

  void record(final UndoableAction action) {
    if (this.replaying) return;
    this.undoActions.subList(this.undoPosition, this.undoActions.size()).clear();
    this.undoActions.add(action);
    this.undoPosition++;
  }

  /**
   * Gives the entity a new state in the router and records the replaced state, so that undo
   * gives it back.
   */
  public void setState(final app.table.routing.Router router, final app.base.Entity entity, final Node state) {
    record(new SwapAction(router.stateOf(entity.getKey()), entity, router));
    router.setState(entity, state);
  }

  /**
   * Undoes the last done action; false if there is none.
   */
  public boolean undo() {
    if (this.undoPosition == 0) return false;
    this.replaying = true;
    try {
      ((UndoableAction) this.undoActions.get(this.undoPosition - 1)).undo();
    } finally {
      this.replaying = false;
    }
    this.undoPosition--;
    return true;
  }

  /**
   * Redoes the first undone action; false if there is none.
   */
  public boolean redo() {
    if (this.undoPosition == this.undoActions.size()) return false;
    this.replaying = true;
    try {
      ((UndoableAction) this.undoActions.get(this.undoPosition)).redo();
    } finally {
      this.replaying = false;
    }
    this.undoPosition++;
    return true;
  }
}
