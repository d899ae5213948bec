/*
 * A stream wraps one iterator. filter wraps it in a FilterIterator, so predicates run only as
 * items are pulled, and findFirst, first and firstOrNull each pull at most one item. Because the
 * iterator is consumed, calling findFirst twice on one stream gives the first item and then the
 * second.
 */
package streams;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import filters.ItemPredicate;
import stream.OptionalResult;

/**
 * A one-pass stream over a list: of, filter (lazy), then iterator or one of the first-item
 * readers. Each stream is read once.
 */
public final class ListStream {
    public final Iterator iterator;

    public ListStream(Iterator iterator) {
        this.iterator = iterator;
    }

    /**
     * A null list gives an empty stream.
     */
    public static ListStream of(Iterable items) {
        return new ListStream(items == null ? Collections.emptyIterator() : items.iterator());
    }

    public ListStream filter(ItemPredicate predicate) {
        // The old and new streams share the underlying iterator, so keep using only the returned
        // one.
        return new ListStream(new FilterIterator(iterator, predicate));
    }

    /**
     * The first item, held in an OptionalResult whose value is null when there is none.
     */
    public OptionalResult findFirst() {
        // On a filtered stream, hasNext runs the predicate until one item passes, so with no match
        // it reads the whole source.
        return iterator.hasNext() ? new OptionalResult(iterator.next()) : OptionalResult.EMPTY;
    }

    /**
     * The first item, or null when there is none.
     */
    public Object first() {
        return findFirst().value;
    }

    /**
     * Same result as first.
     */
    public Object firstOrNull() {
        return findFirst().value;
    }

    /**
     * Look-ahead iterator. hasNext finds and parks the next passing item, and next hands it out
     * and empties the slot.
     */
    private static final class FilterIterator implements Iterator {
        private final Iterator source;
        private final ItemPredicate predicate;
        private Object next;
        /**
         * True while next holds a passing item not yet returned. This flag keeps repeated hasNext
         * calls from skipping items.
         */
        private boolean ready;

        FilterIterator(Iterator source, ItemPredicate predicate) {
            this.source = source;
            this.predicate = predicate;
        }

        @Override
        public boolean hasNext() {
            // Stops at the first match. For example, source 1, 4, 6 with an even test parks 4 and
            // leaves 6 unread.
            while (!ready && source.hasNext()) {
                Object candidate = source.next();
                if (predicate.test(candidate)) {
                    next = candidate;
                    ready = true;
                }
            }
            return ready;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Clearing ready makes the following hasNext fetch a fresh item, and clearing next
            // drops the reference to the returned one.
            ready = false;
            Object item = next;
            next = null;
            return item;
        }
    }
}
