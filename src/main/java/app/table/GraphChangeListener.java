/*
 * Keeps a TableController bound to the current graph: on a "Graph2D" property change it detaches
 * the old graph, attaches the new one and refreshes the controller, in that order.
 */
package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class GraphChangeListener implements PropertyChangeListener 
{
	private final TableController owner;
	private static final long seed = KeyBuilder.createRange(2957700989544443587L, -8552566052246602107L, null).advance(89008830184445L);
	
	GraphChangeListener(final TableController owner) {
		this.owner = owner;
	}
	
	public void propertyChange(final PropertyChangeEvent event) {
		long key = GraphChangeListener.seed ^ 0x5056cfce8355L;
		// Other property names are ignored; a null old value skips detaching, but the new value is
		// attached even when null.
		if ("Graph2D".equals(event.getPropertyName())) {
			final LayoutGraph oldGraph = (LayoutGraph)event.getOldValue();
			final LayoutGraph newGraph = (LayoutGraph)event.getNewValue();
			if (oldGraph != null) {
				this.owner.detachGraph(oldGraph);
			}
			this.owner.attachGraph(newGraph);
			this.owner.refresh();
		}
	}
}
