/*
 * Swaps the router's state for an entity with a stored node: undo installs previous and keeps the
 * node it replaced, so redo, which repeats the same swap, restores it.
 */
package app.table;

import app.base.Entity;
import graph.base.Node;
import app.table.routing.Router;

class SwapAction extends UndoableAction
{
	Node previous;
	final Router router;
	Entity entity;
	
	SwapAction(final Node previous, final Entity entity, final Router router) {
		this.previous = previous;
		this.entity = entity;
		this.router = router;
	}
	
	public void undo() {
		final Node current = this.router.stateOf(this.entity.getKey());
		this.router.setState(this.entity, this.previous);
		this.previous = current;
	}
	
	public void redo() {
		this.undo();
	}
}
