package polyline.router.layout;

import graph.base.DataProvider;

/**
 * A provider that stands in for one end's provider while PolylineEdgeLayout is installed: it
 * answers from the provider saved for its own end, or, for an edge the layout reversed, from the
 * one saved for the other end; an end without a saved provider gives null.
 */
abstract class EndProvider implements DataProvider {
	final PolylineEdgeLayout layout;

	EndProvider(PolylineEdgeLayout layout) {
		this.layout = layout;
	}

	abstract DataProvider own();

	abstract DataProvider other();

	public Object get(Object edge) {
		DataProvider provider = PolylineEdgeLayout.getRouteSelection(this.layout).getBool(edge) ? other() : own();
		return provider != null ? provider.get(edge) : null;
	}
}
