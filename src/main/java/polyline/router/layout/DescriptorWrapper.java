package polyline.router.layout;

import graph.base.Edge;

/**
 * The descriptor of a grouped edge while it is routed: for an edge that the layout reversed, the
 * source and target spacings change places, so that each stays with the node it belongs to.
 */
class DescriptorWrapper extends EdgeDescriptor {
	DescriptorWrapper(PolylineEdgeLayout layout, EdgeDescriptor descriptor, Edge edge, boolean reversed) {
		super(reversed ? descriptor.getTargetSpacing() : descriptor.getSourceSpacing(),
			reversed ? descriptor.getSourceSpacing() : descriptor.getTargetSpacing());
	}
}
