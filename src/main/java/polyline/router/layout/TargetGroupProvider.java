package polyline.router.layout;

import graph.base.DataProvider;

/**
 * The target group id of an edge as it is routed.
 */
class TargetGroupProvider extends EndProvider {
	TargetGroupProvider(PolylineEdgeLayout layout) {
		super(layout);
	}

	DataProvider own() {
		return PolylineEdgeLayout.getSavedTargetGroupMap(this.layout);
	}

	DataProvider other() {
		return PolylineEdgeLayout.getSavedSourceGroupMap(this.layout);
	}
}
