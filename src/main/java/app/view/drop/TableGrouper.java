package app.view.drop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Groups the tracks of tables: vertically their rows, horizontally their columns.
 */
final class TableGrouper {
  private final Map verticalGroups = new HashMap();
  private final Map horizontalGroups = new HashMap();

  TableGrouper(final List tables) {
    for (Iterator it = tables.iterator(); it.hasNext(); ) {
      final Table table = (Table) it.next();
      this.verticalGroups.put(table, new GroupInfo(table.getRows()));
      this.horizontalGroups.put(table, new GroupInfo(table.getColumns()));
    }
  }

  /**
   * The tables, those with the most rows (vertical) or columns (horizontal) first.
   */
  List sortTables(final boolean vertical) {
    final List tables = new ArrayList((vertical ? this.verticalGroups : this.horizontalGroups).keySet());
    Collections.sort(tables, new ChildCountComparator(this, vertical));
    return tables;
  }

  static Map getVerticalGroups(final TableGrouper grouper) {
    return grouper.verticalGroups;
  }

  static Map getHorizontalGroups(final TableGrouper grouper) {
    return grouper.horizontalGroups;
  }
}
