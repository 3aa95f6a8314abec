package polyline.router.layout;

import graph.base.DataProvider;

/**
 * The candidate ports of an edge at its source end as it is routed.
 */
class SourceCandidateProvider extends EndProvider {
	SourceCandidateProvider(PolylineEdgeLayout layout) {
		super(layout);
	}

	DataProvider own() {
		return PolylineEdgeLayout.getSavedFirstMap(this.layout);
	}

	DataProvider other() {
		return PolylineEdgeLayout.getSavedSecondMap(this.layout);
	}
}
