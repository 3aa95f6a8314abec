/*
 * Wraps one node and its manager as an Activatable: execute passes the node to the manager's
 * activate, then returns true.
 */
package app.table;

import graph.base.Node;

final class ActivationCallback implements Activatable {
    private final Node target;
    private final ActivationManager owner;

    ActivationCallback(ActivationManager activationManager, Node node) {
        this.owner = activationManager;
        this.target = node;
    }

    public boolean execute() {
        this.owner.activate(this.target);
        return true;
    }
}
