package app.view.drop;

import app.table.GenericNodeRealizer;
import app.table.SnapLine;

/**
 * Takes its context from the realizer looked up under the table node painter
 * context key.
 */
class TableContextDelegate extends GenericNodeRealizer {
  private final TableContextProvider outer;

  TableContextDelegate(TableContextProvider outer,
      SnapLine realizer) {
    super(realizer);
    this.outer = outer;
  }

  /**
   * The context comes from the realizer found under that key, not from this one. The lookup must
   * return a GenericNodeRealizer; a null result fails here.
   */
  public Object getContext() {
    return ((GenericNodeRealizer) lookup("y.view.tabular.TableNodePainter.CONTEXT"))
        .getContext();
  }

}
