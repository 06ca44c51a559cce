/*
 * Records logging calls as QueuedEvent objects in a queue rather than printing them, and every
 * isXxxEnabled check returns true, so no call is filtered out. Each level method maps to a fixed
 * number (error 1, warn 2, info 3, debug 4, trace 5). One-argument calls go straight to enqueue,
 * and two-argument calls go through log first. Events carry the level, the sessionInfo logger and
 * the argument array; the message string passed in is never stored. The entries queue is not
 * created here, so it must be set before the first logging call.
 */
package max;

import java.io.Serializable;
import java.util.Queue;

public final class BufferingLogger implements LevelLogger, Serializable {
    public Queue<QueuedEvent> entries;
    public String loggerName;
    public QueuedLogger sessionInfo;

    @Override
    public final void infoWithArg(Object obj, String str) {
        enqueue(3, new Object[]{obj});
    }

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final void errorWithArgs(Object obj, Object obj2, String str) {
        log(1, str, obj, obj2);
    }

    @Override
    public final void traceWithArg(Object obj, String str) {
        enqueue(5, new Object[]{obj});
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final void warnWithArg(Object obj, String str) {
        enqueue(2, new Object[]{obj});
    }

    @Override
    public final String getName() {
        return this.loggerName;
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    /**
     * A message-only call records an event whose arguments are null, not an empty array.
     */
    @Override
    public final void debugMessage(String str) {
        enqueue(4, null);
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final void debugWithArgs(Object obj, Object obj2, String str) {
        log(4, str, obj, obj2);
    }

    @Override
    public final void errorWithArg(Object obj, String str) {
        enqueue(1, new Object[]{obj});
    }

    @Override
    public final void infoWithArgs(Object obj, Object obj2, String str) {
        log(3, str, obj, obj2);
    }

    @Override
    public final void traceWithArgs(Object obj, Object obj2, String str) {
        log(5, str, obj, obj2);
    }

    @Override
    public final void warnWithArgs(Object obj, Object obj2, String str) {
        log(2, str, obj, obj2);
    }

    @Override
    public final void debugWithArg(Object obj, String str) {
        enqueue(4, new Object[]{obj});
    }

    /**
     * Creates one event per call and appends it to entries, so events keep call order. Each event
     * holds a reference to the shared sessionInfo.
     */
    public final void enqueue(int i, Object[] objArr) {
        QueuedEvent event = new QueuedEvent();
        System.currentTimeMillis();
        event.level = i;
        event.logger = this.sessionInfo;
        Thread.currentThread().getName();
        event.arguments = objArr;
        this.entries.add(event);
    }

    // A trailing Throwable argument is not recorded
    public final void log(int i, String str, Object obj, Object obj2) {
        // Example: warnWithArgs(a, ex, msg) with ex a Throwable records [a] at level 2; with a
        // plain object b it records [a, b].
        if (obj2 instanceof Throwable) {
            enqueue(i, new Object[]{obj});
        } else {
            enqueue(i, new Object[]{obj, obj2});
        }
    }
}
