/*
 * Converts collections of Number to int arrays, narrows long to int with a range check, and offers
 * IntArraySubList, a list view whose reads and writes go straight to a shared int array range.
 * toIntArray copies a sub-list's range directly and unboxes other collections element by element.
 * The sub-list keeps offsets relative to start, so every index a caller passes or receives is
 * shifted by start.
 */
package primitives;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Conversions between {@code int} values, {@code int[]} arrays and collections of numbers.
 */
public final class IntConversions {

  /**
   * Copies the elements of {@code list} into a new {@code int[]}; a null element throws.
   */
  public static int[] toIntArray(AbstractCollection list) {
    // Try to work naively with primitive arrays if possible
    if (list instanceof IntArraySubList) {
      IntArraySubList subList = (IntArraySubList) list;
      // Copies only [start, end), so the result does not alias the backing array.
      return Arrays.copyOfRange(subList.values, subList.start, subList.end);
    }

    // Other collections are snapshotted with toArray; an element that is not a Number throws
    // ClassCastException at the cast.
    Object[] temp = list.toArray();
    int len = temp.length;
    int[] array = new int[len];

    for (int i = 0; i < len; i++) {
      Object value = temp[i];
      value.getClass();
      // intValue truncates or wraps: a Double 2.9 becomes 2, and a Long 4294967297 keeps its low
      // 32 bits and becomes 1.
      array[i] = ((Number) value).intValue();
    }

    return array;
  }

  /**
   * Narrows {@code value} to an {@code int}, throwing if it does not fit.
   */
  public static int toIntExact(long value) {
    // Example: 42L survives the round trip, while 3000000000L casts to -1294967296, which differs
    // from the input, so it throws.
    int result = (int) value;
    if ((int) value != value) {
      throw new IllegalArgumentException(Strings.lenientFormat("Out of range: %s", value));
    }
    return result;
  }

  /**
   * A fixed-size list view over the range {@code [start, end)} of an {@code int[]}.
   */
  public static final class IntArraySubList extends AbstractList
      implements RandomAccess, Serializable {
    /**
     * The array is shared rather than copied, so set writes through and outside changes to the
     * array show in the view.
     */
    public final int[] values;
    public final int start;
    public final int end;

    /**
     * The constructor does not check start and end; callers must keep 0 <= start <= end <=
     * values.length.
     */
    public IntArraySubList(int start, int end, int[] values) {
      this.values = values;
      this.start = start;
      this.end = end;
    }

    @Override public int size() {
      return end - start;
    }

    @Override public boolean isEmpty() {
      return false;
    }

    /**
     * Casting to Integer first means a non-Integer argument throws ClassCastException before the
     * index check; the old value is returned boxed.
     */
    @Override public Object set(int index, Object number) {
      Integer element = (Integer) number;
      Preconditions.checkElementIndex(index, size());
      int oldValue = values[start + index];
      element.getClass(); // throws on null
      values[start + index] = element;
      return oldValue;
    }

    /**
     * Indexes are relative to start: with start 2, get(0) reads values[2].
     */
    @Override public Object get(int index) {
      Preconditions.checkElementIndex(index, size());
      return values[start + index];
    }

    /**
     * Only Integer targets can match; a Long 5 returns false even if 5 is in the range.
     */
    @Override public boolean contains(Object target) {
      if (target instanceof Integer) {
        int value = (Integer) target;
        for (int i = start; i < end; i++) {
          if (values[i] == value) {
            return true;
          }
        }
      }
      return false;
    }

    /**
     * With values {7,8,9} and start 1, indexOf(9) scans from index 1, finds it at 2 and returns 1.
     */
    @Override public int indexOf(Object target) {
      if (target instanceof Integer) {
        int value = (Integer) target;
        for (int i = start; i < end; i++) {
          if (values[i] == value) {
            return i - start;
          }
        }
      }
      return -1;
    }

    /**
     * Scans from end backward, so with duplicates it reports the last position, relative to start.
     */
    @Override public int lastIndexOf(Object target) {
      if (target instanceof Integer) {
        int value = (Integer) target;
        for (int i = end - 1; i >= start; i--) {
          if (values[i] == value) {
            return i - start;
          }
        }
      }
      return -1;
    }

    /**
     * A non-empty result is a new view over the same array, with offsets shifted by start; an
     * empty range returns an empty list instead.
     */
    @Override public List<Integer> subList(int fromIndex, int toIndex) {
      int size = size();
      Preconditions.checkPositionIndexes(fromIndex, toIndex, size);
      if (fromIndex == toIndex) {
        return Collections.emptyList();
      }
      return new IntArraySubList(start + fromIndex, start + toIndex, values);
    }

    /**
     * Another IntArraySubList is compared element by element on the raw ints; any other object
     * falls back to AbstractList.equals.
     */
    @Override public boolean equals(@NullableDecl Object object) {
      if (object == this) {
        return true;
      }
      if (object instanceof IntArraySubList) {
        IntArraySubList that = (IntArraySubList) object;
        int size = size();
        if (that.size() != size) {
          return false;
        }
        for (int i = 0; i < size; i++) {
          if (values[start + i] != that.values[that.start + i]) {
            return false;
          }
        }
        return true;
      }
      return super.equals(object);
    }

    /**
     * Same formula as List.hashCode with Integer elements, so equal lists hash alike: [1,2] gives
     * (31+1)*31+2 = 994.
     */
    @Override public int hashCode() {
      int result = 1;
      for (int i = start; i < end; i++) {
        result = 31 * result + values[i];
      }
      return result;
    }

    @Override public String toString() {
      // Capacity assumes about five characters per element.
      StringBuilder builder = new StringBuilder(size() * 5);
      builder.append('[').append(values[start]);
      for (int i = start + 1; i < end; i++) {
        builder.append(", ").append(values[i]);
      }
      return builder.append(']').toString();
    }
  }
}
