/*
 * Holds shared semaphore constants. Two integer tuning values are read through
 * SettingsUtils.getIntProperty under kotlinx.coroutines.semaphore keys, and four Symbol markers
 * are named PERMIT, TAKEN, BROKEN and CANCELLED.
 */
package max;

public final class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = SettingsUtils.getIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
    public static final kotlinx.coroutines.internal.Symbol permitState = new kotlinx.coroutines.internal.Symbol("PERMIT");
    public static final kotlinx.coroutines.internal.Symbol takenState = new kotlinx.coroutines.internal.Symbol("TAKEN");
    public static final kotlinx.coroutines.internal.Symbol brokenState = new kotlinx.coroutines.internal.Symbol("BROKEN");
    public static final kotlinx.coroutines.internal.Symbol cancelledState = new kotlinx.coroutines.internal.Symbol("CANCELLED");
    public static final int SEGMENT_SIZE = SettingsUtils.getIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
}
