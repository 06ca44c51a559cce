package max;

/**
 * A [ResultSink] implementation that stores the current time and the used heap memory.
 */
public final class MemoryInfoProvider implements ResultSink {

    @Override
    public final void onFinished() {
    }

    public final Runtime runtime = Runtime.getRuntime();

    @Override
    public final void onResult(SessionState session) {
        final long startupTime = System.currentTimeMillis();
        final Runtime r = this.runtime;
        // Used heap is allocated minus free: 64 MB allocated with 40 MB free gives 24 MB.
        final long heapUsage = r.totalMemory() - r.freeMemory();
        session.session = new SessionToken(startupTime, heapUsage, -1L);
    }
}
