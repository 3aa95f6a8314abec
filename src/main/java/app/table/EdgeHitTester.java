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
     * 25.0 is a squared distance, so points within 5 units of either end point report no hit even
     * when they lie on the path.
     */
    public boolean isHit(EdgeView edgeView, EdgeSnapSegments edgeSnapSegments, GeneralPath generalPath, double d, double d2) {
        if (!edgeView.isVisible()) {
            return false;
        }
        boolean z = getHitIndex(edgeView, edgeSnapSegments, generalPath, d, d2) > 0;
        if (z) {
            if (edgeView.getSourcePoint().distanceSq(d, d2) < 25.0d) {
                return false;
            }
            if (edgeView.getTargetPoint().distanceSq(d, d2) < 25.0d) {
                return false;
            }
        }
        return z;
    }

    /**
     * Returns 0 for a miss. Otherwise it returns the 1-based index of the hit segment, and the
     * count includes the bends skipped inside the source bounds.
     */
    public int getHitIndex(EdgeView edgeView, EdgeSnapSegments edgeSnapSegments, GeneralPath generalPath, double d, double d2) {
        boolean z = SnapLine.shortCircuit;
        Edge edge = edgeView.getEdge();
        if (edge != null && edge.isSelfLoop() && edgeSnapSegments.size() == 1) {
            // Self-loop with a single bend: hit test against the ring spanned by the bend and the port.
            SnapLine bounds = ((LayoutGraph) edge.getGraph()).getBounds(edge.source());
            if (bounds.contains(d, d2)) {
                return 0;
            }
            Bend bend = (Bend) edgeSnapSegments.first();
            double bendX = bend.getX();
            double bendY = bend.getY();
            Point2D.Double bendPoint = new Point2D.Double(bendX, bendY);
            double portX = edgeView.getSourcePort().getX(bounds);
            double portY = edgeView.getSourcePort().getY(bounds);
            double d3 = portX;
            double d4 = portY;
            double distance = new Point2D.Double(d3, d4).distance(bendPoint);
            // The hit area is a ring centred midway between port and bend. Its outer diameter is
            // the distance plus 10 and its inner diameter the distance minus 10. For a distance of
            // 40 the diameters are 50 and 30, so points 15 to 25 from the centre hit.
            double d5 = distance + 10.0d;
            double d6 = (bendX + portX) / 2.0d;
            double d7 = (bendY + portY) / 2.0d;
            if (new Ellipse2D.Double(d6 - (d5 / 2.0d), d7 - (d5 / 2.0d), d5, d5).contains(d, d2)) {
                // When the distance is 10 or less there is no inner hole, and the whole outer disc
                // counts.
                double d8 = distance > 10.0d ? distance - 10.0d : 0.0d;
                if (d8 > 0.0d && new Ellipse2D.Double(d6 - (d8 / 2.0d), d7 - (d8 / 2.0d), d8, d8).contains(d, d2)) {
                    return 0;
                }
                // The sign of the cross product decides which side of the port-bend line the point
                // is on, giving index 1 or 2.
                return (((d - d3) * (bendY - portY)) + ((d2 - d4) * (portX - bendX))) < 0.0d ? 1 : 2;
            }
            return 0;
        }
        Point2D sourcePoint = edgeView.getSourcePoint();
        double x = sourcePoint.getX();
        double y = sourcePoint.getY();
        ArrayList arrayList = new ArrayList();
        int countLeadingHits = countLeadingHits(edgeView, edgeSnapSegments, arrayList) + 1;
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Bend bend2 = (Bend) it.next();
            double bendX2 = bend2.getX();
            double bendY2 = bend2.getY();
            // Squared distance compared with 25, meaning within 5 units of the segment.
            double ptSegDistSq = Line2D.ptSegDistSq(x, y, bendX2, bendY2, d, d2);
            int i = ptSegDistSq < 25.0d ? -1 : ptSegDistSq == 25.0d ? 0 : 1;
            if (z) {
                return i;
            }
            if (i < 0) {
                return countLeadingHits;
            }
            countLeadingHits++;
            x = bendX2;
            y = bendY2;
            if (z) {
                break;
            }
        }
        Point2D targetPoint = edgeView.getTargetPoint();
        // Last segment, ending at the target point; 0 when no segment was within range.
        return Line2D.ptSegDistSq(x, y, targetPoint.getX(), targetPoint.getY(), d, d2) < 25.0d ? countLeadingHits : 0;
    }

    // Strips the bends lying inside the source and the target bounds from the list and
    // returns how many were stripped at the source end.
    private static int countLeadingHits(EdgeView edgeView, EdgeSnapSegments edgeSnapSegments, ArrayList arrayList) {
        boolean z = SnapLine.shortCircuit;
        arrayList.clear();
        arrayList.addAll(edgeSnapSegments);
        int i = 0;
        SnapLine bounds = edgeView.getSourceBounds();
        while (true) {
            if (arrayList.isEmpty()) {
                Collections.reverse(arrayList);
                bounds = edgeView.getTargetBounds();
                break;
            }
            Bend bend = (Bend) arrayList.get(0);
            boolean inside = bounds.contains(bend.getX(), bend.getY());
            if (z) {
                break;
            }
            if (!inside) {
                // Reversed so that the target-end bends come first and can be stripped from the
                // front, then reversed back to restore the original order.
                Collections.reverse(arrayList);
                bounds = edgeView.getTargetBounds();
                break;
            }
            arrayList.remove(bend);
            i++;
            if (z) {
                Collections.reverse(arrayList);
                bounds = edgeView.getTargetBounds();
                break;
            }
        }
        SnapLine snapLine = bounds;
        while (!arrayList.isEmpty()) {
            Bend bend2 = (Bend) arrayList.get(0);
            boolean inside2 = snapLine.contains(bend2.getX(), bend2.getY());
            if (z) {
                return inside2 ? 1 : 0;
            } else if (!inside2) {
                Collections.reverse(arrayList);
                break;
            } else {
                arrayList.remove(bend2);
                if (z) {
                    Collections.reverse(arrayList);
                    break;
                }
            }
        }
        // Only the source-end count is returned; stripping at the target end just shortens the
        // list.
        return i;
    }
}
