/*
 * Receives each handler event that EventSource.dispatch passes to its listeners, in order.
 */
package app.table;

interface HandlerListener
{
	void handle(HandlerEvent event);
}
