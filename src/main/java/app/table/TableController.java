package app.table;

/**
 * Works on the graph of a view, and follows the view when it shows another graph.
 */
class TableController
{
	private final app.view.GraphView view;
	LayoutGraph graph;
	
	TableController(final app.view.GraphView view) {
		this.view = view;
	}
	
	/**
	 * Takes the view's graph and listens for the view's graph being replaced.
	 */
	void install() {
		attachGraph(this.view.getGraph());
		this.view.addPropertyChangeListener("Graph2D", new GraphChangeListener(this));
	}
	
	void attachGraph(final LayoutGraph graph) {
		this.graph = graph;
	}
	
	void detachGraph(final LayoutGraph graph) {
		this.graph = null;
	}
	
	void refresh() {
		this.view.updateView();
	}
}
