/*
 * Reacts to account removal, unregister requests and stop by cancelling the PPS alarm, clearing
 * stored settings or resetting the engine's mailbox settings. These paths use inherited state: the
 * lazily built alarm manager, getSettings, engine and createPpsAlarmIntent. Account removal clears
 * data only when the removed id matches the current account. Unregistering always resets the
 * mailbox settings. Stop cancels the alarm but keeps the settings, and sets the destroyed flag
 * that isDestroyed reports; nothing here clears that flag again. Call queries answer with no
 * session and no call in progress.
 */
package max;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.security.SecureRandom;
import kotlin.Lazy;

/**
 * Most callbacks here are empty. Only onAccountRemoved, setVisibleState and onStop do anything,
 * and they act only on the PPS alarm, the settings and the engine.
 */
public final class AccountLifecycleHandler extends PpsConfigManager implements ActivityCallbacks {

    /**
     * Every log call in this class, including the one in setVisibleState, uses level 4.
     */
    public static final Logger2 logger = new Logger2(AccountLifecycleHandler.class);
    /**
     * Final and set to true by the only constructor, so isPrimary always returns true.
     */
    public final boolean primary;
    /**
     * Set by onStop and never reset here; isDestroyed returns it.
     */
    public boolean destroyed;

    public AccountLifecycleHandler(Context context,
            ImProvider imProvider, SecureRandom secureRandom) {
        super(context, imProvider, secureRandom);
        primary = true;
    }

    @Override
    public final void onTransferState(Intent intent) {
    }

    @Override
    public final void onCallState(Intent intent) {
    }

    @Override
    public final void foregroundCall(Intent intent) {
    }

    public final boolean isPrimary() {
        return primary;
    }

    @Override
    public final void holdCall(Intent intent) {
    }

    @Override
    public final void onTransferConnected(Intent intent) {
    }

    @Override
    public final void onMediaState(Intent intent) {
    }

    @Override
    public final void attendedTransfer(Intent intent) {
    }

    @Override
    public final void rejectCall(Intent intent) {
    }

    @Override
    public final void mergeCalls(Intent intent) {
    }

    @Override
    public final void unattendedTransfer(Intent intent) {
    }

    @Override
    public final void onIncomingCall(Intent intent) {
    }

    @Override
    public final void backgroundCall(Intent intent) {
    }

    @Override
    public final void onRegState(Intent intent) {
    }

    @Override
    public final void resolveCalls(Intent intent) {
    }

    public final void setFlag(int i, boolean z) {
    }

    @Override
    public final void switchCall(Intent intent) {
    }

    @Override
    public final void onAccountRemoved(Intent intent) {
        String message = "onAccountRemoved " + intent;
        logger.log(4, message);

        // The account id comes from the last path segment of the intent data, so a URI ending in
        // /42 yields 42. With no data or no segment, l stays null and nothing is cleared. A
        // non-numeric segment makes parseLong throw NumberFormatException.
        Uri uri = intent.getData();
        Long l = null;
        if (uri != null) {
            String lastSegment = uri.getLastPathSegment();
            if (lastSegment != null) {
                long accountId = Long.parseLong(lastSegment);
                l = accountId;
            }
        }

        FeatureFlags featureFlags = FeatureFlags.INSTANCE;
        // getClass only dereferences the singleton; the id itself comes from the static
        // currentAccountId.
        featureFlags.getClass();
        long accountId = FeatureFlags.currentAccountId();
        // l is unboxed here, so the ids compare by value. Removing account 42 while 42 is current
        // clears the settings and resets the mailbox settings; removing 7 does nothing.
        if (l != null && l == accountId) {
            String message2 = "Remove current account";
            logger.log(4, message2);

            getSettings().clear();
            engine.getMailboxSettings().reset();
        }
    }

    @Override
    public final void hangupCall(Intent intent) {
    }

    @Override
    public final void continuePostDial(Intent intent) {
    }

    @Override
    public final boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public final void handleDialIntent(Intent intent) {
    }

    @Override
    public final void setVisibleState(boolean clearPPSData) {
        io.sentry.android.core.a.j("onUnregisterRequest, clearPPSData=", clearPPSData, logger, 4);

        // alarmManager is held as a Lazy, so getValue initializes it on first access and reuses it
        // afterwards.
        AlarmManager alarmManager = (AlarmManager) ((Lazy) this.alarmManager).getValue();
        // Cancels any alarm scheduled with an intent matching the one createPpsAlarmIntent builds,
        // stopping the pending PPS alarm.
        alarmManager.cancel(createPpsAlarmIntent());

        // Stored settings are cleared only on request, but the mailbox settings below are reset
        // either way.
        if (clearPPSData) {
            getSettings().clear();
        }

        engine.getMailboxSettings().reset();
    }

    @Override
    public final void placeCall(Intent intent) {
    }

    @Override
    public final void toggleMute(Intent intent) {
    }

    @Override
    public final void onMediaButton(Intent intent) {
    }

    @Override
    public final void onTransferFailed() {
    }

    @Override
    public final CallManager getSession() {
        // No call session exists here, so callers must handle null.
        return null;
    }

    @Override
    public final boolean isCallInProgress() {
        return false;
    }

    @Override
    public final synchronized void showDialog(CallQualityCallback callback) {
    }

    @Override
    public final synchronized void hideDialog(CallQualityCallback callback) {
    }

    @Override
    public final void onPpsDataApply() {
    }

    @Override
    public final void onConnectivityChanged() {
    }

    @Override
    public final void hangupAllCalls() {
    }

    @Override
    public final void returnToCall() {
    }

    @Override
    public final void onStop() {
        String message = "onDestroy " + this;
        logger.log(4, message);

        // Marks the handler for isDestroyed; unlike unregistering, stop leaves settings and
        // mailbox settings untouched.
        destroyed = true;

        AlarmManager alarmManager = (AlarmManager) ((Lazy) this.alarmManager).getValue();
        alarmManager.cancel(createPpsAlarmIntent());
    }

    @Override
    public final void kickRegister() {
    }

    @Override
    public final void onDestroyView() {
    }

    public final void onDetach() {
    }

    public final void onFinish() {
    }

    public final void onSaveState() {
    }
}
