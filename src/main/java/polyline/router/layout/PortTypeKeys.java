package polyline.router.layout;

/**
 * Data provider keys read per edge: the port that an end must use (an {@link app.table.NodePort}),
 * and the group id of an end, which edges sharing it at one node share one port with.
 */
public class PortTypeKeys {
	public static final Object SOURCE_PORT_KEY = "polyline.router.layout.PortTypeKeys.SOURCE_PORT_KEY";
	public static final Object TARGET_PORT_KEY = "polyline.router.layout.PortTypeKeys.TARGET_PORT_KEY";
	public static final Object SOURCE_GROUP_KEY = "polyline.router.layout.PortTypeKeys.SOURCE_GROUP_KEY";
	public static final Object TARGET_GROUP_KEY = "polyline.router.layout.PortTypeKeys.TARGET_GROUP_KEY";

	private PortTypeKeys() {
	}
}
