/*
 * Tests whether a path lies between a lower and an upper bounding path, comparing the paths at
 * matching segment depths.
 */
package max;

public final class SegmentOrder {
  public static final KeyOrder DEFAULT_ORDER = KeyOrder.DEFAULT;

  public static boolean isOrdered(Payload2 part, Payload2 segment, Payload2 segment2) {
    int c2 = segment.segmentCount();
    int c3 = segment2.segmentCount();
    int c4 = part.segmentCount();
    String str = part.path;
    if (c4 > c2 && !part.startsWith(segment) && part.prefix(c2).path.compareTo(segment.path) < 0) {
      return false;
    }
    if (c4 <= c2 && str.compareTo(segment.prefix(c4).path) < 0) {
      return false;
    }
    if (c4 > c3 && !part.startsWith(segment2) && part.prefix(c3).path.compareTo(segment2.path) > 0) {
      return false;
    }
    // The >= makes the upper bound exclusive at equal depth, while the lower check above admits
    // equality.
    if (c4 <= c3 && str.compareTo(segment2.prefix(c4).path) >= 0) {
      return false;
    }
    return true;
  }
}
