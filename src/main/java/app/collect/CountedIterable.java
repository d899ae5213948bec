/*
 * Pairs an ElementSource with a count that the constructor rejects when negative, and hands out
 * CountedIterator instances built from itself.
 */
package app.collect;

import java.util.Iterator;

import app.iteration.CountedIterator;

/**
 * Wraps a source together with a non-negative count.
 */
public final class CountedIterable implements ElementSource {

  public final ElementSource source;
  public final int count;

  public CountedIterable(ElementSource source, int count) {
    this.source = source;
    this.count = count;
    // A negative count throws IllegalArgumentException, so no instance is returned with a count
    // below zero; zero is accepted.
    if (count < 0) {
      throw new IllegalArgumentException(
          "count must be non-negative, but was " + count + ".");
    }
  }

  @Override
  public final Iterator iterator() {
    return new CountedIterator(this);
  }
}
