/*
 * Keeps Node entries in a doubly linked list with head, tail and a size count, and finds nodes by
 * a linear key scan that subclasses may replace. Every iterator it hands out is registered in a
 * WeakHashMap, so a removal can notify live iterators while ones no longer referenced drop out.
 * equals, hashCode and toString all walk the list through iterator(), so they register iterators
 * too.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {
    public Node head;
    public Node tail;
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;

    public Node findNode(Object object) {
        Node node = head;

        // Returns null when the list is empty or no key matches.
        while (node != null && !node.key.equals(object)) {
            node = node.next;
        }

        return node;
    }

    public Object remove(Object object) {
        Node node = findNode(object);
        if (node == null) {
            return null;
        }

        size--;
        // Listeners are told before unlinking, so they can still read the node's previous and next
        // links to move their cursors.
        if (!iterators.isEmpty()) {
            for (NodeRemovalListener iterator : (Set<NodeRemovalListener>) iterators.keySet()) {
                iterator.onNodeRemoved(node);
            }
        }

        if (node.previous != null) {
            node.previous.next = node.next;
        } else {
            head = node.next;  // it is the first node
        }
        if (node.next != null) {
            node.next.previous = node.previous;
        } else {
            tail = node.previous;  // it is the last node
        }
        node.next = null;
        node.previous = null;
        return node.value;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof LinkedEntryMap)) {
            return false;
        }

        LinkedEntryMap linkedDualHashMap = (LinkedEntryMap) object;
        if (size != linkedDualHashMap.size) {
            return false;
        }

        EntryIterator iterator1 = (EntryIterator) this.iterator();
        EntryIterator iterator2 = (EntryIterator) linkedDualHashMap.iterator();

        while (iterator1.hasNext() && iterator2.hasNext()) {
            Object obj1 = iterator1.next();
            Object obj2 = iterator2.next();
            // A null element on this side against a non-null one on the other means the maps
            // differ; two nulls count as equal.
            if (!(obj1 != null || obj2 == null)) {
                return false;
            }
            if (!(obj1 == null || obj1.equals(obj2))) {
                return false;
            }
        }

        // Both walks must end together for the maps to be equal.
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public final int hashCode() {
        int i = 0;
        EntryIterator iterator = (EntryIterator) iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            // A plain sum of entry hashes, so the result does not depend on order, although equals
            // does.
            i += next.hashCode();
        }
        return i;
    }

    @Override
    public final Iterator iterator() {
        // Walks forward (direction 0) from head to tail; on an empty map head is null, so hasNext
        // is false at once.
        EntryIterator iterator = new EntryIterator(head, tail, 0);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("[");
        EntryIterator iterator = (EntryIterator) iterator();
        while (iterator.hasNext()) {
            stringBuilder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                // A separator goes only between elements, giving e.g. [a, b].
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.append("]").toString();
    }
}
