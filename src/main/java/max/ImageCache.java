/*
 * Cache contract keyed by Key2, a string plus string extras, that stores Value, a SpriteLayer plus
 * extras. Both classes copy the given extras map with toMap at construction, so later changes to
 * the caller's map do not alter equality or hash codes. Equality and hashing use both fields in
 * each class.
 */
package max;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public interface ImageCache {
  long size();

  ImageCache.Value get(ImageCache.Key2 key);

  void clear();

  void trimTo(long maxItems);

  void put(ImageCache.Key2 key, ImageCache.Value value);

  final class Key2 {
    public final String key;
    public final Map<String, String> extras;

    public Key2(String key, Map<String, String> extras) {
      this.key = key;
      this.extras = MapsKt.toMap(extras);
    }

    @Override
    public final String toString() {
      return "Key(key=" + this.key + ", extras=" + this.extras + ")";
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (other instanceof ImageCache.Key2) {
        ImageCache.Key2 otherKey = (ImageCache.Key2) other;
        String otherKeyName = otherKey.key;
        return Intrinsics.areEqual(this.key, otherKeyName) &&
            Intrinsics.areEqual(this.extras, otherKey.extras);
      } else {
        return false;
      }
    }

    @Override
    public final int hashCode() {
      // Combines the extras hash with 31 × the key hash, using the same fields equals compares.
      return this.extras.hashCode() + this.key.hashCode() * 31;
    }
  }

  final class Value {
    public final SpriteLayer image;
    public final Map<String, Object> extras;

    public Value(SpriteLayer image, Map<String, ? extends Object> extras) {
      this.image = image;
      this.extras = MapsKt.toMap(extras);
    }

    @Override
    public final String toString() {
      return "Value(image=" + this.image + ", extras=" + this.extras + ")";
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (other instanceof ImageCache.Value) {
        ImageCache.Value otherValue = (ImageCache.Value) other;
        SpriteLayer otherImage = otherValue.image;
        return Intrinsics.areEqual(this.image, otherImage) &&
            Intrinsics.areEqual(this.extras, otherValue.extras);
      } else {
        return false;
      }
    }

    @Override
    public final int hashCode() {
      // Combines the extras hash with 31 × the image hash, using the same fields equals compares.
      return this.extras.hashCode() + this.image.hashCode() * 31;
    }
  }

  final class Holder {
    public Object entry;
  }
}
