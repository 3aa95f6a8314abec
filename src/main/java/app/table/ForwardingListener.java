/*
 * Passes every HandlerEvent it receives to EventSource.dispatch, paired with the source given at
 * construction.
 */
package app.table;

class ForwardingListener implements HandlerListener {

    private final EventSource owner;

    ForwardingListener(EventSource source) {
        owner = source;
    }

    public void handle(HandlerEvent event) {
        EventSource.dispatch(owner, event);
    }
}
