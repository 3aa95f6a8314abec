/*
 * Orders Table objects by how many entries their GroupInfo holds in the outer grouper's vertical
 * or horizontal group map.
 */
package app.view.drop;

import app.util.Comparisons;

import java.util.Comparator;

class ChildCountComparator implements Comparator {

  private final boolean vertical;
  private final TableGrouper outer;

  ChildCountComparator(TableGrouper outer, boolean vertical) {
    this.outer = outer;
    this.vertical = vertical;
  }

  public int compare(Object o1, Object o2) {
    Table p0 = (Table) o1;
    Table p1 = (Table) o2;
    int count0;
    int count1;
    // The flag picks which map to read. Every compared table needs an entry there, since a missing
    // one makes entries throw NullPointerException. The counts go to Comparisons.compare swapped
    // (count1 first), which reverses the order the counts alone would give.
    if (vertical) {
      count0 = ((GroupInfo) TableGrouper.getVerticalGroups(outer).get(p0)).entries.size();
      count1 = ((GroupInfo) TableGrouper.getVerticalGroups(outer).get(p1)).entries.size();
    } else {
      count0 = ((GroupInfo) TableGrouper.getHorizontalGroups(outer).get(p0)).entries.size();
      count1 = ((GroupInfo) TableGrouper.getHorizontalGroups(outer).get(p1)).entries.size();
    }
    return Comparisons.compare(count1, count0);
  }

}
