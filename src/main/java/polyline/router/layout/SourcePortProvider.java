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
		return PolylineEdgeLayout.getSavedSourcePortMap(this.layout);
	}

	DataProvider other() {
		return PolylineEdgeLayout.getSavedTargetPortMap(this.layout);
	}
}
