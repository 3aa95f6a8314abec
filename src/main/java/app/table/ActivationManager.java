package app.table;

import graph.base.Node;

import java.awt.EventQueue;

/**
 * Keeps the active node.
 */
class ActivationManager
{
	Node active;
	
	void activate(final Node node) {
		this.active = node;
	}
	
	/**
	 * Makes the node active later, on the event thread.
	 */
	void activateLater(final Node node) {
		final Activatable callback = new ActivationCallback(this, node);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				callback.execute();
			}
		});
	}
}
