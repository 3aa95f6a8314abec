package polyline.router.layout;

/**
 * Property keys of a {@link PortOwner}: each names a list of nodes, and a candidate port of the
 * owner is not shared in a group for an edge whose target is in one of the lists.
 */
public class OwnerKeys {
	public static final Object PRIMARY_KEY = "polyline.router.layout.OwnerKeys.PRIMARY_KEY";
	public static final Object SECONDARY_KEY = "polyline.router.layout.OwnerKeys.SECONDARY_KEY";

	private OwnerKeys() {
	}
}
