package max;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes the stack of every live thread, for the problem report's threaddump.txt.
 */
public final class ThreadDumper {
    public static final Logger3 LOG = new Logger3(ThreadDumper.class);

    private ThreadDumper() {
    }

    public static void dumpThreads(Writer writer) throws IOException {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            writer.write("\n\"" + thread.getName() + "\" prio=" + thread.getPriority() + " id=" + thread.getId()
                    + (thread.isDaemon() ? " daemon" : "") + " " + thread.getState() + "\n");
            for (StackTraceElement element : entry.getValue()) {
                writer.write("\tat " + element + "\n");
            }
        }
        writer.flush();
    }
}
