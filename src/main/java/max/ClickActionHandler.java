/*
 * One click listener serves several unrelated screens. kind picks a branch, and first and second
 * carry that branch's two objects, cast to the types the branch expects. The branches re-run a
 * device check, open a chat from a call log row, open an email composer, toggle a contacts display
 * setting, and open a sign-up URL. Others start an SMS from a voicemail entry or, for any other
 * kind, show a Teams education step.
 */
package max;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cysadex.contacts.frontend.ChooseNumberDialog;
import com.cysadex.contacts.frontend.ContactsSettingsFragment;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.meeting.teams.frontend.TeamsEducationActivity;
import kotlin.collections.CollectionsKt;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Values 0 to 5 select explicit branches and every other value falls to the default. Callers
     * must pair each kind with the objects of the expected types.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickActionHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public final void onClick(View view) {
        CallLogAdapter.ViewHolder viewHolder;
        switch (this.kind) {
            // kind 0: first is the ByodCheckView and second a Context. The view is refreshed
            // before a new ByodManager runs the check and reports to the view's callback.
            case 0:
                ByodCheckView byodCheckView = (ByodCheckView) this.first;
                Context context = (Context) this.second;
                ByodCheckView.LOG.logMessage("Clicked 'Check Again'");
                byodCheckView.refresh();
                new ByodManager(context).runCheck(byodCheckView.callback);
                return;
            // kind 1: first is the CallLogAdapter and second the Activity. The clicked view's tag
            // is expected to be the row's ViewHolder, whose position selects the entry.
            case 1:
                CallLogAdapter callLogAdapter = (CallLogAdapter) this.first;
                Activity activity = (Activity) this.second;
                Object tag = view.getTag();
                if (tag instanceof CallLogAdapter.ViewHolder) {
                    viewHolder = (CallLogAdapter.ViewHolder) tag;
                } else {
                    viewHolder = null;
                }
                CallListEntry item = callLogAdapter.getItem(viewHolder.position);
                // An entry with no participants does nothing. Otherwise the chat opens with the
                // first participant's address, and the open is recorded against the call history
                // screen.
                if (item != null && !item.participants.isEmpty()) {
                    String str = CollectionsKt.first(item.participants).address;
                    ((ChatLauncher) ((LazyValue) callLogAdapter.chatLauncher).getValue()).openConversation(activity, str);
                    ChatAnalytics.onChatOpened(((AnalyticsTracker2) ((LazyValue) callLogAdapter.analyticsTracker).getValue()).tracker, ScreenName.CALL_HISTORY);
                    return;
                }
                return;
            // kind 2: the order is swapped here, with first being the address string and second
            // the ContactDetailsAdapter. The composer opens with that address and the adapter's
            // source.
            case 2:
                ContactDetailsAdapter contactDetailsAdapter = (ContactDetailsAdapter) this.second;
                final String str2 = (String) this.first;
                Logger3 adapterLog = ContactDetailsAdapter.LOG;
                io.sentry.util.o.j(LogRedactor.INSTANCE, str2, adapterLog);
                ((EmailComposer) ((LazyValue) contactDetailsAdapter.emailComposer).getValue()).openComposer(str2, contactDetailsAdapter.getSource());
                return;
            // kind 3: the checkbox is toggled first, so isChecked reads the new state, for example
            // unchecked becomes checked and 1 is stored. The value is saved to the settings store,
            // a local broadcast announces the changed display options, and analytics record the
            // new state.
            case 3:
                ContactsSettingsBinding binding = (ContactsSettingsBinding) this.first;
                ContactsSettingsFragment contactsSettingsFragment = (ContactsSettingsFragment) this.second;
                ContactsSettingsFragment.Companion companion = ContactsSettingsFragment.Companion;
                CompoundButton checkbox = binding.numbersOnlyRow.getCheckbox();
                checkbox.toggle();
                int isChecked = checkbox.isChecked() ? 1 : 0;
                ContactsSettingsFragment.LOG.logMessage("Changed only show contacts with numbers (via checkbox) to " + checkbox.isChecked());
                ContentValues contentValues = new ContentValues(1);
                contentValues.put("only_show_contacts_with_numbers", Integer.valueOf(isChecked));
                contactsSettingsFragment.getSettingsStore().update(contentValues);
                Intent intent = new Intent("com.cysadex.cp.DTAC_16383.CONTACTS_DISPLAY_OPTIONS_CHANGED");
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                AnalyticsLogger.logEvent(contactsSettingsFragment.getAnalytics(), "Setting changed", "Setting changed", "Contacts display with numbers");
                SettingsAnalytics.trackToggle(contactsSettingsFragment.getSettingsAnalytics().tracker, 2, ConnectionFailureReason.SuccessResult.INSTANCE, isChecked != 0);
                return;
            // kind 4: first is the LoginActivity and second the URL string. The URL opens with an
            // ACTION_VIEW intent before the create-account events are logged.
            case 4:
                LoginActivity loginActivity = (LoginActivity) this.first;
                String str3 = (String) this.second;
                LoginActivity.log.logMessage("Clicked to create account using bespoke URL");
                loginActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str3)));
                AnalyticsLogger.logEvent(loginActivity.getAnalytics(), "Login create account", "Create with", "Bespoke URL");
                CloseHelper.logOpenLinkEvent(loginActivity.getLoginAnalytics().tracker, 1);
                return;
            // kind 5: first is the ContactInfo and second the VoicemailListAdapter. With a lookup
            // key, the choose-number dialog is offered and NumberChosenHandler receives the
            // choice. Without one, the SMS goes straight to the raw number with a null contact.
            case 5:
                VoicemailListAdapter voicemailListAdapter = (VoicemailListAdapter) this.second;
                ContactInfo contactInfo = (ContactInfo) this.first;
                Logger3 voicemailLog = VoicemailListAdapter.LOG;
                LogRedactor.INSTANCE.getClass();
                io.sentry.android.replay.capture.b0.i("Clicked 'SMS' button on contact with name ", LogRedactor.redact(contactInfo.getDisplayName()), voicemailLog);
                String str4 = contactInfo.getLookupKey();
                if (str4 != null) {
                    NumberChosenHandler handler = new NumberChosenHandler(voicemailListAdapter, str4);
                    voicemailLog.log(4, "Show choose number dialog");
                    ChooseNumberDialog.Companion chooseCompanion = ChooseNumberDialog.Companion;
                    ChooseNumberDialog.Companion.maybeShowDialog(voicemailListAdapter.host, str4, handler, true, false);
                    return;
                }
                io.sentry.android.core.s0.g("Contact not found for number: ", LogRedactor.redact(contactInfo.number), voicemailLog);
                voicemailListAdapter.getSmsLauncher().sendSms(null, contactInfo.number, voicemailListAdapter.currentListType());
                return;
            // Any other kind: first is the step and second the TeamsEducationActivity. The step is
            // started before the activity shows it.
            default:
                TeamsEducationStep step = (TeamsEducationStep) this.first;
                TeamsEducationActivity teamsEducationActivity = (TeamsEducationActivity) this.second;
                Logger3 teamsLog = TeamsEducationActivity.LOG;
                step.start(teamsEducationActivity);
                teamsEducationActivity.showStep(step);
                return;
        }
    }
}
