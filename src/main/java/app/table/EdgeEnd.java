package app.table;

import app.geom.PointD;

/**
 * Base for an edge endpoint. It holds an anchor point, and the low two bits of flags decide which
 * coordinates may move: flag 2 fixes x, flag 1 fixes y.
 */
public abstract class EdgeEnd {

    final PointD anchor;
    final byte flags;

    protected EdgeEnd(PointD anchor, byte flags) {
        this.anchor = anchor;
        this.flags = flags;
    }

    public final PointD getAnchor() {
        return anchor;
    }

    /**
     * Fixed only when both low flag bits are set, e.g. flags 3 or 7.
     */
    public final boolean isFixed() {
        return (flags & 3) == 3;
    }

    public final boolean isXFree() {
        return (flags & 2) == 0;
    }

    public final boolean isYFree() {
        return (flags & 1) == 0;
    }

    /**
     * Builds a new point. The anchor itself is never modified.
     */
    final PointD pointAt(double dx, double dy) {
        return new PointD(computeX(dx), computeY(dy));
    }

    final double computeX(double dx) {
        if ((flags & 2) != 0) return anchor.x;
        else return anchor.x + dx;
    }

    final double computeY(double dy) {
        if ((flags & 1) != 0) return anchor.y;
        else return anchor.y + dy;
    }

    /**
     * Subclasses decide how an offset is applied to the endpoint.
     */
    public abstract void moveBy(double dx, double dy);
}
