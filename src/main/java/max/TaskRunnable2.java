/*
 * Runnable that dispatches on an integer kind to one of several small UI, timer and
 * synchronisation actions, casting the single payload to the type that kind expects. Kind and
 * payload must be paired correctly at construction, or run fails with ClassCastException. Every
 * kind outside 0 to 8 treats the payload as a DelayedAction and fires its callback.
 */
package max;

import android.os.Bundle;
import android.widget.ListView;

import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.im.frontend.IMRecipient;
import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.yubico.yubikit.android.ui.OtpActivity;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable2 implements Runnable {

    public final int kind;
    public final Object payload;

    public TaskRunnable2(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CallPullController controller = (CallPullController) payload;
                CallPullController.LOG42.log(4, "Longstop timer fired");
                // The timer reference is cleared before the voicemail flag, so the controller no
                // longer holds the timer that has just fired.
                controller.longstopTimer = null;
                controller.clearVoicemailFlag();
                break;
            }
            case 1: {
                ChangeSecurityEmailDialog dialog = (ChangeSecurityEmailDialog) payload;
                ChangeSecurityEmailDialog.SettingsListener listener = dialog.listener;
                // With no listener nothing is applied and the dialog stays open. Otherwise the
                // change is reported, a success dialog with the message in its arguments is shown,
                // the result is tracked and the dialog is closed.
                if (listener != null) {
                    listener.onSettingsChanged(dialog.changedSetting, dialog.changedValue);
                    String message = dialog.getString(R.string.change_security_email_success);
                    SecurityEmailChangedDialogFragment successDialog = new SecurityEmailChangedDialogFragment();
                    Bundle bundle = new Bundle(1);
                    bundle.putString("message", message);
                    successDialog.setArguments(bundle);
                    successDialog.showDialog(dialog.requireActivity().getSupportFragmentManager(), "successDialog");
                    SettingsAnalytics.track(dialog.getModel().tracker, 14, ConnectionFailureReason.SuccessResult.INSTANCE, null, null, null, null, 60);
                    dialog.closeDialog(false, false);
                    break;
                }
                break;
            }
            case 2: {
                ViewModelOwner viewModelOwner = (ViewModelOwner) payload;
                try {
                    // Back navigation can fail after the host state is saved or after the host is
                    // gone. Only those two exceptions, matched by their exact message text, are
                    // swallowed, and any other is rethrown.
                    ViewModelOwner.access$onBackPressed$s1027565324(viewModelOwner);
                } catch (IllegalStateException e) {
                    if (!Intrinsics.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e2) {
                    if (!Intrinsics.areEqual(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                }
                break;
            }
            case 3: {
                ((CountDownLatch) payload).countDown();
                break;
            }
            case 4: {
                InAudioCallActivity activity = (InAudioCallActivity) payload;
                activity.updateUpliftStatus();
                activity.keepScreenOn = false;
                break;
            }
            case 5: {
                MeetingFromIm meetingFromIm = (MeetingFromIm) payload;
                MeetingFromIm.logger.log(4, "Invitation has timed out. Rejecting invitation.");
                // The incoming invite is tracked before it is cancelled and marked as timed out.
                SharedUtils.trackMeetingIncoming(((AnalyticsTracker2) ((ValueHolder2) meetingFromIm.contactsLazy).getValue()).analytics, 3, 0);
                meetingFromIm.cancel(true);
                meetingFromIm.onTimedOut(true);
                break;
            }
            case 6: {
                OtpActivity otpActivity = (OtpActivity) payload;
                // Decrements a counter kept on the activity. Only the call that brings it to
                // exactly 0 hands the follow-up to runOnUiThread, and earlier calls do nothing
                // more.
                int i = otpActivity.x - 1;
                otpActivity.x = i;
                if (i == 0) {
                    otpActivity.runOnUiThread(new DispatchRunnable2(otpActivity, 7));
                    break;
                }
                break;
            }
            case 7: {
                BaseSelectContactsBarFragment baseSelectContactsBarFragment = (BaseSelectContactsBarFragment) payload;
                BaseSelectContactsBarFragment.logger.getClass();
                // Splits the current recipients into two sets. SMS recipients are rebuilt from
                // their SMS number alone, and the others are kept as they are. Both sets are
                // insertion ordered, so each group keeps its original order.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                LinkedHashSet<IMRecipient> linkedHashSet2 = new LinkedHashSet<>();
                for (IMRecipient iMRecipient : baseSelectContactsBarFragment.recipients) {
                    iMRecipient.toString();
                    if (iMRecipient.sms) {
                        linkedHashSet2.add(IMRecipient.Companion.create(null, iMRecipient.getSmsNumber()));
                    } else {
                        linkedHashSet.add(iMRecipient);
                    }
                }
                // The field is replaced with the rebuilt SMS set before any lookup. Every
                // recipient is then passed to lookupAndAddRecipient, non-SMS ones first and SMS
                // ones second.
                baseSelectContactsBarFragment.recipients = linkedHashSet2;
                Iterator it = linkedHashSet.iterator();
                while (it.hasNext()) {
                    baseSelectContactsBarFragment.lookupAndAddRecipient((IMRecipient) it.next(), true, false);
                }
                Iterator<IMRecipient> it2 = linkedHashSet2.iterator();
                while (it2.hasNext()) {
                    baseSelectContactsBarFragment.lookupAndAddRecipient(it2.next(), true, false);
                }
                break;
            }
            case 8: {
                ListView listView = ((TextSenderFragment) payload).recipientListView;
                // Selecting index count minus one scrolls the recipient list to its final entry.
                listView.setSelection(listView.getCount() - 1);
                break;
            }
            default: {
                ((DelayedAction) payload).callback.trigger();
                break;
            }
        }
    }
}
