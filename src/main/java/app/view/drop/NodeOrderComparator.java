package app.view.drop;

import app.table.LayoutGraph;

import java.util.Comparator;

class NodeOrderComparator implements Comparator {

    private final OrderingOwner owner;
    private final LayoutGraph graph;

    NodeOrderComparator(OrderingOwner owner, LayoutGraph graph) {
        this.owner = owner;
        this.graph = graph;
    }

    /**
     * Compare a node's X and Y position to another's, with Y as the ordering key if X is equal.
     */
    public int compare(Object obj, Object obj1) {
        // Orders by X ascending and breaks ties by Y ascending. Nodes at the same point compare as
        // 0. Both arguments must be app.graph.Node.
        double d = graph.getX((graph.base.Node)obj);
        double d1 = graph.getX((graph.base.Node)obj1);
        if(d > d1)
            return 1;
        if(d < d1)
            return -1;
        d = graph.getY((graph.base.Node)obj);
        d1 = graph.getY((graph.base.Node)obj1);
        if(d > d1)
            return 1;
        if(d < d1)
            return -1;
        return 0;
    }
}
