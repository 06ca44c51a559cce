package max;

import java.util.concurrent.atomic.AtomicLong;

/** Counts the IM messages that one IM session (IMProcessor) has received and stored. */
public final class MetricsRecorder {
    public static final Logger3 LOG = new Logger3(MetricsRecorder.class);
    public final AtomicLong received = new AtomicLong();

    public final void recordReceived() {
        LOG.log(3, "Messages received this session: " + received.incrementAndGet());
    }
}
