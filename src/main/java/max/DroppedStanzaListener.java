/*
 * Reacts to outgoing stanzas that the XMPP connection reports as dropped. It handles only those
 * whose id carries the message queue's id prefix, and under the pending-timestamps lock marks them
 * failed and schedules a retry.
 */
package max;

import com.cysadex.im.IMProcessor;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;
import kotlin.Unit;

public final class DroppedStanzaListener implements StanzaListener {
    public final IMProcessor room;

    public DroppedStanzaListener(IMProcessor room) {
        this.room = room;
    }

    @Override
    public final void processStanza(Stanza stanza) {
        IMProcessor iMProcessor = this.room;
        String stanzaId = stanza.getStanzaId();
        io.sentry.android.core.u0.k("Stanza dropped: ", stanzaId, IMProcessor.LOG, 5);
        // A stanza without an id, or whose id lacks the queue's prefix, is logged and ignored.
        if (stanzaId == null || !StringUtils2.startsWithMatch(stanzaId, iMProcessor.messageQueue.idPrefix, false)) {
            return;
        }
        // The whole update runs under the pendingTimestamps lock, so code that also locks it never
        // sees the timestamp removed before the delivery state and retry are set.
        synchronized (iMProcessor.pendingTimestamps) {
            iMProcessor.pendingTimestamps.remove(stanzaId);
            iMProcessor.updateDeliveryState(stanza, 2);
            iMProcessor.handleMessageError(stanza);
            iMProcessor.scheduleRetry();
            Unit unit = Unit.INSTANCE;
        }
    }
}
