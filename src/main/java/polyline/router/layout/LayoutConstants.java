package polyline.router.layout;

class LayoutConstants {
	/**
	 * Key of the edge map that gives each grouped edge its {@link EdgeGroup} while routing.
	 */
	static final Object EDGE_GROUP_KEY = "polyline.router.layout.LayoutConstants.EDGE_GROUP_KEY";
	static boolean SKIP = false;

	private LayoutConstants() {
	}
}
