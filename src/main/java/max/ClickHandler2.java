/*
 * Serves five different click actions from one listener class, chosen by the kind given at
 * construction. target and argument are cast to the types that kind expects, so a caller must pass
 * the pair matching the kind, or onClick throws ClassCastException. Kind 0 places a call with the
 * SIM number, 1 ends a CTD call, 2 toggles a contact's selection checkbox, 3 starts a meeting with
 * a voicemail contact, and any other value dismisses the Teams education screen.
 */
package max;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.ctd.frontend.CTDCallStatusActivity;
import com.cysadex.meeting.teams.frontend.TeamsEducationActivity;
import kotlin.Lazy;

public final class ClickHandler2 implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object argument;

  public ClickHandler2(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        UseSimNumberPrompt prompt = (UseSimNumberPrompt) target;
        Context context = (Context) argument;
        UseSimNumberPrompt.LOG.logUserAction("Clicked 'Use SIM Number'");
        CometPollState cometState = (CometPollState) ((Lazy) prompt.interceptStateLazy).getValue();
        AppLog store = cometState.store;
        // Pushes the comet poll state's lastTimestamp one second into the future; per the log
        // line, calls are not intercepted until then. It is set before placeCall, so the pause is
        // already in effect when the call starts.
        long lastTimestamp = cometState.lastTimestamp = System.currentTimeMillis() + 1000L;
        CometPollState.LOG.log(4, "Don't intercept calls until " + lastTimestamp + " ms");
        ((PhoneCallHelper) ((Lazy) prompt.phoneCallHelperLazy).getValue())
            .placeCall(context, prompt.phoneNumber, null, null);
        // The prompt is closed only after the call has been handed to the phone call helper.
        prompt.close();
        break;
      }
      case 1: {
        CTDCallStatusActivity ctdCallStatusActivity = (CTDCallStatusActivity) target;
        ActiveCallBinding activeCallBinding = (ActiveCallBinding) argument;
        CTDCallStatusActivity.LOG.logUserAction("End CTD call");

        // Follow the usual process for hanging up a call
        if (!ctdCallStatusActivity.callControlsDisabled) {
          // Stops the call manager and disables the end-call button, but only while call controls
          // are enabled.
          ctdCallStatusActivity.getCallManager().stop();
          activeCallBinding.endCallButton.setEnabled(false);
        }
        CallControlHelper callControlHelper = ctdCallStatusActivity.callControlHelper;
        // The activity finishes when there is no helper or when endCall returns false; a helper
        // that returns true takes over the rest of the hang-up.
        if (callControlHelper == null || !callControlHelper.endCall()) {
          // The call control helper did not take over, so close the activity.
          ctdCallStatusActivity.finish();
        }
        break;
      }
      case 2: {
        ContactSelectAdapter.ViewHolder holder = (ContactSelectAdapter.ViewHolder) target;
        ContactSelectAdapter adapter = (ContactSelectAdapter) argument;

        // Mirror clicks made on the view into the checkbox.
        holder.getCheckBox().performClick();

        // A null selectionLock means toggling is allowed. The participant at the holder's current
        // adapter position is then rebound, and this is skipped when the position is NO_POSITION
        // (-1).
        if (adapter.selectionLock == null) {
          // Work out the holder's position within its bound adapter, or -1
          int position = holder.getBindingAdapterPosition();
          if (position != RecyclerView.NO_POSITION) {
            adapter.bindParticipant(adapter.differ.getCurrentList().get(position), holder);
          }
        } else {
          // Toggling is locked. Because performClick above has already flipped the checkbox,
          // setting it to the opposite of its current state restores the previous value.
          ContactSelectAdapter.LOG.log(4, "Cancel user click on checkbox while not allowed");

          // Reset user click changes for when toggle is not allowed
          holder.getCheckBox().setChecked(!holder.getCheckBox().isChecked());
        }
        break;
      }
      case 3: {
        ContactInfo contactInfo = (ContactInfo) target;
        VoicemailListAdapter adapter = (VoicemailListAdapter) argument;
        Logger3 log = VoicemailListAdapter.LOG;
        String contactName = contactInfo.getDisplayName();
        io.sentry.android.replay.capture.b0.i("Clicked 'Meeting' button on contact with name ",
            LogRedactor.redactValue(contactName), log);

        MessageListFragment voicemailViewModel = adapter.viewModel;
        // Chooses the screen name from the view model's type: a VoicemailListFragment gives its
        // own screen name, a DeletedItemsFragment gives its trashType, and anything else gives
        // NOT_SPECIFIED.
        ScreenName screenName = voicemailViewModel instanceof VoicemailListFragment ? ((VoicemailListFragment)
            voicemailViewModel).getScreenName() : voicemailViewModel instanceof DeletedItemsFragment ?
            ((DeletedItemsFragment) voicemailViewModel).trashType : ScreenName.NOT_SPECIFIED;
        // Passes the contact's display name and number, the fixed source "Contact" and the chosen
        // screen name.
        adapter.featureFlags.createMeeting(contactInfo.getDisplayName(),
            contactInfo.number, "Contact", screenName);
        break;
      }
      default: {
        // Any kind other than 0 to 3 lands here. The handler is dismissed first, then the activity
        // closes the screen for that handler.
        ScopedRule teamsEducationHandler = (ScopedRule) target;
        TeamsEducationActivity teamsEducationActivity = (TeamsEducationActivity) argument;
        teamsEducationHandler.dismiss();
        teamsEducationActivity.closeScreen(teamsEducationHandler);
      }
    }
  }
}
