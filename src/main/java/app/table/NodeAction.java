package app.table;

import graph.base.Node;

/**
 * Records a node removal. Undo reinserts the node and redo removes it again.
 */
class NodeAction extends UndoableAction
{
	Node node;
	LayoutGraph controller;
	
	NodeAction(final LayoutGraph controller, final Node node) {
		this.node = node;
		this.controller = controller;
	}
	
	public void undo() {
		this.controller.insertNode(this.node);
	}
	
	public void redo() {
		this.controller.removeNode(this.node);
	}
}
