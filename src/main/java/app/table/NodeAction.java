package app.table;

import app.base.Node;
import app.base.NodeContainer;

/**
 * Records a node removal. Undo reinserts the node and redo removes it again.
 */
class NodeAction extends UndoableAction
{
	Node node;
	NodeContainer controller;
	
	NodeAction(final NodeContainer controller, final Node node) {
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
