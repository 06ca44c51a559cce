package max;

import java.util.EnumMap;

/**
 * What the comet (long-poll) requests of all pollers did, for the diagnostics: how often a poll
 * started, failed, threw, answered too late, timed out on the server or brought events, the last timeout asked for and the type of the
 * last exception. CometPoller creates the one shared instance under LOCK.
 */
public final class CometMetrics {
    public static final Object LOCK = new Object();
    public static CometMetrics instance;

    public enum Event { START, FAILED, EXCEPTION, TOO_OLD, SERVER_TIMEOUT, EVENTS }

    private final Recorder recorder = new Recorder();

    public Recorder getRecorder() {
        return recorder;
    }

    /** A subscribed poll came back empty: the server's long poll timed out. */
    public void recordTimeout() {
        recorder.record(Event.SERVER_TIMEOUT, 0L, null);
    }

    /** A poll came back with events. */
    public void recordEvents() {
        recorder.record(Event.EVENTS, 0L, null);
    }

    @Override
    public String toString() {
        return "CometMetrics(" + recorder + ")";
    }

    public static final class Recorder {
        private final EnumMap<Event, Integer> counts = new EnumMap<>(Event.class);
        private long lastTimeout;
        private Class<?> lastException;

        /** value is the poll's timeout for START; exceptionClass is given for EXCEPTION. */
        public synchronized void record(Event event, long value, Class<?> exceptionClass) {
            Integer count = counts.get(event);
            counts.put(event, count == null ? 1 : count + 1);
            if (event == Event.START) {
                lastTimeout = value;
            }
            if (exceptionClass != null) {
                lastException = exceptionClass;
            }
        }

        public synchronized int count(Event event) {
            Integer count = counts.get(event);
            return count == null ? 0 : count;
        }

        @Override
        public synchronized String toString() {
            return "counts=" + counts + ", lastTimeout=" + lastTimeout
                    + ", lastException=" + (lastException == null ? null : lastException.getName());
        }
    }
}
