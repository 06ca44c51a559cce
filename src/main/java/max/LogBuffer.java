/*
 * Keeps recent log entries in a process-wide ring buffer and writes them out to a file stream on
 * request. log fills a LogEntry, reusing the object the ring handed back on the previous call, and
 * asks FileLogger for a low-priority flush on priorities 6 and 7 or once the ring is full. dump
 * walks the entries oldest first into a new 70-slot RingBuffer, and writeBuffer prints that copy
 * one entry per line. getInstance lazily creates the shared instance with 8000 slots.
 */
package max;

import java.io.FileOutputStream;
import java.util.Formatter;
import java.util.NoSuchElementException;

public final class LogBuffer {
    public static LogBuffer instance;
    public static final Companion Companion = new Companion();
    public RingBuffer<LogEntry> buffer;
    public LogEntry lastEntry;

    public final synchronized void log(int priority, String tag, String message) {
        // A new LogEntry is created only when lastEntry is null, as on the first call; otherwise
        // the object returned by the previous exchange is overwritten and reused.
        LogEntry next = this.lastEntry;
        if (next == null) {
            next = new LogEntry();
        }
        long currentTimeMillis = System.currentTimeMillis();
        int myTid = android.os.Process.myTid();
        long threadId = Thread.currentThread().getId();
        next.timestamp = currentTimeMillis;
        next.priority = priority;
        next.tag = tag;
        next.message = message;
        next.tid = myTid;
        next.threadId = threadId;
        // The ring buffer hands back the evicted entry so it can be reused.
        this.lastEntry = this.buffer.exchange(next);
        if (priority == 7 || priority == 6 || this.buffer.full) {
            FileLogger.requestFlush(FileLogger.Priority.LOW_PRIORITY, false);
        }
    }

    public final synchronized void dump(FileOutputStream stream) {
        RingBuffer<LogEntry> copy = new RingBuffer<>(70);
        RingBuffer<LogEntry> ringBuffer = this.buffer;
        boolean full = ringBuffer.full;
        int index;
        // When the ring is full, the oldest entry sits at writeIndex and every slot is in use;
        // otherwise entries run from slot 0 up to writeIndex. Example: capacity 8000, full,
        // writeIndex 10 visits slots 10..7999, then 0..9.
        if (full) {
            index = ringBuffer.writeIndex;
        } else {
            index = 0;
        }
        int remaining;
        if (full) {
            remaining = ringBuffer.items.length;
        } else {
            remaining = ringBuffer.writeIndex;
        }
        while (remaining > 0) {
            if (remaining == 0) {
                throw new NoSuchElementException();
            }
            remaining--;
            Object[] items = ringBuffer.items;
            int next = index + 1;
            Object item = items[index];
            if (next >= items.length) {
                next = 0;
            }
            copy.exchange((LogEntry) item);
            index = next;
        }
        Companion.writeBuffer(copy, stream);
    }

    public static final class Companion {
        public static final void writeBuffer(RingBuffer<LogEntry> ringBuffer, FileOutputStream stream) {
            try {
                Formatter formatter = new Formatter(stream, "UTF-8");
                formatter.format("*** Start buffer ***\n");
                boolean full = ringBuffer.full;
                Object[] items = ringBuffer.items;
                // A full ring means older entries may have been overwritten, so a marker line
                // precedes the entries.
                if (full) {
                    formatter.format("### Data has been lost ###\n");
                }
                boolean fullNow = ringBuffer.full;
                int index;
                if (fullNow) {
                    index = ringBuffer.writeIndex;
                } else {
                    index = 0;
                }
                int remaining;
                if (fullNow) {
                    remaining = items.length;
                } else {
                    remaining = ringBuffer.writeIndex;
                }
                while (remaining > 0) {
                    if (remaining == 0) {
                        throw new NoSuchElementException();
                    }
                    remaining--;
                    int next = index + 1;
                    Object item = items[index];
                    if (next >= items.length) {
                        next = 0;
                    }
                    LogEntry entry = (LogEntry) item;
                    long timestamp = entry.timestamp;
                    String message = entry.message;
                    // A newline is added only when the message does not already end with one, so
                    // the entry never ends with a doubled line break.
                    String lineEnd = message.length() > 0 && message.charAt(message.length() - 1) == '\n' ? "" : "\n";
                    Long date = timestamp;
                    Long time = timestamp;
                    Long millis = timestamp;
                    Integer tid = entry.tid;
                    Long threadId = entry.threadId;
                    int priority = entry.priority;
                    // Prints the date, the time with milliseconds, and both thread ids padded to
                    // width 5. A priority letter follows: 3 D, 4 I, 5 W, 6 E, 7 A, anything else
                    // U. Example: priority 5 with tag Net prints W/Net: and then the message.
                    formatter.format("%tF %tT.%tL %5d %5d %s/%s: %s%s", date, time, millis, tid, threadId,
                            priority != 3 ? priority != 4 ? priority != 5 ? priority != 6 ? priority != 7 ? "U" : "A" : "E" : "W" : "I" : "D",
                            entry.tag, message, lineEnd);
                    // Thread.interrupted clears the interrupt flag as it checks it; an interrupt
                    // stops after the current entry with a marker line, but the end line is still
                    // written.
                    if (Thread.interrupted()) {
                        formatter.format("***### INTERRUPTED ###***\n");
                        break;
                    }
                    index = next;
                }
                formatter.format("*** End buffer ***\n");
                formatter.flush();
                formatter.close();
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public final synchronized LogBuffer getInstance() {
            // The check and the creation run under the Companion's lock, so callers sharing
            // LogBuffer.Companion get a single instance.
            if (LogBuffer.instance == null) {
                LogBuffer logBuffer = new LogBuffer();
                logBuffer.buffer = new RingBuffer<>(8000);
                LogBuffer.instance = logBuffer;
            }
            return LogBuffer.instance;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
