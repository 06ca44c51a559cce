/*
 * One click listener shared by several screens: kind picks the action, and target and extra are
 * cast to that action's own types, so a handler built with the wrong pair for its kind fails with
 * a ClassCastException on click. Kind 0 submits a call rating, 1 adds a contact to the roster, 2
 * checks and broadcasts a forwarding number, 3 hides a list row, 4 toggles the
 * voicemail-forwarding speaker, and any other kind opens a chat. The whole switch runs inside a
 * try, so anything thrown is rethrown unchanged through sneakyThrow.
 */
package max;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;


import com.cysadex.call.frontend.CallRatingActivity;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.contacts.frontend.ContactDetailsActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.util.tinted.TintedImageView;
import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ClickHandler4 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; each case defines which types target and extra must hold.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickHandler4(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        try {
        Editable noText = null;
        switch (this.kind) {
            case 0: {
                CallRatingViewBinding binding = (CallRatingViewBinding) this.target;
                CallRatingActivity activity = (CallRatingActivity) this.extra;
                // getRating returns a float and the cast truncates, so a bar showing 2.5 stars
                // gives rating 2.
                int rating = (int) binding.callRatingBar.getRating();
                Logger2 log = CallRatingActivity.LOG;
                log.info("Clicked 'Submit' with rating: " + rating);
                // Analytics counts as on unless the preference has been set to false, and only
                // then is the detailed call report attached to the event.
                boolean analyticsEnabled = AppPrefs.preferences.getBoolean("com.cysadex.cp.DTAC_16383.AnalyticsEnabled", true);
                JsonMap properties = new JsonMap();
                properties.putRounded(rating, "Rating");
                if (analyticsEnabled) {
                    properties.putRounded(activity.getAnalytics().buildCallReport(activity.callType, activity.getCallDuration(), activity.callStats, true), "Call stats");
                }

                activity.getServices().logEvent("Feature - Call rating submitted", properties, null, true);
                CallRatingEvents.sendRating(rating, activity.getServices(), true);
                activity.submitted = true;
                // Only ratings 1 and 2 ask for feedback: rating 2 shows the dialog, while 0, 3, 4
                // or 5 finish the activity at once. submitted is already true on both paths.
                if (1 <= rating && rating < 3) {
                    log.log(4, "Has given low rating");
                    log.log(4, "Send feedback dialog is shown");
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    String title = activity.getString(R.string.call_rating_dialog_positive_button);
                    builder.setTitle(title);
                    builder.setMessage(activity.getString(R.string.call_rating_dialog_text));
                    // The positive button's listener is given the rating, and the negative button
                    // is handled by DialogClickListener4 with kind 1.
                    builder.setPositiveButton(activity.getString(R.string.call_rating_dialog_positive_button), new FeedbackClickListener(activity, rating));
                    builder.setNegativeButton(activity.getString(R.string.call_rating_dialog_negative_button), new DialogClickListener4(activity, 1));
                    builder.show();
                } else {
                    activity.finish();
                }
                break;
            }
            case 1: {
                ContactDetailsActivity activity = (ContactDetailsActivity) this.target;
                DisplayableContact contact = (DisplayableContact) this.extra;
                // Adds the contact to the roster under the activity's jid and reports the outcome
                // through ContactDetailsCallbacks.
                activity.getImAddressHelper().addToRoster(contact, activity.jid, new ContactDetailsCallbacks(activity));
                break;
            }
            case 2: {
                ForwardNumberDialogFragment fragment = (ForwardNumberDialogFragment) this.target;
                Object numberLookup = fragment.numberLookup;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.extra;
                Logger2 log = ForwardNumberDialogFragment.LOG;
                EditText editText = fragment.getBinding().editLayout.getEditText();
                String number = String.valueOf(editText != null ? editText.getText() : noText);
                ((ContactFieldDecoder) ((Lazy) numberLookup).getValue()).getClass();
                // A number is accepted when it is empty, or matches NUMBER_REGEX and has at most
                // 32 characters, and in either case isAllowed also passes. A 33-character entry
                // fails even if it matches the regex.
                if ((number.length() == 0 || ContactFieldDecoder.NUMBER_REGEX.matches(number) && number.length() <= 32)
                        && ((ContactFieldDecoder) ((Lazy) numberLookup).getValue()).isAllowed(number)) {
                    log.info("Clicked OK on forwarding dialog with forwarding number " + LogRedactor.redactValue(number));
                    // The change goes out as a local broadcast that carries the number and a
                    // UserChangedForward flag. The LocalBroadcastManager comes from the fragment's
                    // lazy accountService field.
                    Intent intent = new Intent("com.cysadex.cp.DTAC_16383.USER_CHANGED_CALL_MANAGER");
                    intent.putExtra("CallManagerForwardingNumber", number);
                    intent.putExtra("UserChangedForward", true);
                    ((LocalBroadcastManager) ((Lazy) fragment.accountService).getValue()).sendBroadcast(intent);
                    Analytics.trackAction(fragment.getSessionManager(), "Call Manager change forwarding number", "Action completed", "Completed");
                    // The dialog closes only on success. On rejection it stays open and a toast
                    // shows the error.
                    dialog.dismiss();
                } else {
                    io.sentry.android.replay.capture.b0.i("Entered an invalid forwarding number ", LogRedactor.redactValue(number), log);
                    ((ToastDisplay) ((Lazy) fragment.forwardingRepository).getValue()).show(fragment.getString(R.string.ecm_must_have_forward));
                }
                break;
            }
            case 3: {
                ContactListItemBinder binder = (ContactListItemBinder) this.target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.extra;
                DragSession dragInfo = binder.dragHelper;
                // Without a drag helper only the row is hidden. With one, the owning call screen's
                // favourites toggle is unchecked and the call type is reported again.
                if (dragInfo != null) {
                    InAudioCallActivity activity = (InAudioCallActivity) dragInfo.owner;
                    activity.getCallUiState().favsToggle.setChecked(false);
                    activity.getInCallAnalytics().reportCallType(activity.getCallType());
                }

                // 8 is View.GONE, so the row also stops taking layout space.
                holder.itemView.setVisibility(8);
                break;
            }
            default: {
                ContactInfo contact = (ContactInfo) this.target;
                VoicemailListAdapter adapter = (VoicemailListAdapter) this.extra;
                Logger2 log = VoicemailListAdapter.LOG;
                io.sentry.android.replay.capture.b0.i("Clicked 'Chat' button on contact with name ", LogRedactor.redactValue(contact.getDisplayName()), log);
                String imAddress = contact.getAddress();
                String name = contact.getDisplayName();
                ImAddressHelper helper = (ImAddressHelper) ((Lazy) adapter.imAddressHelper).getValue();
                ChatAddressCallback callback = new ChatAddressCallback(adapter, contact);
                helper.getClass();
                // A missing IM address goes straight to the callback with null, and no job is
                // started.
                if (imAddress == null) {
                    callback.onResult(null);
                } else {
                    // Starts the chat job on the main dispatcher without blocking the click thread.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new StartChatJob(helper, imAddress, name, callback).run(continuation));
                }
                break;
            }
            case 4: {
                ForwardVoicemailAsVoicemailActivity activity = (ForwardVoicemailAsVoicemailActivity) this.target;
                RecordingControlsBinding controls = (RecordingControlsBinding) this.extra;
                Logger2 log = ForwardVoicemailAsVoicemailActivity.logger;
                // The log reflects the state before toggling: useSpeaker false means this click
                // turns the speaker on.
                if (!activity.getUiState().useSpeaker) {
                    log.info("Clicked on speaker button for VM Forwarding - turn on");
                } else {
                    log.info("Clicked on speaker button for VM Forwarding - turn off");
                }

                ForwardVoicemailCoroutineController viewModel = activity.viewModel;
                // An unset viewModel or playback binding throws
                // UninitializedPropertyAccessException, as Kotlin lateinit access does. The
                // following throw null is never reached and only satisfies Java flow analysis.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.toggleSpeaker();
                VoicemailPlaybackBinding playbackControlsBinding = activity.getPlaybackControls();
                if (playbackControlsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playbackControlsBinding");
                    throw null;
                }
                // useSpeaker is read again after toggleSpeaker, and both the pause/play button and
                // the recording controls root are marked active from that value.
                Views.setActive((TintedImageView) playbackControlsBinding.pausePlayButton, activity.getUiState().useSpeaker);
                Views.setActive(controls.rootView, activity.getUiState().useSpeaker);
                break;
            }
        }
        } catch (Throwable thrown) {
            // Checked exceptions of the Kotlin calls leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
