/*
 * Turns a pair of nodes separated horizontally into snap lines and adds them to two collections:
 * fixedNodeSnapLines gets gap, equal-gap and center lines, while fixedSegmentSnapLines gets the
 * gap line only. Positions come from the graph's bounds of each node; from and to only decide
 * whether the pair is considered at all. Whether gap lines or center lines are made is read from
 * the SnapContext passed in.
 */
package app.table;

import app.geom.PointD;
import graph.base.Node;
import a.util.Tuple;
import java.util.Collection;

class SnapLineCollector extends SnapLineBase {
    private final SnapContext owner;
    private final LayoutGraph graph;
    private final Collection fixedNodeSnapLines;
    private final Collection fixedSegmentSnapLines;

    SnapLineCollector(SnapContext snapContext, LayoutGraph layoutGraph, Collection collection, Collection collection2) {
        this.owner = snapContext;
        this.graph = layoutGraph;
        this.fixedNodeSnapLines = collection;
        this.fixedSegmentSnapLines = collection2;
    }

    protected void addSnapLines(Node node, Node node2, boolean vertical, double from, double to) {
        boolean shortCircuit = SnapLine.shortCircuit;
        double gap = to - from;
        // When the gap is less than 10, no snap lines are added for the pair.
        if (gap < 10.0d) {
            return;
        }
        // Horizontal extent of the first node; its center feeds the center lines.
        SnapLine bounds = this.graph.getBounds(node);
        double left = bounds.getX();
        double right = left + bounds.getWidth();
        double center = (left + right) * 0.5d;
        SnapLine bounds2 = this.graph.getBounds(node2);
        double left2 = bounds2.getX();
        double right2 = left2 + bounds2.getWidth();
        // Each line spans both nodes vertically, extended at each end by the context's snap line
        // extension.
        double min = Math.min(bounds.getY(), bounds2.getY());
        double max = Math.max(bounds.getY() + bounds.getHeight(), bounds2.getY() + bounds2.getHeight());
        double top = min - SnapContext.getSnapLineExtension(this.owner);
        double bottom = max + SnapContext.getSnapLineExtension(this.owner);
        // max2 and min2 bound the overlap of the two vertical ranges; middleY is the middle of
        // that overlap, or of the gap between the nodes when they do not overlap.
        double max2 = Math.max(bounds.getY(), bounds2.getY());
        double min2 = Math.min(bounds.getY() + bounds.getHeight(), bounds2.getY() + bounds2.getHeight());
        // The keys include vertical, so the same nodes get distinct keys for each of its values.
        // pairKey puts the lower index first, so both argument orders give the same key.
        Object sourceKey = Tuple.create(node, vertical ? Boolean.TRUE : Boolean.FALSE);
        Object targetKey = Tuple.create(node2, vertical ? Boolean.TRUE : Boolean.FALSE);
        Object pairKey;
        if (node.index() < node2.index()) {
            pairKey = Tuple.create(node, node2, vertical ? Boolean.TRUE : Boolean.FALSE);
            if (shortCircuit) {
                pairKey = Tuple.create(node2, node, vertical ? Boolean.TRUE : Boolean.FALSE);
            }
        } else {
            pairKey = Tuple.create(node2, node, vertical ? Boolean.TRUE : Boolean.FALSE);
        }
        double middleY = (max2 + min2) * 0.5d;
        // node lies wholly left of node2. With node at x 0..20 and node2 at 50..70: the gap line
        // sits at 35, equal-gap lines at 100 and -30, center lines at 110 and -40, and the pair's
        // center line at 35.
        if (right < left2) {
            if (SnapContext.isGapSnappingEnabled(this.owner)) {
                // The gap line goes into both collections, so segment snapping sees it as well.
                GapSnapLine gapSnapLine = new GapSnapLine((byte) 1, (byte) 16, new PointD((right + left2) * 0.5d, middleY), top, bottom, pairKey, 1.0d, right, left2);
                this.fixedNodeSnapLines.add(gapSnapLine);
                this.fixedSegmentSnapLines.add(gapSnapLine);
                // Equal-gap lines repeat the gap once more beyond each node: past node2's right
                // side keyed to node2, and before node's left side keyed to node.
                this.fixedNodeSnapLines.add(new EqualGapSnapLine((byte) 1, (byte) 4, new PointD(right2 + (left2 - right), middleY), top, bottom, targetKey, 0.5d, left2, right, right2));
                this.fixedNodeSnapLines
                        .add(new EqualGapSnapLine((byte) 1, (byte) 8, new PointD(left - (left2 - right), middleY), top, bottom, sourceKey, 0.5d, left2, right, left));
            }
            if (SnapContext.isCenterSnappingEnabled(this.owner)) {
                double center2 = (left2 + right2) * 0.5d;
                // Each center is mirrored across the other one, and a third line at the midpoint
                // of both centers is keyed to the pair.
                this.fixedNodeSnapLines.add(new CenterSnapLine((byte) 1, (byte) 16,
                        new PointD(center2 + (center2 - center), middleY), top, bottom, targetKey, 0.1d));
                this.fixedNodeSnapLines.add(new CenterSnapLine((byte) 1, (byte) 16,
                        new PointD(center - (center2 - center), middleY), top, bottom, sourceKey, 0.1d));
                this.fixedNodeSnapLines.add(new CenterSnapLine((byte) 1, (byte) 16,
                        new PointD((center + center2) * 0.5d, middleY), top, bottom, pairKey, 0.25d));
                if (!shortCircuit) {
                    return;
                }
            } else {
                return;
            }
        }
        // Mirror case with the roles swapped: node2 lies wholly left of node. When the pair
        // overlaps horizontally neither branch applies and nothing is added.
        if (right2 < left) {
            if (SnapContext.isGapSnappingEnabled(this.owner)) {
                GapSnapLine gapSnapLine2 = new GapSnapLine((byte) 1, (byte) 16, new PointD((right2 + left) * 0.5d, middleY), top, bottom, pairKey, 1.0d, right2, left);
                this.fixedNodeSnapLines.add(gapSnapLine2);
                this.fixedSegmentSnapLines.add(gapSnapLine2);
                // Here the equal-gap lines sit past node's right side and before node2's left
                // side.
                this.fixedNodeSnapLines.add(new EqualGapSnapLine((byte) 1, (byte) 4, new PointD(right + (left - right2), middleY), top, bottom, sourceKey, 0.5d, left, right2, right));
                this.fixedNodeSnapLines
                        .add(new EqualGapSnapLine((byte) 1, (byte) 8, new PointD(left2 - (left - right2), middleY), top, bottom, targetKey, 0.5d, left, right2, left2));
            }
            if (SnapContext.isCenterSnappingEnabled(this.owner)) {
                double center2 = (left2 + right2) * 0.5d;
                this.fixedNodeSnapLines.add(
                        new CenterSnapLine((byte) 1, (byte) 16, new PointD(center + (center - center2), middleY), top, bottom, sourceKey, 0.1d));
                this.fixedNodeSnapLines.add(
                        new CenterSnapLine((byte) 1, (byte) 16, new PointD(center2 - (center - center2), middleY), top, bottom, targetKey, 0.1d));
                this.fixedNodeSnapLines.add(
                        new CenterSnapLine((byte) 1, (byte) 16, new PointD((center + center2) * 0.5d, middleY), top, bottom, pairKey, 0.25d));
            }
        }
    }
}
