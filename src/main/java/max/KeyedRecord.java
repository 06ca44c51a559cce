/*
 * Stored item of type 3 whose equality adds timestamp2 to the superclass check. hashCode combines
 * key and timestamp2, and count2, flags2 and payload2 affect neither equality nor hashing.
 */
package max;

import java.util.Objects;

public final class KeyedRecord extends StoredItem {
  public int count2;
  public int flags2;
  public long timestamp2;
  public byte[] payload2;

  public KeyedRecord() {
    this.type = 3;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    KeyedRecord that = (KeyedRecord) o;
    if (timestamp2 != that.timestamp2) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash(key, timestamp2);
  }

  @Override
  public String toString() {
    return key;
  }
}
