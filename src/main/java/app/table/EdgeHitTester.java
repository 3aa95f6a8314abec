/*
 * Hit-tests a point against an edge view's polyline with a tolerance of 5 units, compared as
 * squared distance 25. getHitIndex gives the 1-based number of the segment hit, after
 * countLeadingHits drops bends lying inside the end nodes' bounds; a self-loop with exactly one
 * bend is tested against a ring instead. isHit accepts a positive index except near either end
 * point.
 */
package app.table;

import graph.base.Edge;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class EdgeHitTester implements HitTester {
    /**
     * Needs a visible edge, a positive index and a distance of at least 5 from both the source
     * point and the target point.
     */
    public boolean isHit(EdgeView edgeView, BendList bends, GeneralPath path, double x, double y) {
        if (!edgeView.isVisible()) {
            return false;
        }
        boolean hit = getHitIndex(edgeView, bends, path, x, y) > 0;
        if (hit) {
            if (edgeView.getSourcePoint().distanceSq(x, y) < 25.0d) {
                return false;
            }
            if (edgeView.getTargetPoint().distanceSq(x, y) < 25.0d) {
                return false;
            }
        }
        return hit;
    }

    /**
     * Returns 0 for a miss, else the number of the first segment within 5 units, counting from the
     * source point through the bends to the target point.
     */
    public int getHitIndex(EdgeView edgeView, BendList bends, GeneralPath path, double x, double y) {
        boolean shortCircuit = SnapLine.shortCircuit;
        Edge edge = edgeView.getEdge();
        if (edge != null && edge.isSelfLoop() && bends.size() == 1) {
            // Self-loop with a single bend: hit test against the ring spanned by the bend and the port.
            SnapLine bounds = ((LayoutGraph) edge.getGraph()).getBounds(edge.source());
            // Points inside the source node's bounds never hit the loop.
            if (bounds.contains(x, y)) {
                return 0;
            }
            Bend bend = (Bend) bends.first();
            double bendX = bend.getX();
            double bendY = bend.getY();
            Point2D.Double bendPoint = new Point2D.Double(bendX, bendY);
            double portX = edgeView.getSourcePort().getX(bounds);
            double portY = edgeView.getSourcePort().getY(bounds);
            double distance = new Point2D.Double(portX, portY).distance(bendPoint);
            // The ring is 10 wide around the circle through port and bend: for a distance of 40,
            // diameters 50 and 30 make points 15 to 25 units from the midpoint hit.
            double outerDiameter = distance + 10.0d;
            double centerX = (bendX + portX) / 2.0d;
            double centerY = (bendY + portY) / 2.0d;
            if (new Ellipse2D.Double(centerX - (outerDiameter / 2.0d), centerY - (outerDiameter / 2.0d), outerDiameter, outerDiameter).contains(x, y)) {
                // At a distance of 10 or less the inner diameter is 0, so the whole disk counts.
                double innerDiameter = distance > 10.0d ? distance - 10.0d : 0.0d;
                if (innerDiameter > 0.0d && new Ellipse2D.Double(centerX - (innerDiameter / 2.0d), centerY - (innerDiameter / 2.0d), innerDiameter, innerDiameter).contains(x, y)) {
                    return 0;
                }
                // Sign of the cross product of (point minus port) and (bend minus port) picks the
                // side of the port-to-bend line: negative gives 1, zero or positive gives 2.
                return (((x - portX) * (bendY - portY)) + ((y - portY) * (portX - bendX))) < 0.0d ? 1 : 2;
            }
            return 0;
        }
        Point2D sourcePoint = edgeView.getSourcePoint();
        double startX = sourcePoint.getX();
        double startY = sourcePoint.getY();
        ArrayList innerBends = new ArrayList();
        // Starting at stripped + 1 keeps numbers aligned with the full bend list: with one bend
        // inside the source bounds, the segment from the source point to the next bend is number
        // 2.
        int index = countLeadingHits(edgeView, bends, innerBends) + 1;
        Iterator it = innerBends.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Bend bend = (Bend) it.next();
            double bendX = bend.getX();
            double bendY = bend.getY();
            double ptSegDistSq = Line2D.ptSegDistSq(startX, startY, bendX, bendY, x, y);
            int comparison = ptSegDistSq < 25.0d ? -1 : ptSegDistSq == 25.0d ? 0 : 1;
            if (shortCircuit) {
                return comparison;
            }
            if (comparison < 0) {
                return index;
            }
            index++;
            startX = bendX;
            startY = bendY;
            if (shortCircuit) {
                break;
            }
        }
        Point2D targetPoint = edgeView.getTargetPoint();
        // The last segment runs from the last remaining bend, or from the source point if none
        // remain, to the target point.
        return Line2D.ptSegDistSq(startX, startY, targetPoint.getX(), targetPoint.getY(), x, y) < 25.0d ? index : 0;
    }

    // Strips the bends lying inside the source and the target bounds from the list and
    // returns how many were stripped at the source end.
    private static int countLeadingHits(EdgeView edgeView, BendList bends, ArrayList innerBends) {
        boolean shortCircuit = SnapLine.shortCircuit;
        innerBends.clear();
        innerBends.addAll(bends);
        int stripped = 0;
        SnapLine bounds = edgeView.getSourceBounds();
        while (true) {
            if (innerBends.isEmpty()) {
                Collections.reverse(innerBends);
                bounds = edgeView.getTargetBounds();
                break;
            }
            Bend bend = (Bend) innerBends.get(0);
            boolean inside = bounds.contains(bend.getX(), bend.getY());
            if (shortCircuit) {
                break;
            }
            if (!inside) {
                // Once reversed, index 0 is the bend nearest the target, so the second loop strips
                // from that end.
                Collections.reverse(innerBends);
                bounds = edgeView.getTargetBounds();
                break;
            }
            innerBends.remove(bend);
            stripped++;
            if (shortCircuit) {
                Collections.reverse(innerBends);
                bounds = edgeView.getTargetBounds();
                break;
            }
        }
        // Removes bends inside the target bounds without counting them; the reverse on the first
        // outside bend restores source-to-target order for the caller.
        while (!innerBends.isEmpty()) {
            Bend bend = (Bend) innerBends.get(0);
            boolean inside = bounds.contains(bend.getX(), bend.getY());
            if (shortCircuit) {
                return inside ? 1 : 0;
            } else if (!inside) {
                Collections.reverse(innerBends);
                break;
            } else {
                innerBends.remove(bend);
                if (shortCircuit) {
                    Collections.reverse(innerBends);
                    break;
                }
            }
        }
        return stripped;
    }
}
