package max;

import java.util.List;

import org.jxmpp.jid.BareJid;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO of the ContactPresence table (the chat roster's presence per contact). Every method is a
 * suspending call: the continuation is its last parameter.
 */
public abstract class ApiBridge {
    /** The stored presence of one contact, or null. */
    public abstract Object execute(BareJid contactId, Continuation<? super ContactPresence> continuation);

    /** Deletes every stored presence. */
    public abstract Object lookup(Continuation<? super Unit> continuation);

    /** Deletes the given presences. */
    public abstract Object queryAll(List<ContactPresence> list, Continuation<? super Unit> continuation);

    /** Inserts the given presences, replacing those of the same contacts. */
    public abstract Object queryMany(List<ContactPresence> list, Continuation<? super Unit> continuation);

    /** Every stored presence. */
    public abstract Object resolve(Continuation<? super List<ContactPresence>> continuation);
}
