/*
 * Holds one shared log tag, created once by Logger2.createTag.
 */
package max;

public final class BatteryTrackerTags {
    public static final String TAG = Logger2.createTag("BatteryChrgTracker");
}
