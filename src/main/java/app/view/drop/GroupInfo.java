package app.view.drop;

import java.util.Collection;

/**
 * The tracks of one table that form a group.
 */
final class GroupInfo {
  final Collection entries;

  GroupInfo(final Collection entries) {
    this.entries = entries;
  }
}
