/*
 * Orders SortItem objects by ascending rank; any other element type fails the cast.
 */
package util.sort;

import java.io.Serializable;
import java.util.Comparator;

public final class OrderComparator implements Serializable, Comparator {
  @Override
  public final int compare(Object o1, Object o2) {
    SortItem s1 = (SortItem) o1;
    SortItem s2 = (SortItem) o2;
    return s1.rank - s2.rank;
  }
}
