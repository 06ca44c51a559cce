/*
 * Runnable whose work is chosen by d, with e cast to the type that case needs. Both are fixed at
 * construction, so one instance can be posted to run later. The cases cover list focus, audio
 * routing, overlay removal, finishing an activity, a password-change success dialog, view
 * visibility, pending work, an IM ack-timeout check, list refresh, call status, the keyboard and
 * playback failure.
 */
package io.sentry.android.core;

import android.os.Bundle;
import android.view.View;

import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.ctd.frontend.CTDCallStatusActivity;
import com.cysadex.im.IMProcessor;
import com.cysadex.meeting.frontend.JoinMeetingActivity;
import com.cysadex.overlay.ui.BaseOverlay;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;

import max.AudioRoute;
import max.AudioManagerWrapper;
import max.ChangePasswordDialogFragment;
import androidx.fragment.app.FragmentTransition;
import max.InputMethodUtils;
import max.ListContentActivity;
import max.PasswordChangeDialogFragment;
import max.PendingWork;
import max.PlaybackController;
import max.RefreshableList;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * One Runnable for many targets. d selects the case, and e must be of the type that case casts it
 * to. Any other d runs the playback-failure branch.
 */
public final class n1 implements Runnable {
    // The Sentry, Smack, YubiKit, MSAL and appcompat lambdas that R8 merged in here (ids 0, 1, 14,
    // 15 and 16) are left to the served libraries, as is id 7 (ComponentActivity's back-press
    // fallback, called through its synthetic accessor).
    public final int d;
    public final Object e;

    public n1(Object obj, int i) {
        this.d = i;
        this.e = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.d) {
            case 2:
                ListContentActivity listContentActivity = (ListContentActivity) this.e;
                // Reports the list view to itself as a focusable view that has become available.
                listContentActivity.getListView().focusableViewAvailable(listContentActivity.getListView());
                return;
            case 3:
                ((AudioManagerWrapper) this.e).setAudioRoute(AudioRoute.BLUETOOTH);
                return;
            case 4:
                BaseOverlay baseOverlay = (BaseOverlay) this.e;
                BaseOverlay.LOG.log(4, "Destroy overlay");
                // Removes the overlay's root view from the window manager it was added through.
                baseOverlay.getWindowManager().removeView(baseOverlay.getRootView());
                return;
            case 5:
                CTDCallStatusActivity ctdCallStatusActivity = (CTDCallStatusActivity) this.e;
                // Skips finish() when the activity is already finishing.
                if (!ctdCallStatusActivity.isFinishing()) {
                    ctdCallStatusActivity.finish();
                }
                return;
            case 6:
                ChangePasswordDialogFragment changePasswordDialogFragment = (ChangePasswordDialogFragment) this.e;
                String message = changePasswordDialogFragment.getString(R.string.change_password_success);
                // The success message travels as the "message" argument. The calling fragment is
                // set as target with request code 0, and the dialog is shown on the activity's
                // fragment manager under the tag "successDialog".
                PasswordChangeDialogFragment successDialog = new PasswordChangeDialogFragment();
                Bundle bundle = new Bundle(1);
                bundle.putString("message", message);
                successDialog.setArguments(bundle);
                successDialog.setTargetFragment(changePasswordDialogFragment, 0);
                successDialog.show(changePasswordDialogFragment.requireActivity().getSupportFragmentManager(), "successDialog");
                return;
            case 8:
                // 4 is View.INVISIBLE, applied to every view in the list.
                FragmentTransition.setViewVisibility((ArrayList) this.e, 4);
                return;
            case 9:
                PendingWork.runNow((PendingWork) this.e);
                return;
            case 10:
                com.cysadex.im.IMProcessor iMProcessor = (com.cysadex.im.IMProcessor) this.e;
                boolean z = false;
                // Checked under the map's own lock. A stored value below the current nanoTime is
                // overdue, e.g. 100 against a nanoTime of 150. Each overdue packet is logged
                // before the single shutdown.
                synchronized (iMProcessor.pendingTimestamps) {
                    long nanoTime = System.nanoTime();
                    for (Map.Entry<String, Long> entry : iMProcessor.pendingTimestamps.entrySet()) {
                        if (entry.getValue().longValue() < nanoTime) {
                            z = true;
                            IMProcessor.LOG.log(5, "Packet: " + entry.getKey() + " timed out");
                        }
                    }
                    // Any overdue ack tears the connection down.
                    if (z) {
                        IMProcessor.LOG.log(5, "Packet ack timeout causing connection tear down");
                        XMPPTCPConnection xMPPTCPConnection = iMProcessor.xmppConnection;
                        if (xMPPTCPConnection != null) {
                            // instantShutdown is skipped when there is no connection, but the
                            // keep-alive task is reset either way.
                            xMPPTCPConnection.instantShutdown();
                        }
                        iMProcessor.keepAliveTask.reset();
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            case 11:
                RefreshableList refreshableList = (RefreshableList) this.e;
                synchronized (refreshableList.lock) {
                    // The deadline is pushed to Long.MAX_VALUE under the lock. The adapter is
                    // notified after the lock is released.
                    refreshableList.deadline = Long.MAX_VALUE;
                    Unit unit2 = Unit.INSTANCE;
                }
                refreshableList.adapter.notifyDataSetChanged();
                return;
            case 12:
                ((InAudioCallActivity) this.e).updateUpliftStatus();
                return;
            case 13:
                JoinMeetingActivity joinMeetingActivity = (JoinMeetingActivity) this.e;
                View currentFocus = joinMeetingActivity.getCurrentFocus();
                // The keyboard is shown only when some view holds focus.
                if (currentFocus != null) {
                    InputMethodUtils.showKeyboard(currentFocus);
                    return;
                }
                return;
            default:
                PlaybackController playbackController = (PlaybackController) this.e;
                PlaybackController.LOG.log(5, "Playback failed, cleaning up");
                // Cleans up before notifying, and the listener is optional.
                playbackController.cleanUp();
                if (playbackController.listener != null) {
                    PlaybackController.LOG.log(4, "Notify our listener that playback failed");
                    playbackController.listener.onPlaybackFailed();
                    return;
                }
                return;
        }
    }
}
