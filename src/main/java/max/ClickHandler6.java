/*
 * Routes clicks from many screens through one listener. It switches on a fixed integer action code
 * and casts target to the type that code expects, so a wrong pairing of code and target throws
 * ClassCastException on click. Codes 0 to 14 each have their own small handler, such as back
 * navigation, mute, dialog cancel, call transfer or video toggling. Any other code is treated as
 * submitting the app rating. That path fills in default scores, logs two analytics events, marks
 * feedback as sent and either offers a store review or finishes.
 */
package max;

import androidx.activity.ComponentActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.cysadex.call.frontend.AddCallActivity;
import com.cysadex.call.frontend.CallQualityActivity;
import com.cysadex.call.frontend.DialerFragment;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.CallUiState;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.contacts.frontend.ContactsSettingsFragment;
import com.cysadex.ctd.frontend.CTDCallStatusActivity;
import com.cysadex.engine.AppService;
import com.cysadex.im.frontend.conversation.IMFragment;
import com.cysadex.login.frontend.ConfigureBusinessSimFragment;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.login.frontend.PasswordResetActivity;
import com.cysadex.rating.frontend.RatingActivity;
import com.cysadex.util.LoginPasswordTextInputLayout;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler6 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; target must be an instance of the class that branch casts to.
     */
    public final int clickAction;
    public final Object target;

    /**
     * The arguments come in the order target then code, the reverse of the field declarations.
     */
    public ClickHandler6(Object target, int clickAction) {
        this.clickAction = clickAction;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int clickAction = this.clickAction;
        Object target = this.target;
        switch (clickAction) {
            case 0: {
                AddCallActivity addCallActivity = (AddCallActivity) target;
                Logger3 addCallLogger = AddCallActivity.logger3;
                // Code 0 collapses the add-call screen's tab content.
                addCallActivity.hideTabContent();
                break;
            }
            case 1:
                ((CallUiState) target).activity.onMuteClicked(view);
                break;
            case 2: {
                CancellableDialog dialog = (CancellableDialog) target;
                CancellableDialog.logger.info("Clicked 'Cancel'");
                // Code 2 logs the click, then cancels the dialog.
                dialog.cancel();
                break;
            }
            case 3: {
                Activity ctdActivity = (CTDCallStatusActivity) target;
                new Logger3(CTDCallStatusActivity.class).info("Hide CTD call");
                // Code 3 closes the CTD call status screen.
                ctdActivity.finish();
                break;
            }
            case 4: {
                CallQualityActivity callQualityActivity = (CallQualityActivity) target;
                Logger3 callQualityLogger = CallQualityActivity.logger;
                // Code 4 forwards to the call-quality screen's call-back handler.
                callQualityActivity.onCallBackButtonPressed(view);
                break;
            }
            case 5: {
                ConfigureBusinessSimFragment fragment = (ConfigureBusinessSimFragment) target;
                ConfigureBusinessSimFragment.Companion companion = ConfigureBusinessSimFragment.Companion;
                List personas = fragment.personas;
                // When personas is null the click does nothing. Otherwise the size decides: more
                // than one opens a chooser, exactly one goes straight on, and zero falls back to
                // selectedPhoneNumber if it is set.
                if (personas != null) {
                    new Logger3(ConfigureBusinessSimFragment.class).info("Clicked 'Yes I'm using a business SIM' and they have " + personas.size() + " additional identities currently configured");
                    if (fragment.personas.size() > 1) {
                        SerializableHolder holder = new SerializableHolder<>();
                        Iterable identities = fragment.personas;
                        // The list is sized from the source collection so it does not need to
                        // grow.
                        ArrayList formattedIdentities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(identities, 10));
                        for (String identity : (Iterable<String>) identities) {
                            // Each identity is formatted by the fragment's lazily resolved
                            // ContactFieldDecoder, so the dialog lists display forms rather than
                            // raw values.
                            formattedIdentities.add(((ContactFieldDecoder) ((ValueHolder2) fragment.serviceLazy).getValue()).format(identity));
                        }

                        String[] items = (String[]) formattedIdentities.toArray(new String[0]);
                        ContextThemeWrapper themedContext = new ContextThemeWrapper(fragment.getContext(), R.style.dialogRadioButtons);
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(themedContext);
                        String title = fragment.getString(R.string.multiple_additional_identities_dialog_title,
                                fragment.getString(R.string.mobility_service_provider_name_default));
                        builder.setTitle(title);
                        // The -1 index starts with no item checked, and the selection listener
                        // shares holder with the confirm handler so the choice reaches it.
                        builder.setSingleChoiceItems((CharSequence[]) items, -1, new DialogActionListener(1, holder, fragment));
                        builder.setPositiveButton(fragment.getString(R.string.global_Confirm), new ConfirmClickHandler(0, holder, fragment));
                        builder.setNegativeButton(fragment.getString(R.string.global_Cancel), new CancelClickListener());
                        androidx.appcompat.app.AlertDialog dialog = builder.create();
                        dialog.show();
                        // Button -1 is the positive button. It exists only after show(), so this
                        // has to come afterwards, and Confirm starts disabled because nothing is
                        // selected.
                        dialog.getButton(-1).setEnabled(false);

                    } else if (fragment.personas.size() == 1) {
                        // With a single identity there is nothing to choose, so its value is used
                        // directly.
                        fragment.showCellularCallingFragment(CollectionsKt.first(fragment.personas));

                    } else {
                        String selectedPhoneNumber = fragment.selectedPhoneNumber;
                        if (selectedPhoneNumber != null) {
                            fragment.showCellularCallingFragment(selectedPhoneNumber);
                        }

                    }
                }

                break;
            }
            case 6: {
                ContactsSettingsFragment settingsFragment = (ContactsSettingsFragment) target;
                ActivityResultLauncher launcher = settingsFragment.accountPickerLauncher;
                // Without an account picker launcher the click does nothing. A missing
                // permissionsHelper throws UninitializedPropertyAccessException instead of
                // requesting.
                if (launcher != null) {
                    PermissionRequestManager permissionsHelper = settingsFragment.permissionsHelper;
                    if (permissionsHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionsHelper");
                        throw null;
                    }

                    PermissionRequestManager.requestGroup(permissionsHelper, settingsFragment, launcher, PermissionType.CONTACTS);
                }
                break;
            }
            case 7: {
                ViewBindingHolder binding = (ViewBindingHolder) target;
                ((EditText) binding.inputView).setCursorVisible(true);
                break;
            }
            case 8: {
                ComponentActivity voicemailActivity = (ForwardVoicemailAsVoicemailActivity) target;
                Logger3 voicemailLogger = new Logger3(ForwardVoicemailAsVoicemailActivity.class);
                // Back is sent through the dispatcher rather than finishing directly, so
                // registered back callbacks still run; codes 9 and 14 do the same.
                voicemailActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 9: {
                IMFragment imFragment = (IMFragment) target;
                IMFragment.ConversationActions conversationActions = IMFragment.companion;
                imFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 10: {
                InAudioCallActivity audioActivity = (InAudioCallActivity) target;
                InAudioCallActivity.LOG6.info("Complete transfer call: " + audioActivity.activeCallId + " held: " + audioActivity.heldCallId + " merged: " + audioActivity.mergedCallId);
                // The transfer is sent only with both an active and a held call and no merged
                // call, where -1 means none. Active 4, held 2, merged -1 sends it; merged 5 does
                // nothing.
                if (audioActivity.heldCallId != -1 && audioActivity.activeCallId != -1 && audioActivity.mergedCallId == -1) {
                    Intent transferIntent = new Intent(audioActivity, AppService.class);
                    transferIntent.setAction("com.cysadex.cp.DTAC_16383.call.ATTENDED_CALL_TRANSFER");
                    transferIntent.putExtra("CALL_ID", audioActivity.activeCallId);
                    transferIntent.putExtra("HELD_CALL_ID", audioActivity.heldCallId);
                    // AppService gets the active and held ids and performs the transfer; the
                    // analytics event is tracked only when the intent was sent.
                    audioActivity.startService(transferIntent);
                    audioActivity.getAnalytics().trackEvent("Attended call transfer");
                }
                break;
            }
            case 11: {
                InVideoCallActivity videoActivity = (InVideoCallActivity) target;
                // sendVideo is the state after the toggle, so both events record the new value
                // before setLocalVideoEnabled applies it.
                boolean sendVideo = !videoActivity.localVideoEnabled;
                Analytics.trackEventWithAttribute(videoActivity.getAnalytics(), "Video sent", "Call type", videoActivity.getCallTypeName());
                videoActivity.getAnalyticsHelper().tracker.logEvent("User - Call - Send video", Collections.singletonMap("Send video", DiagnosticUtils.onOff(sendVideo)));
                videoActivity.setLocalVideoEnabled(!videoActivity.localVideoEnabled);
                break;
            }
            case 12: {
                Context loginContext = (LoginActivity) target;
                new Logger3(LoginActivity.class).info("Clicked 'Password reset'");
                // The intent is built from the application context, and the password reset screen
                // opens on top of login.
                loginContext.startActivity(new Intent(loginContext.getApplicationContext(), PasswordResetActivity.class));
                break;
            }
            case 13: {
                TextInputLayout passwordLayout = (LoginPasswordTextInputLayout) target;
                Logger3 passwordLogger = new Logger3(LoginPasswordTextInputLayout.class);
                EditText editText = passwordLayout.getEditText();
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Code 13 clears the password field when both the edit text and its text
                        // exist; otherwise the click does nothing.
                        text.clear();
                    }
                }
                break;
            }
            case 14: {
                ComponentActivity permissionActivity = (PermissionActivity) target;
                int navigationFlags = MaxToolbar.navigationFlags;
                permissionActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                RatingActivity ratingActivity = (RatingActivity) target;
                // Any code other than 0 to 14 submits the app rating, marking it submitted first.
                ratingActivity.submitted = true;
                RatingListener settings = ratingActivity.settings;
                RatingFragmentHost fragmentHost = ratingActivity.fragmentHost;

                // The comment fragment is restored from the host's saved state under the key
                // comment fragment; if it is absent, calling comment() throws
                // NullPointerException.
                RatingCommentFragment commentFragment = (RatingCommentFragment) fragmentHost.getFragmentManager().getFragment(fragmentHost.getState(), "comment fragment");
                settings.comment = String.valueOf(commentFragment.comment());
                Float defaultRating = 0.0F;

                // A score for a question the user was asked but left unanswered becomes 0, and
                // questions not asked stay null. The overall score is always defaulted, so it is
                // never null below.
                if (settings.questions.contains(FeatureFlag2.CHAT) && settings.qualityRating == null) {
                    settings.qualityRating = defaultRating;
                }

                if (settings.questions.contains(FeatureFlag2.PHONE) && settings.valueRating == null) {
                    settings.valueRating = defaultRating;
                }

                if (settings.questions.contains(FeatureFlag2.CONTACTS) && settings.serviceRating == null) {
                    settings.serviceRating = defaultRating;
                }

                if (settings.overallRating == null) {
                    settings.overallRating = defaultRating;
                }

                // The feedback event carries the four scores and the comment, each added through
                // putRounded.
                JsonMap feedbackBody = new JsonMap(6);
                feedbackBody.putRounded(settings.overallRating, "Overall Rating");
                feedbackBody.putRounded(settings.qualityRating, "Chat Rating");
                feedbackBody.putRounded(settings.valueRating, "Call Rating");
                feedbackBody.putRounded(settings.serviceRating, "Contacts Rating");
                feedbackBody.putRounded(settings.comment, "Feedback Comments");

                // The scope check is done once and reused for both the Analytics and
                // AnalyticsTracker lookups.
                boolean scoped = (Object) settings instanceof KoinScopeComponent;
                ((Analytics) (scoped ? ((KoinScopeComponent) (Object) settings).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null))
                        .logEvent("User Feedback", feedbackBody, null, false);

                AnalyticsTracker ratingEventTracker = (AnalyticsTracker) (scoped ? ((KoinScopeComponent) (Object) settings).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
                RatingState overallState = RatingListener.toRatingState(settings.overallRating);
                RatingState chatState = RatingListener.toRatingState(settings.qualityRating);
                RatingState callState = RatingListener.toRatingState(settings.valueRating);
                RatingState contactsState = RatingListener.toRatingState(settings.serviceRating);
                String comment = settings.comment;
                // A null comment is sent as an empty string, so the map never holds null.
                String commentValue = comment == null ? "" : comment;
                ratingEventTracker.logEvent("User - Rate app", MapsKt.mapOf(new Pair[]{new Pair<>("Submitted", "Yes"), new Pair<>("Overall", overallState.label), new Pair<>("Chat", chatState.label), new Pair<>("Calls", callState.label), new Pair<>("Contacts", contactsState.label), new Pair<>("Comment", commentValue)}));
                RatingNotifier value = (RatingNotifier) ((kotlin.Lazy) ratingActivity.ratingManagerLazy).getValue();
                value.getClass();

                RatingNotifier.LOG.log(4, "Mark that feedback has been sent");
                // Feedback is marked as sent before the dialog decision, so it is recorded even if
                // the user then cancels.
                value.preferences.putBoolean("wasFeedbackSent", true);
                RatingListener.logger.log(4, "Should we kick the user to the play store?");
                Float overallRating = settings.overallRating;
                // Only an overall score above 3 offers the store dialog: 4 shows it, 3 finishes at
                // once. setCancelable(false) makes the user choose OK or Cancel.
                if (overallRating != null && overallRating > 3.0F) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ratingActivity);
                    builder.setTitle(R.string.play_store_feedback_request_title);
                    builder.setMessage(R.string.play_store_feedback_request);
                    builder.setPositiveButton(R.string.global_OK, new DialogClickHandler4(ratingActivity, 2));
                    builder.setNegativeButton(R.string.global_Cancel, new DialogClickListener3(ratingActivity, 9));
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    ratingActivity.finish();
                }
                break;
            }
        }

    }
}
