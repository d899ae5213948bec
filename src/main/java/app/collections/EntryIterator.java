/*
 * Walks a doubly linked chain of Node values from a start node to an end node, forward via next
 * when direction is 0 and backward via previous otherwise. The owning list reports each removal
 * through onNodeRemoved, and both cursors are repaired so the walk can go on after entries are
 * unlinked.
 */
package app.collections;

import java.util.Iterator;

public final class EntryIterator implements Iterator, NodeRemovalListener {
    public final int direction;
    public Node lastNode;
    public Node nextNode;

    @Override
    public final void onNodeRemoved(Node node) {
        // When the start and end are the same removed node, nothing is left to visit, so both
        // cursors clear and hasNext turns false.
        if (!(this.lastNode != node || node != this.nextNode)) {
            this.nextNode = null;
            this.lastNode = null;
        }
        if (this.lastNode == node) {
            // A removed end node moves the end one step against the walk direction.
            this.lastNode = this.direction == 0 ? node.previous : node.next;
        }
        if (this.nextNode == node) {
            this.nextNode = (this.nextNode == this.lastNode || this.lastNode == null) ? null : advance(this.nextNode);
        }
    }

    public final Node advance(Node node) {
        switch (this.direction) {
            case 0:
                return node.next;
            default:
                return node.previous;
        }
    }

    public EntryIterator(Node value, Node value2, int direction) {
        this.direction = direction;
        this.lastNode = value2;
        this.nextNode = value;
    }

    @Override
    public final boolean hasNext() {
        return this.nextNode != null;
    }

    @Override
    public final Object next() {
        Object rv = this.nextNode;
        // Reaching lastNode, or having no end at all, ends the walk; with head A and tail B, next
        // gives A, then B, and then hasNext is false.
        this.nextNode = (this.nextNode == this.lastNode || this.lastNode == null) ? null : advance(this.nextNode);
        return rv;
    }
}
