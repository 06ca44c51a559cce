/*
 * Holds TagSource's simple class name, computed once at class load, for use as a log tag.
 */
package max;

public final class LogTags {
  public static final String TAG;

  static {
    TAG = TagSource.class.getSimpleName();
  }
}
