package app.view.drop;

/**
 * A filter for objects per graph.
 */
interface GraphFilter extends ItemFilter {

    /**
     * Returns true if the given object satisfies the filter criteria,
     * false otherwise.
     */
    boolean matches( Table object );

    /**
     * The graph whose objects this filter is applied to.
     */
    TableView getGraph();
}
