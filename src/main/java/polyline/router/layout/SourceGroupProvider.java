package polyline.router.layout;

import graph.base.DataProvider;

/**
 * The source group id of an edge as it is routed.
 */
class SourceGroupProvider extends EndProvider {
	SourceGroupProvider(PolylineEdgeLayout layout) {
		super(layout);
	}

	DataProvider own() {
		return PolylineEdgeLayout.getSavedSourceGroupMap(this.layout);
	}

	DataProvider other() {
		return PolylineEdgeLayout.getSavedTargetGroupMap(this.layout);
	}
}
