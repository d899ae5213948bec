/*
 * Sorts lazily. Nothing is read from source until hasNext or next is first called; then every item
 * is buffered in a list and sorted once. Later calls walk that buffer, so changes to the source
 * after that first call are not seen.
 */
package iterators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates the items of another iterator in the comparator's order. The source is read to its
 * end on the first call.
 */
public final class SortedIterator implements Iterator {
    public final Iterator source;
    public final Comparator comparator;
    private Iterator sorted;

    public SortedIterator(Iterator source, Comparator comparator) {
        this.source = source;
        this.comparator = comparator;
    }

    /**
     * sorted stays null until the first call. An empty source gives an empty iterator, so hasNext
     * then returns false.
     */
    private Iterator sorted() {
        if (sorted == null) {
            List items = new ArrayList();
            while (source.hasNext()) {
                items.add(source.next());
            }
            // Collections.sort is stable, so items the comparator treats as equal keep their
            // source order. For example, two footprint items with the same timestamp stay in
            // insertion order.
            Collections.sort(items, comparator);
            sorted = items.iterator();
        }
        return sorted;
    }

    @Override
    public boolean hasNext() {
        return sorted().hasNext();
    }

    @Override
    public Object next() {
        // Past the end, the list iterator throws NoSuchElementException.
        return sorted().next();
    }
}
