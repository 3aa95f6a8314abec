package polyline.router.layout;

import graph.base.DataProvider;

/**
 * The candidate ports of an edge at its target end as it is routed.
 */
class TargetCandidateProvider extends EndProvider {
	TargetCandidateProvider(PolylineEdgeLayout layout) {
		super(layout);
	}

	DataProvider own() {
		return PolylineEdgeLayout.getSavedSecondMap(this.layout);
	}

	DataProvider other() {
		return PolylineEdgeLayout.getSavedFirstMap(this.layout);
	}
}
