package app.table.routing;

import app.base.Entity;
import graph.base.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, for each entity, the node it is routed to: its state. Entities are told apart by their
 * keys.
 */
public class Router
{
	private final Map states = new HashMap();
	
	/**
	 * The node the entity with this key is routed to, or null.
	 */
	public Node stateOf(final Object key) {
		return (Node)this.states.get(key);
	}
	
	public void setState(final Entity entity, final Node state) {
		this.states.put(entity.getKey(), state);
	}
}
