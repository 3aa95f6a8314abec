/*
 * Holds four edge values for a layout pass, plus an ordered entry list and an object-keyed map
 * that LayoutAdapter reads as stored insets.
 */
package app.view.drop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LayoutInfo {
    double left;

    double right;

    double top;

    double bottom;

    final List entries = new ArrayList();

    final Map index = new HashMap();
}
