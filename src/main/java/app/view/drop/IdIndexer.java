package app.view.drop;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class that generates small integer IDs for keys for both a node and an edge.
 */
final class IdIndexer {
    
    /**
     * Returns an Integer value identifying the container for the node.
     */
    int nodeId( NodeView node ) {
        // The ID is keyed on the node's lock object, not on the view, so views that share a lock
        // share an ID. The node must be a TrackBase.
        return objectId(((TrackBase)node).lock);
    }

    /**
     * Returns an Integer value that identifies the given container.
     */
    int objectId( Object container ) {
        // IDs are handed out in order of first request, starting at 0, because each new ID is the
        // current map size. Asking again for the same key returns the same ID.
        Integer key = (Integer)objectIds.get( container );
        if (key == null) {
            key = new Integer(objectIds.size());
            objectIds.put(container, key);
        }
        return key;
    }
    
    /**
     * Returns an Integer value identifying the container for the edge.
     */
    int edgeId( Row edge ) {
        // Edge IDs come from keyIds, a map separate from the node IDs, so a node and an edge can
        // carry the same number.
        return keyId(((TrackBase)edge).lock);
    }

    /**
     * Returns an Integer value that identifies the given key.
     */
    int keyId( Object key ) {
        Integer value = (Integer)keyIds.get( key );
        if (value == null) {
            value = new Integer(keyIds.size());
            keyIds.put(key, value);
        }
        return value;
    }
    
    final Map objectIds = new HashMap();
    
    final Map keyIds = new HashMap();
}
