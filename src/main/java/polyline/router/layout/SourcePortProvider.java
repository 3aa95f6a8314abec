package polyline.router.layout;

import graph.base.DataProvider;

/**
 * The port an edge must use at its source end as it is routed.
 */
class SourcePortProvider extends EndProvider {
	SourcePortProvider(PolylineEdgeLayout layout) {
		super(layout);
	}

	DataProvider own() {
		return PolylineEdgeLayout.getSavedEdgeMap(this.layout);
	}

	DataProvider other() {
		return PolylineEdgeLayout.getSavedOutMap(this.layout);
	}
}
