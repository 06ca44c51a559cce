package max;

public final class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = SettingsUtils.getIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
    public static final ba permitState = new ba("PERMIT");
    public static final ba takenState = new ba("TAKEN");
    public static final ba brokenState = new ba("BROKEN");
    public static final ba cancelledState = new ba("CANCELLED");
    public static final int SEGMENT_SIZE = SettingsUtils.getIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
}
