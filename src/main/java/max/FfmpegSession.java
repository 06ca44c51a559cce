/*
 * Session record for one FFmpeg run. Each instance gets a unique, increasing ID, its creation time
 * and its arguments, and registers itself in FFmpegKitConfig's shared session map and history
 * list. Registration and history trimming happen under the FFmpegKitConfig.d lock, so concurrent
 * constructions do not interleave. Log entries sit in a list guarded by logsLock; getLogsAsString
 * joins them, and toString uses that text.
 */
package max;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicLong;

public final class FfmpegSession implements TimeProvider {
    /**
     * Shared by all sessions and starting at 1, so each new session's ID is one above the previous
     * one's.
     */
    public static final AtomicLong sessionIdGenerator = new AtomicLong(1L);
    /**
     * Set in the field initialisers, so the ID exists before the constructor body registers the
     * session under it.
     */
    public final long sessionId = FfmpegSession.sessionIdGenerator.getAndIncrement();
    public final Date createTime = new Date();
    public Date startTime = null;
    public Date endTime = null;
    public final String[] arguments;
    public final LinkedList logs;
    public final Object logsLock;
    public SessionState state;
    public ReturnCode returnCode;
    public String failStackTrace;

    public FfmpegSession(String[] arguments) {
        this.arguments = arguments;
        logs = new LinkedList<>();
        this.logsLock = new Object();
        state = SessionState.CREATED;
        returnCode = null;
        failStackTrace = null;
        synchronized (FFmpegKitConfig.d) {
            HashMap sessionMap = FFmpegKitConfig.b;
            // Registers only when the ID is absent from the map; if the ID were already present,
            // this session would stay out of both the map and the list.
            if (!sessionMap.containsKey(sessionId)) {
                sessionMap.put(sessionId, this);
                FFmpegKitConfig.c.add(this);
                // Drop the oldest sessions while the history is over its size limit
                while (true) {
                    LinkedList sessionList = FFmpegKitConfig.c;
                    // For example, with a limit of 10 and 11 entries, one pass removes index 0,
                    // the oldest entry added, and the loop then stops at 10.
                    if (sessionList.size() <= FFmpegKitConfig.a) {
                        break;
                    }
                    try {
                        TimeProvider oldest = (TimeProvider) sessionList.remove(0);
                        if (oldest != null) {
                            // The map is keyed by session ID and getTimeMillis returns that ID, so
                            // this removes the same evicted session from the map.
                            FFmpegKitConfig.b.remove(Long.valueOf(oldest.getTimeMillis()));
                        }
                    } catch (IndexOutOfBoundsException ignored) {}
                }
            }
        }
    }

    @Override
    public final long getTimeMillis() {
        // Returns the session ID, not a time; the history trimming depends on this to find the map
        // key.
        return sessionId;
    }

    public final String getLogsAsString() {
        StringBuilder builder = new StringBuilder();
        // Iterates under logsLock, the same lock that guards the logs list.
        synchronized (logsLock) {
            Iterator iterator = logs.iterator();
            while (iterator.hasNext()) {
                // Messages are appended with no separator, so any line breaks must come from the
                // messages themselves.
                builder.append(((LogEntry) iterator.next()).message);
            }
        }
        return builder.toString();
    }

    @Override
    public final String toString() {
        return io.sentry.android.core.r0.g(new StringBuilder("FFmpegSession{sessionId=").append(sessionId)
                .append(", createTime=").append(createTime).append(", startTime=").append(startTime).append(", endTime=").append(endTime)
                .append(", arguments=").append(FFmpegKitConfig.a(arguments)).append(", logs=").append(getLogsAsString()).append(", state=")
                .append(state).append(", returnCode=").append(returnCode).append(", failStackTrace='"), failStackTrace, "'}");
    }
}
