/*
 * Records a node removal from a LayoutGraph: undo inserts the node back and redo removes it again.
 */
package app.table;

import graph.base.Node;

class NodeAction extends UndoableAction
{
	Node node;
	LayoutGraph graph;
	
	NodeAction(final LayoutGraph graph, final Node node) {
		this.node = node;
		this.graph = graph;
	}
	
	public void undo() {
		this.graph.insertNode(this.node);
	}
	
	public void redo() {
		this.graph.removeNode(this.node);
	}
}
