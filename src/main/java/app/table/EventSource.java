package app.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sends handler events to its listeners.
 */
class EventSource
{
	private final List listeners = new ArrayList();
	
	void addHandlerListener(final HandlerListener listener) {
		this.listeners.add(listener);
	}
	
	static void dispatch(final EventSource source, final HandlerEvent event) {
		for (Iterator I = source.listeners.iterator(); I.hasNext(); ) {
			((HandlerListener)I.next()).handle(event);
		}
	}
	
	/**
	 * Passes on the events of the other source to this source's listeners.
	 */
	void listenTo(final EventSource other) {
		other.addHandlerListener(new ForwardingListener(this));
	}
}
