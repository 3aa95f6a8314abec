package app.table;

import app.geom.PointD;
import graph.base.Edge;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Edges attached at the source or target end, with an offset that starts at ORIGIN.
 */
final class EdgeEndpointSet {
    private final Collection sources;
    private final Collection targets;
    private PointD offset;
    private boolean allValid;

    void addSource(Edge edge) {
        this.sources.add(edge);
        // Stays true only while every added edge is a self-loop, so an empty set reports true.
        this.allValid &= edge.isSelfLoop();
    }

    Iterator sourceIterator() {
        return this.sources.iterator();
    }

    void addTarget(Edge edge) {
        this.targets.add(edge);
        this.allValid &= edge.isSelfLoop();
    }

    Iterator targetIterator() {
        return this.targets.iterator();
    }

    boolean isEmpty() {
        return this.sources.isEmpty() && this.targets.isEmpty();
    }

    boolean isAllValid() {
        return this.allValid;
    }

    PointD getOffset() {
        return this.offset;
    }

    void setOffset(PointD pointD) {
        this.offset = pointD;
    }

    EdgeEndpointSet() {
        this.sources = new ArrayList(1);
        this.targets = new ArrayList(1);
        this.offset = PointD.ORIGIN;
        this.allValid = true;
    }
}
