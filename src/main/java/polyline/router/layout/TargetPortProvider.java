package polyline.router.layout;

import graph.base.DataProvider;

/**
 * The port an edge must use at its target end as it is routed.
 */
class TargetPortProvider extends EndProvider {
	TargetPortProvider(PolylineEdgeLayout layout) {
		super(layout);
	}

	DataProvider own() {
		return PolylineEdgeLayout.getSavedTargetPortMap(this.layout);
	}

	DataProvider other() {
		return PolylineEdgeLayout.getSavedSourcePortMap(this.layout);
	}
}
