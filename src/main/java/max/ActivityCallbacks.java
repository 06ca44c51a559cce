/*
 * Declares the contract a call-handling component implements: an accessor for its CallManager, a
 * set of handlers that each take an Intent for a call, transfer, media or registration event, a
 * pair of methods taking a CallQualityCallback, and no-argument hooks for transfer failure,
 * visibility, connectivity, re-registration and lifecycle. The interface itself fixes no order of
 * calls and holds no state, so any sequencing rules lie with whatever drives an implementation.
 */
package max;

import android.content.Intent;

/**
 * A SIP manager, as CallIntentService drives it: each Intent method takes one call or pjsip
 * action (handleViewIntent the login, handleDialIntent an answer), setVisibleState unregisters,
 * onDestroyView registers; showDialog/hideDialog add and remove a registration listener.
 */
public interface ActivityCallbacks {
    public CallManager getSession();

    public void onTransferState(Intent intent);
    public void handleViewIntent(Intent intent);
    public void onCallState(Intent intent);
    public void foregroundCall(Intent intent);
    public void holdCall(Intent intent);
    public void onTransferConnected(Intent intent);
    public void onMediaState(Intent intent);
    public void onAccountRemoved(Intent intent);

    public void handleDialIntent(Intent intent);
    public void attendedTransfer(Intent intent);
    public void rejectCall(Intent intent);
    public void mergeCalls(Intent intent);
    public void unattendedTransfer(Intent intent);
    public void onIncomingCall(Intent intent);
    public void backgroundCall(Intent intent);
    public void onRegState(Intent intent);
    public void resolveCalls(Intent intent);
    public void switchCall(Intent intent);

    public void hangupCall(Intent intent);
    public void continuePostDial(Intent intent);
    public void placeCall(Intent intent);

    public void toggleMute(Intent intent);
    public void onMediaButton(Intent intent);

    /**
     * showDialog and hideDialog take the same callback type, so a caller can hand the same
     * instance to both.
     */
    public void showDialog(CallQualityCallback callback);
    public void hideDialog(CallQualityCallback callback);

    public void onTransferFailed();
    public void setVisibleState(boolean state);

    public void onConnectivityChanged();
    public void hangupAllCalls();

    public void returnToCall();
    public void kickRegister();

    /**
     * The only member that returns a value besides getSession; it reports a state flag and
     * declares no side effect.
     */
    public boolean isDestroyed();

    public void onResume();
    public void onDestroyView();
    public void onStop();
}
