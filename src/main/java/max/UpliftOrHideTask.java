/*
 * Producer bound to a CallOverlay whose mode picks the work: mode 0 handles the meeting row by
 * trying a call uplift, and any other mode hides the overlay handle. An uplift first refreshes the
 * shared UpliftManager state, then checks a chain of conditions. If all of them pass it sends a
 * meeting invite. Otherwise it works out which condition failed, turns that into a user-facing
 * message, reports the failure and posts the message to UpliftManager's handler. Reading an unset
 * overlay field throws before any other work, and both modes otherwise return Unit.
 */
package max;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.maxanalytics.event.FailureReason;
import com.cysadex.overlay.ui.CallOverlay;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;

public final class UpliftOrHideTask implements Producer {

    public final int mode;
    public final CallOverlay overlay;

    public UpliftOrHideTask(CallOverlay overlay, int mode) {
        this.mode = mode;
        this.overlay = overlay;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                CallOverlay.OverlayRow overlayRow = this.overlay.meetingRow;
                if (overlayRow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rowMeeting");
                    throw null;
                }
                // An uplift is attempted only when the meeting row is enabled. A disabled row just
                // reports the action.
                if (overlayRow.state.isEnabled) {
                    UpliftManager upliftManager = UpliftManager.INSTANCE;
                    String str2 = this.overlay.lastStatusText;
                    String str3 = this.overlay.lastMessage;
                    upliftManager.getClass();
                    // The pending text prefers the last message and falls back to the status text
                    // when there is none.
                    UpliftManager.pendingText = str3 == null ? str2 : str3;
                    UpliftKey upliftKey = new UpliftKey(str2, null);
                    String str = UpliftManager.resolve(upliftKey);
                    UpliftState newState = new UpliftState(str, UpliftManager.pendingText);
                    // The current state is replaced only when the new one is not equal to it. An
                    // equal state keeps the existing object and its fields, such as
                    // lastUplinkTime.
                    if (!newState.equals(UpliftManager.currentState)) {
                        UpliftManager.currentState = newState;
                    }
                    UpliftState upliftState = UpliftManager.currentState;
                    boolean keyguardLocked = ((KeyguardManager) ((ValueHolder2) upliftState.keyguardLazy).getValue()).isKeyguardLocked();
                    ScreenName screenName = ScreenName.CALL_NATIVE;
                    // The gate needs an unlocked keyguard, a meeting manager, and at least 300000
                    // ms (five minutes) since the last uplift, where null means none has happened
                    // yet. For example, an uplift at elapsed time 1000000 blocks another until
                    // 1300000.
                    if (!keyguardLocked && upliftState.manager != null
                            && (upliftState.lastUplinkTime == null || SystemClock.elapsedRealtime() >= upliftState.lastUplinkTime + 300000L)) {
                        // Resolves ImFrontend through Koin, from the state's own scope if it is a
                        // scope component and otherwise from the global root scope.
                        ImFrontend imFrontend = (ImFrontend) ((Object) upliftState instanceof KoinScopeComponent
                                ? ((KoinScopeComponent) (Object) upliftState).getScope()
                                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
                        if (imFrontend.isImAvailable(true) && upliftState.targetId != null && !upliftState.inMeeting
                                && upliftState.imContact != null && upliftState.uplinkAllowed) {
                            UpliftLogger.LOG.log(4, "Perform uplift");
                            UpliftState upliftState3 = UpliftManager.currentState;
                            MeetingCallback meetingCallback = UpliftManager.callback;
                            // The timestamp is recorded before the invite is created, which starts
                            // the cooldown that the gate above checks.
                            upliftState3.lastUplinkTime = Long.valueOf(SystemClock.elapsedRealtime());
                            MeetingManager meetingManager = upliftState3.manager;
                            if (meetingManager != null) {
                                meetingManager.createMeetingInvite(upliftState3.targetId, null, meetingCallback, screenName);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    UpliftState upliftState2 = UpliftManager.currentState;
                    Object keyguardLazy = upliftState2.keyguardLazy;
                    Object contextLazy = upliftState2.context;
                    // Work out why the uplift could not be performed
                    int i;
                    // Reasons are tested in the same order as the gate above, so the first failing
                    // condition picks the code. For example, a locked keyguard yields 8 even when
                    // the manager is also missing.
                    if (((KeyguardManager) ((ValueHolder2) keyguardLazy).getValue()).isKeyguardLocked()) {
                        i = 8;
                    } else if (upliftState2.manager == null) {
                        i = 1;
                    } else if (upliftState2.lastUplinkTime != null && SystemClock.elapsedRealtime() < upliftState2.lastUplinkTime + 300000L) {
                        i = 2;
                    } else {
                        ImFrontend imFrontend = (ImFrontend) ((Object) upliftState2 instanceof KoinScopeComponent
                                ? ((KoinScopeComponent) (Object) upliftState2).getScope()
                                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
                        if (!imFrontend.isImAvailable(true)) {
                            i = 3;
                        } else if (upliftState2.targetId == null) {
                            i = 4;
                        } else if (upliftState2.inMeeting) {
                            i = 5;
                        } else if (upliftState2.imContact == null) {
                            i = 6;
                        } else {
                            // If every condition holds now, this check disagrees with the failed
                            // gate, and an IllegalStateException is raised.
                            if (upliftState2.uplinkAllowed) {
                                throw new IllegalStateException("Uplift should be possible");
                            }
                            i = 7;
                        }
                    }
                    // Codes 4 and 6 keep this default IM-contact message, and every other code
                    // maps to its own string.
                    int i2 = R.string.call_uplift_failed_im_contact;
                    switch (i) {
                        case 1:
                            i2 = R.string.call_uplift_failed_no_sdk;
                            break;
                        case 2:
                            i2 = R.string.call_uplift_failed_in_progress;
                            break;
                        case 3:
                            i2 = R.string.call_uplift_failed_sign_in;
                            break;
                        case 4:
                        case 6:
                            break;
                        case 5:
                            i2 = R.string.call_uplift_failed_in_meeting;
                            break;
                        case 7:
                            i2 = R.string.call_uplift_failed_contact_offline;
                            break;
                        case 8:
                            i2 = R.string.call_uplift_failed_locked;
                            break;
                        default:
                            throw null;
                    }
                    String message;
                    // Only the contact-offline message takes an argument, the contact name, so
                    // only it is formatted with one.
                    if (i == 7) {
                        message = ((Context) ((ValueHolder2) contextLazy).getValue()).getString(i2, upliftState2.contactName);
                    } else {
                        message = ((Context) ((ValueHolder2) contextLazy).getValue()).getString(i2);
                    }
                    io.sentry.android.core.t0.h("Uplift was not possible because of the error '", message, "'",
                            UpliftLogger.LOG, 4);
                    // The failure is reported with the native call screen as its origin. The same
                    // message is then posted through UpliftManager.mainHandler inside a
                    // DispatchRunnable2 built with 8.
                    Meeting.REPORTER.report(new Meeting.Origin.Target(screenName), true, (FailureReason) () -> message);
                    UpliftManager.mainHandler.post(new DispatchRunnable2(message, 8));
                } else {
                    overlayRow.reportAction();
                }
                return Unit.INSTANCE;
            }
            default: {
                View view = this.overlay.overlayHandle;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayHandle");
                    throw null;
                }
                // 8 is View.GONE, so the handle is hidden and takes no layout space.
                view.setVisibility(8);
                return Unit.INSTANCE;
            }
        }
    }
}
