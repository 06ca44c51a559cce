/*
 * Coroutine body that sends the current presence over the IM processor's XMPP connection, with the
 * avatar extension attached. create copies the processor and presence into a fresh instance,
 * invoke builds that instance and runs it at once, and invokeSuspend does the work without
 * suspending. The send is skipped when there is no connection, and any failure is only logged.
 */
package max;

import kotlin.jvm.functions.Function2;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.Stanza;

import com.cysadex.im.IMProcessor;
import com.cysadex.im.PresenceState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.cysadex.im.IMProcessor$setPresence$1", f = "IMProcessor.kt", l = {}, m = "invokeSuspend")
public final class SetPresenceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final IMProcessor processor;
	public final PresenceState presence;

	public SetPresenceCoroutine(IMProcessor processor, PresenceState presence,
			Continuation<? super SetPresenceCoroutine> completion) {
		super(2, (Continuation) completion);
		this.processor = processor;
		this.presence = presence;
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		return (Continuation<Unit>) (Continuation) new SetPresenceCoroutine(processor, presence,
				(Continuation) completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((SetPresenceCoroutine) (Object) create(scope, (Continuation) completion))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Rethrows right away if the coroutine was resumed with a failure, before any presence
		// work.
		ResultKt.throwOnFailure(result);
		IMProcessor processor = this.processor;
		Object lock = processor.connectionLock;
		PresenceState presence = this.presence;
		// Holding connectionLock keeps the connection read and the send together, relative to
		// other code that locks the same object.
		synchronized (lock) {
			AbstractXMPPConnection connection = processor.xmppConnection;
			if (connection != null) {
				try {
					Stanza stanza = presence.buildStanza();
					stanza.addExtension(processor.buildAvatarExtension());
					connection.sendStanza(stanza);
				} catch (Exception e) {
					IMProcessor.LOG.log(4, "Exception setting presence: " + e);
				}
			}
		}
		return Unit.INSTANCE;
	}
}
