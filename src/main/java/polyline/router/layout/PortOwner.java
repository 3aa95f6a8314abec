package polyline.router.layout;

/**
 * What a port belongs to: in the stand-in router, a node.
 */
interface PortOwner {
	Object getProperty(Object key);
}
