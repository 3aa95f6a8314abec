/*
 * Groups edges into source and target lists, carries one offset for the whole group, and records
 * whether every edge added so far is a self-loop.
 */
package app.table;

import app.geom.PointD;
import graph.base.Edge;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class EdgeEndpointSet {
    private final Collection sources;
    private final Collection targets;
    private PointD offset;
    /**
     * Starts true and is ANDed with each added edge's isSelfLoop, so one ordinary edge clears it
     * for good; a set with no edges reports true.
     */
    private boolean allSelfLoops;

    void addSource(Edge edge) {
        this.sources.add(edge);
        this.allSelfLoops &= edge.isSelfLoop();
    }

    Iterator sourceIterator() {
        return this.sources.iterator();
    }

    void addTarget(Edge edge) {
        this.targets.add(edge);
        this.allSelfLoops &= edge.isSelfLoop();
    }

    Iterator targetIterator() {
        return this.targets.iterator();
    }

    /**
     * True only when neither list holds an edge; isAllSelfLoops is also true in that state.
     */
    boolean isEmpty() {
        return this.sources.isEmpty() && this.targets.isEmpty();
    }

    boolean isAllSelfLoops() {
        return this.allSelfLoops;
    }

    PointD getOffset() {
        return this.offset;
    }

    void setOffset(PointD offset) {
        this.offset = offset;
    }

    EdgeEndpointSet() {
        this.sources = new ArrayList(1);
        this.targets = new ArrayList(1);
        this.offset = PointD.ORIGIN;
        this.allSelfLoops = true;
    }
}
