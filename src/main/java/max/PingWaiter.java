package max;

import com.cysadex.im.IMProcessor;

import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Waits, off the IM thread, for the reply to a keep-alive ping. No reply within the default reply
 * timeout counts as a lost connection, which tears it down and schedules a reconnect.
 */
public final class PingWaiter extends Thread {
    public final StanzaCollector collector;
    public final IMProcessor processor;

    public PingWaiter(StanzaCollector collector, IMProcessor processor) {
        super("PingWaiter");
        this.collector = collector;
        this.processor = processor;
    }

    @Override
    public void run() {
        Stanza reply = null;
        try {
            reply = collector.nextResult(SmackConfiguration.getDefaultReplyTimeout());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            collector.cancel();
        }
        if (reply == null) {
            IMProcessor.LOG.log(5, "No reply to ping, connection lost");
            processor.onConnectionLost(false);
        } else {
            IMProcessor.LOG.log(4, "Ping reply received");
        }
    }
}
