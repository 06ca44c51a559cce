/*
 * Handles dialog clicks for several screens from one listener class, with kind choosing the branch
 * and payload and owner carrying that branch's data. Kind 0 stores the chosen outgoing-call
 * setting and logs analytics, and kind 1 records a cancelled contact deletion. Kind 2 deletes
 * conversations and closes the activity, kind 3 cancels a notification, and any other kind passes
 * a participant's SMS number to the hosting activity. Payload and owner are cast inside each
 * branch, so a pair that does not match its kind fails with ClassCastException only at click time.
 */
package max;

import kotlin.ranges.IntRange;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.cysadex.contacts.frontend.DeleteContactDialogFragment;
import com.cysadex.engine.MailboxStore;
import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.im.frontend.IMRecipient;
import com.cysadex.im.frontend.conversation.IMFragment;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.settings.frontend.CallingModeAdvancedOptionsActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class DialogClickHandler6 implements DialogInterface.OnClickListener {

    /**
     * Any value other than 0 to 3 reaches the default recipient branch.
     */
    public final int kind;
    /**
     * Roles differ by kind: kind 1 puts a contact ID here and the contact name in owner, and kind
     * 3 puts the LoginActivity here and the LogoutReason in owner. The other kinds keep their
     * screen in owner.
     */
    public final Object payload;
    public final Object owner;

    public DialogClickHandler6(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Shortcut for kind 2: the strings are later passed to deleteConversation, and the
     * IMFragment's activity is closed afterwards.
     */
    public DialogClickHandler6(IMFragment owner, String[] payload) {
        this.kind = 2;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                String[] numbers = (String[]) payload;
                DefaultCallbackNumberDialogFragment self = (DefaultCallbackNumberDialogFragment) owner;

                Logger2 logger = DefaultCallbackNumberDialogFragment.LOG;
                LogRedactor redactor = LogRedactor.INSTANCE;
                // which indexes numbers directly, so it must lie within the array.
                String number = numbers[which];
                redactor.getClass();
                // The number is passed through LogRedactor.redactValue before it reaches the log
                // call.
                io.sentry.android.replay.capture.b0.i("Clicked on callback number: ",
                        LogRedactor.redactValue(number), logger);

                // Without a gestureListener nothing is stored, but the dialog is still dismissed
                // below.
                io.sentry.android.core.internal.gestures.c listener = self.gestureListener;
                if (listener != null) {
                    CallingModeAdvancedOptionsActivity activity =
                            (CallingModeAdvancedOptionsActivity) listener.e_3;
                    Logger2 activityLog = CallingModeAdvancedOptionsActivity.LOG;
                    CallbackNumbersViewModel viewModel = activity.getViewModel();
                    int previousOption = activity.previousValue;
                    int settingAfter = 2;
                    int settingBefore;
                    // Position 0 maps to code 1, the last selection index to code 3 and any other
                    // position to 2. This is read from the selection before that selection is
                    // replaced below, so it describes the old setting.
                    if (previousOption == 0) {
                        viewModel.getClass();
                        settingBefore = 1;
                    } else if (previousOption == viewModel.selection.getValue().lastIndex) {
                        settingBefore = 3;
                    } else {
                        settingBefore = 2;
                    }

                    CallbackNumbersViewModel viewModel2 = activity.getViewModel();
                    CtdValueResolver resolver = viewModel2.repository;
                    MailboxStore mailbox = viewModel2.engine;
                    // Stored values are list positions shifted: positions 0..n-2 hold options
                    // 1..n-1 and the last position holds 0. With four ctd options, lastCtdOption
                    // is 3, the list is [1, 2, 3, 0], and clicking position 3 stores 0. With one
                    // option the range is empty and the list is just [0].
                    int lastCtdOption = resolver.getCtdOptions(mailbox.getValues()).size() - 1;
                    List optionsList = CollectionsKt.toMutableList(new IntRange(1, lastCtdOption));
                    Integer accountOption = 0;
                    ArrayList options = (ArrayList) optionsList;
                    options.add(accountOption);
                    int newSetting = ((Number) options.get(which)).intValue();
                    ContentValues values = new ContentValues(1);
                    values.put("ctd_call_from", Integer.valueOf(newSetting));
                    MailboxStore engine = resolver.engine;
                    // After ctd_call_from is written the engine is reset and the selection is
                    // re-parsed from the mailbox values, so the later lastIndex checks see the
                    // refreshed selection.
                    engine.putValues(values);
                    engine.reset();
                    viewModel2.selection.setValue(resolver.parseCtdOption(mailbox.getValues()));

                    CallbackNumbersViewModel viewModel3 = activity.getViewModel();
                    // Applies the same position-to-code rule as before, this time to the clicked
                    // position against the refreshed selection.
                    if (which == 0) {
                        viewModel3.getClass();
                        settingAfter = 1;
                    } else if (which == viewModel3.selection.getValue().lastIndex) {
                        settingAfter = 3;
                    }

                    String answer;
                    // Labels follow the same split: first position, last position, or anything
                    // between.
                    if (which == 0) {
                        answer = "Account";
                    } else if (which == viewModel3.selection.getValue().lastIndex) {
                        answer = "Ask";
                    } else {
                        answer = "Other number";
                    }
                    activity.getAppSettings().logEvent(
                            "Setting changed", "Setting changed", "Outgoing CTD with",
                            "CTD call with", answer);

                    // The change event is sent only when the codes differ, for example moving from
                    // position 0 (code 1) to the last position (code 3). Picking another middle
                    // number leaves both codes at 2 and logs nothing here.
                    if (settingAfter != settingBefore) {
                        SettingsAnalytics.logOutgoingCtdChange(
                                activity.getAnalytics().tracker,
                                ConnectionFailureReason.SuccessResult.INSTANCE,
                                settingBefore, settingAfter);
                    }
                }
                self.dismiss();
                break;
            }
            case 1: {
                String contactId = (String) payload;
                String contactName = (String) owner;
                Logger2 logger2 = DeleteContactDialogFragment.LOG;
                // When no contact ID is given, the redacted contact name is logged instead.
                if (contactId == null) {
                    LogRedactor.INSTANCE.getClass();
                    contactId = LogRedactor.redactValue(contactName);
                }
                io.sentry.android.replay.capture.b0.i("Cancelled deletion of contact: ", contactId, logger2);
                // Both analytics objects come from Lazy holders on DeleteContactDialogFragment and
                // are created on first getValue.
                AnalyticsHolder analyticsHolder =
                        (AnalyticsHolder) ((Lazy) DeleteContactDialogFragment.userSessionHolder).getValue();
                analyticsHolder.tracker.logEvent("User - Contacts - Delete contact",
                        MapsKt.mapOf(new Pair<>("Type", "CommPortal"), new Pair<>("Result", "User cancelled")));
                AnalyticsLogger analyticsLogger =
                        (AnalyticsLogger) ((Lazy) DeleteContactDialogFragment.analyticsHolder).getValue();
                AnalyticsLogger.logEvent(analyticsLogger, "Contact deleting", "Action completed", "Cancelled");
                break;
            }
            case 2: {
                Fragment self = (IMFragment) owner;
                String[] varargs = (String[]) payload;
                // Both the deletion and finish need the fragment attached, because requireActivity
                // throws otherwise.
                IMFragment.companion.deleteConversation(self.requireActivity(), varargs);
                self.requireActivity().finish();
                break;
            }
            case 3: {
                LoginActivity self = (LoginActivity) payload;
                LogoutReason reason = (LogoutReason) owner;
                Lazy manager2 = (Lazy) self.notificationManager;
                NotificationManager notManager = (NotificationManager) manager2.getValue();
                // Cancels the notification whose ID equals reason.code.
                notManager.cancel(reason.code);
                dialog.dismiss();
                break;
            }
            default: {
                IMRecipient recipient = (IMRecipient) payload;
                RecipientDialogFragment self = (RecipientDialogFragment) owner;
                Logger2 logger2 = RecipientDialogFragment.LOG;
                logger2.info("Add contact from participant " + recipient);
                // Assumes a target fragment was set and that its activity implements
                // MeetingParticipantListener; otherwise a cast or null error is thrown here.
                BaseSelectContactsBarFragment targetFragment = (BaseSelectContactsBarFragment) self.getTargetFragment();
                ((MeetingParticipantListener) targetFragment.getActivity()).onMessage(recipient.getSmsNumber());
                break;
            }
        }
    }
}
