/*
 * Walks a LinkedEntryMap from its head along next links, reading the head only on the first next()
 * call. When the current node is removed, the cursor steps back, so the following next() yields
 * the node after the removed one.
 */
package app.collections;

import java.util.Iterator;

public final class EntryReverseIterator implements Iterator, NodeRemovalListener {
    public Node current;
    public final LinkedEntryMap map;
    public boolean first;

    @Override
    public final void onNodeRemoved(Node node) {
        if (node == this.current) {
            this.current = this.current.previous;
            // If the removed node was the head, first becomes true again and the walk restarts
            // from the new head.
            this.first = this.current == null;
        }
    }

    public EntryReverseIterator(LinkedEntryMap linkedDualHashMap) {
        this.map = linkedDualHashMap;
        this.first = true;
    }

    @Override
    public final boolean hasNext() {
        return this.first ? this.map.head != null : (this.current == null || this.current.next == null) ? false : true;
    }

    @Override
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.current = this.map.head;
        } else {
            this.current = this.current != null ? this.current.next : null;
        }
        return this.current;
    }
}
