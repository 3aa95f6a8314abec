package app.table;

import java.util.EventObject;

/**
 * An event of a handler.
 */
class HandlerEvent extends EventObject
{
	HandlerEvent(final Object source) {
		super(source);
	}
}
