/*
 * Declares one method returning a raw Iterator; CountedIterable implements it and can wrap another
 * source.
 */
package app.collect;

import java.util.Iterator;

/**
 * A source of elements that can be iterated.
 */
public interface ElementSource {
  public abstract Iterator iterator();
}
