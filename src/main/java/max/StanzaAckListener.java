/*
 * Smack listener that treats each incoming stanza as a possible acknowledgement for the
 * processor's own message queue.
 */
package max;

import com.cysadex.im.IMProcessor;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;
import kotlin.Unit;

public final class StanzaAckListener implements StanzaListener {
    
    public final IMProcessor manager;
    
    public StanzaAckListener(IMProcessor manager) {
        this.manager = manager;
    }
    
    @Override
    public final void processStanza(Stanza stanza) {
        IMProcessor manager = this.manager;
        
        /* Check this is one of our stanzas */
        String stanzaId = stanza.getStanzaId();
        if (stanzaId == null) { return; }
        // Only stanzas whose id begins with the queue's id prefix are handled; others are ignored.
        boolean equals = StringUtils2.startsWithMatch(stanzaId, manager.messageQueue.idPrefix, false);
        if (equals) {
            // All four steps run under the pendingTimestamps lock, so other code holding that lock
            // never sees the entry removed before the delivery state is updated and a retry is
            // scheduled.
            synchronized (manager.pendingTimestamps) {
                manager.pendingTimestamps.remove(stanzaId);
                manager.updateDeliveryState(stanza, 1);
                IMProcessor.logger.log(4, "Ack for: ".concat(stanzaId));
                manager.scheduleRetry();
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
