/*
 * Immutable pairing of an int index with a value. Two instances are equal when both the index and
 * the value match, with two null values counting as equal.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

/**
 * A value paired with its index.
 */
public final class IndexedValue<T> {
  public final int index;
  public final T value;

  public IndexedValue(int index, T value) {
    this.index = index;
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof IndexedValue)) return false;

    IndexedValue indexedValue = (IndexedValue) o;

    if (index != indexedValue.index) return false;
    if (!Intrinsics.areEqual(value, indexedValue.value)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // For example, index 2 with a null value hashes to 31 * 2 + 0 = 62.
    int result = Integer.hashCode(index);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
  }
}
