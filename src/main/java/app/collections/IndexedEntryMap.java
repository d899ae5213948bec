/*
 * Speeds up key lookup in LinkedEntryMap by resolving nodes through a HashMap.
 */
package app.collections;

import java.util.HashMap;

public final class IndexedEntryMap extends LinkedEntryMap {
    public HashMap map;

    // nodes are looked up through the map instead of walking the list
    @Override
    public final Node findNode(Object object) {
        return (Node) this.map.get(object);
    }

    @Override
    public final Object remove(Object object) {
        // super.remove runs first because it finds the node through this map; dropping the key
        // first would make it return null without unlinking anything.
        Object rv = super.remove(object);
        this.map.remove(object);
        return rv;
    }
}
