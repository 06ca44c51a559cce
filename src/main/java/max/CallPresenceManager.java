package max;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cysadex.engine.KickActions;
import com.cysadex.im.IMProcessor;
import com.cysadex.im.PresenceState;
import com.cysadex.pjsip.PJSUA;

import java.util.HashMap;
import java.util.HashSet;

import org.jivesoftware.smack.AbstractXMPPConnection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * CallPresenceManager manages the IM presence level according to the state of calls made and
 * received on this app and the state of the phone.
 *
 * If the DND feature is enabled and DND is on, the presence is set to DND.
 * Otherwise, if a call is in progress or the phone is off hook, the presence is set to IN_CALL.
 * Otherwise, the presence is set to AVAILABLE.
 */
public final class CallPresenceManager
	implements OnPositionChangedListener, KoinComponent {

	/**
	 * Registered in the constructor before the first presence update, so call-status changes can
	 * update presence from then on.
	 */
	public final CallStatusReceiver callStateTracker;
	public final DispatchingLambda callStateCallback;
	/**
	 * True while activeCalls is non-empty. It is seeded from PJSUA.isInCall() in the constructor,
	 * before any call event has been tracked.
	 */
	public boolean sipReady;
	public static final Logger LOG = new Logger(CallPresenceManager.class);
	/**
	 * Ids of calls counted as in progress. Always accessed under its own monitor.
	 */
	public final HashSet<Integer> activeCalls = new HashSet<Integer>();
	/**
	 * Per call id, whether the call is incoming. State 1 stores false and state 2 stores true. The
	 * entry is dropped when the call ends.
	 */
	public final HashMap<Integer, Boolean> incomingCallFlags = new HashMap<Integer, Boolean>();
	public final IMProcessor imEngine;
	public final KickActions engine;
	public final Object helper;
	public final CallManagerReceiver callManagerReceiver;

	/**
	 * Track the reported call states and update the IM presence
	 */
	@Override
	public final void onPositionChanged(final int state, final int cause, final int callId) {
		LOG.log(4, "VoIP Call status changed " + state + " for call " + callId);
		// States 6 and 100 end a call. Both collections drop the id, so a reused id starts with no
		// stale incoming flag. Removing an unknown id does nothing.
		if (state == 6 || state == 100) {
			// The call is finished, so forget it
			synchronized (incomingCallFlags) {
				incomingCallFlags.remove(callId);
			}
			synchronized (activeCalls) {
				activeCalls.remove(callId);
			}
		} else {
			// Must run before isInProgress is computed, because a state 1 or 2 event records the
			// flag that is read here.
			boolean isIncoming = updateIncomingFlag(state, callId);
			// An early call (state 3) only counts as in progress when it is not incoming
			boolean isInProgress = (state == 1)
					|| (state == 5)
					|| (!isIncoming && (state == 3));

			synchronized (activeCalls) {
				if (isInProgress) {
					LOG.log(4, "Call "+callId+" is in progress");
					activeCalls.add(callId);
				} else {
					LOG.log(4, "Call "+callId+" is not in progress");
					activeCalls.remove(callId);
				}
			}
		}
		/**
		 * Calculate if there are currently any calls in progress */
		synchronized (activeCalls) {
			// Recomputed after every event, including removals, so the last call ending sets
			// sipReady back to false.
			sipReady = !activeCalls.isEmpty();
			LOG.log(4, "Is in call? "+sipReady);
		}
		updatePresence();
	}

	/**
	 * Update the flag noting whether a call is incoming or not as its state changes, and
	 * return the stored flag (false if none is stored).
	 */
	public final boolean updateIncomingFlag(final int state, final int callId) {
		Boolean isIncoming;

		synchronized (incomingCallFlags) {
			if (state == 1) {
				incomingCallFlags.put(callId, Boolean.FALSE);
			} else if (state == 2) {
				incomingCallFlags.put(callId, Boolean.TRUE);
			}
			// An id never seen in state 1 or 2 has no entry. It defaults to false, so a state 3
			// event for it counts as in progress.
			isIncoming = incomingCallFlags.get(callId);
			if (isIncoming == null) {
				LOG.log(5, "No 'incoming call' flag for id "+callId);
				isIncoming = Boolean.FALSE;
			}
		}

		return isIncoming;
	}

	/**
	 * This class receives intents when the call manager state changes
	 */
	public final class CallManagerReceiver extends ReceiverBase {

		@Override
		public final IntentFilter createIntentFilter() {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED");
			filter.addAction("com.cysadex.cp.DTAC_16383.USER_CHANGED_CALL_MANAGER");
			return filter;
		}

		@Override
		public final void onReceive(final Context context, final Intent intent) {
			// Repeats the filter's two actions, so any other intent delivered here is ignored.
			if ("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED".equals(intent.getAction()) ||
					"com.cysadex.cp.DTAC_16383.USER_CHANGED_CALL_MANAGER".equals(intent.getAction())) {
				LOG.log(4, "CallManager state changed");
				updatePresence();
			}
		}
	}

	public CallPresenceManager(final KickActions engine, final IMProcessor imEngine) {
		this.engine = engine;
		this.imEngine = imEngine;
		Function0 helperProvider = new Function0() {
			@Override
			public final Object invoke() {
				CallPresenceManager manager = CallPresenceManager.this;
				return ((Object) manager instanceof KoinScopeComponent
						? ((KoinScopeComponent) (Object) manager).getScope()
						: (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
						.get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null);
			}
		};
		this.helper = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, helperProvider);
		this.callStateCallback = new DispatchingLambda(this, 6);
		sipReady = PJSUA.hasCallsInProgress();
		CallStatusReceiver tracker = new CallStatusReceiver(this);
		tracker.register();
		this.callStateTracker = tracker;
		CallManagerReceiver receiver = new CallManagerReceiver();
		receiver.register();
		this.callManagerReceiver = receiver;

		// Reading the lazy value here creates the PhoneCallHelper during construction rather than
		// on the first presence update.
		PhoneCallHelper helper = (PhoneCallHelper) ((Lazy) this.helper).getValue();
		CallStateListener listener = new CallStateListener(callStateCallback);
		// register ourselves with the phone call helper as a call state listener
		CoroutineLauncher.launch(helper.phoneConfig, null, null, new CallStateCollector(helper, listener, null), 3);
		// Applies the helper's current call state straight away instead of waiting for the next
		// change to reach the listener.
		listener.onCallStateChanged(helper.phoneState);
		// Sets the initial presence. This does nothing until the XMPP connection is up.
		updatePresence();
	}

	/**
	 * Update the IM presence according to call status
	 */
	public final void updatePresence() {
		PresenceState newLevel;
		AbstractXMPPConnection connection = imEngine.xmppConnection;
		// Nothing is sent here. Presence is recomputed on the next call or call-manager event.
		if (connection == null || !connection.isConnected()) {
			// No connected XMPP connection yet, so don't do presence processing
			return;
		}
		/**
		* If the DND feature is enabled and the user has DND enabled, then send
		* a DND presence to other users. Otherwise if the user is on the phone
		* or a call is in progress, set the IM presence to IN_CALL. Otherwise,
		* set it back to available. */
		FeatureFlags.INSTANCE.getClass();
		boolean dndHappening = FeatureFlags.isDndEnabled() && (engine.isDnd());
		// Phone call state 2 is off hook
		boolean onAnotherCall = ((PhoneCallHelper) ((Lazy) helper).getValue()).phoneState == 2;

		// DND takes priority over calls. AVAILABLE is chosen only when there is neither a phone
		// call nor a SIP call.
		if (dndHappening) {
			newLevel = PresenceState.DND;
		} else if (!onAnotherCall && !sipReady) {
			newLevel = PresenceState.AVAILABLE;
		} else {
			newLevel = PresenceState.IN_CALL;
		}

		io.sentry.android.core.u0.k("Calculated presence level as ", newLevel.name(), LOG, 4);
		// The new level is sent from the IM engine's coroutine scope, not on the calling thread.
		CoroutineLauncher.launch(imEngine.coroutineScope, null, null, new SetPresenceCoroutine(imEngine, newLevel, null), 3);
	}

	@Override
	public final Koin getKoin() {
		return GlobalContext.INSTANCE.get();
	}

}
