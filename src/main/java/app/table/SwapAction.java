package app.table;

import app.base.Entity;
import graph.base.Node;
import app.table.routing.Router;

class SwapAction extends UndoableAction
{
	Node previous;
	final Router router;
	Entity node;
	
	SwapAction(final Node previous, final Entity node, final Router router) {
		this.previous = previous;
		this.node = node;
		this.router = router;
	}
	
	/**
	 * Swaps the stored state with the current one, so each call toggles between the two states.
	 */
	public void undo() {
		final Node current = this.router.stateOf(this.node.getKey());
		this.router.setState(this.node, this.previous);
		this.previous = current;
	}
	
	/**
	 * Redo is the same swap as undo.
	 */
	public void redo() {
		this.undo();
	}
}
