/*
 * One click listener shared by many screens. The kind given at construction picks a branch in
 * onClick, and that branch casts target to the type it serves, so a target of another type fails
 * with ClassCastException on click. The branches forward to a listener, open pickers or the
 * contact chooser, toggle voicemail playback, close the call favourites popup, animate an overlay,
 * build an email invite for a meeting, or navigate back. Kinds without their own case fall through
 * to the tutorial branch.
 */
package max;

import kotlin.Lazy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.CallUiState;
import com.cysadex.contacts.frontend.ChooseContactNumberActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.login.frontend.ConfigureBusinessSimFragment;
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity;
import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.settings.frontend.CallingModeActivity;
import com.cysadex.settings.frontend.ReportAProblemActivity;
import com.cysadex.tutorial.frontend.TutorialActivity;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;
import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController;
import com.cysadex.vm.frontend.ForwardVoicemailUiModel;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick and stays fixed for the life of the listener.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its runtime type must match what that kind casts it
     * to.
     */
    public final Object target;
    
    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Forwards the click straight to the call state's listener with no checks.
                Object object = target;
                ((CallUiState)object).listener.onItemClicked();
                break;
            case 1:
                Object object2 = target;
                final CallingModeActivity callingModeActivity = (CallingModeActivity)object2;
                final Logger3 callingModeLog = CallingModeActivity.LOG;
                final CallingModeActivity callingModeActivity2 = callingModeActivity;
                CallingModeActivity.LOG.info("Clicked on 'Ringtone' setting for incoming calls");
                // Logs the click, then opens the ringtone picker for external callers.
                callingModeActivity2.launchRingtonePicker(34, CallerType.EXTERNAL);
                break;
            case 2:
                Object object3 = target;
                final ConfigureBusinessSimFragment configureBusinessSimFragment = (ConfigureBusinessSimFragment)object3;
                final ConfigureBusinessSimFragment.Companion companion = ConfigureBusinessSimFragment.Companion;
                final ConfigureBusinessSimFragment configureBusinessSimFragment2 = configureBusinessSimFragment;
                // Closes the whole hosting activity, not just this fragment.
                configureBusinessSimFragment2.requireActivity().finish();
                break;
            case 3:
                Object object4 = target;
                final ForwardNumberDialogFragment forwardNumberDialogFragment = (ForwardNumberDialogFragment)object4;
                ForwardNumberDialogFragment.LOG.info("Clicked contact button");
                // Request code 0 identifies the contact chooser's reply when it comes back to this
                // fragment's onActivityResult.
                forwardNumberDialogFragment.startActivityForResult(new Intent(forwardNumberDialogFragment.getActivity(), ChooseContactNumberActivity.class), 0);
                break;
            case 4:
                Object object5 = target;
                final ForwardVoicemailAsVoicemailActivity forwardVoicemailAsVoicemailActivity = (ForwardVoicemailAsVoicemailActivity)object5;
                final Logger3 forwardLog = ForwardVoicemailAsVoicemailActivity.logger;
                final ForwardVoicemailAsVoicemailActivity forwardVoicemailAsVoicemailActivity2 = forwardVoicemailAsVoicemailActivity;
                // The current UI state decides the action: a click while the original voicemail is
                // not playing starts it, and otherwise pauses it.
                if (!forwardVoicemailAsVoicemailActivity2.getUiState().originalVmState.isPlaying) {
                    forwardLog.info("Clicked 'Play original voicemail' Button");
                    ForwardVoicemailCoroutineController playController = forwardVoicemailAsVoicemailActivity2.viewModel;
                    if (playController != null) {
                        // Playback is reset and prepared before play is called. The speaker route
                        // is set from the "use speaker for messages" preference, which counts as
                        // false when absent, before audio starts.
                        playController.resetPlayback();
                        playController.preparePlayback();
                        SpeakerRouter.setSpeakerOn(AppPrefs.prefs.getBoolean("use speaker for messages", false));
                        playController.audioPlayer.play();
                        // Builds a copy of the original-voicemail state with true as its first
                        // argument, then places it into a copy of the whole UI state.
                        final ForwardVoicemailUiModel.OriginalVmUiModel originalVmState = ForwardVoicemailUiModel.OriginalVmUiModel.copy$default(playController.state.originalVmState, true, 0.0f, false, 30);
                        playController.state = ForwardVoicemailUiModel.copy$default(playController.state, null, originalVmState, null, false, false, 29);
                        // state is assigned before uiState is set, so the stored and published
                        // values are the same object.
                        playController.uiState.setValue(playController.state);
                        break;
                    }
                    else {
                        // If the activity's viewModel was never assigned, the click fails with
                        // UninitializedPropertyAccessException naming it. The throw after it is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                else {
                    forwardLog.info("Clicked 'Pause original voicemail' Button");
                    ForwardVoicemailCoroutineController pauseController = forwardVoicemailAsVoicemailActivity2.viewModel;
                    if (pauseController != null) {
                        pauseController.pausePlayback();
                        break;
                    }
                    else {
                        // Fails the same way as the play branch when viewModel is unset.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
            case 5:
                Object object6 = target;
                final InAudioCallActivity inAudioCallActivity = (InAudioCallActivity)object6;
                final Logger3 inCallLog = InAudioCallActivity.LOG;
                final InAudioCallActivity inAudioCallActivity2 = inAudioCallActivity;
                // Acts only while the favourites popup is open. A click with the popup closed does
                // nothing.
                if (inAudioCallActivity2.getFavouritesPopup().isShowing()) {
                    inAudioCallActivity2.getFavouritesPopup().dismiss();
                    ((FrameLayout)inAudioCallActivity2.favouritesContainerLazy.getValue()).setVisibility(8);
                    final CallUiState presenter = inAudioCallActivity2.getPresenter();
                    presenter.isFavouritesOpen = false;
                    presenter.refresh();
                    inAudioCallActivity2.getPresenter().refresh();
                    final AnalyticsTracker b2 = inAudioCallActivity2.getAnalyticsHelper().tracker;
                    // Once the panel is closed, the current call mode and call type are reported
                    // to analytics again.
                    CallAnalyticsHelper.trackCallMode(inAudioCallActivity2.getCallModeId(), b2, false);
                    inAudioCallActivity2.getAnalyticsHelper().trackCallType(inAudioCallActivity2.getCallType());
                    break;
                }
                break;
            case 6:
                Object object7 = target;
                final CallOverlay callOverlay = (CallOverlay)object7;
                CallOverlay.LOG.info("Clicked Show All button");
                // Ignored while the favourites animation or a collapse is running, so overlapping
                // animations are never started.
                if (!callOverlay.isAnimatingFavourites && !callOverlay.isCollapsing) {
                    callOverlay.animateFromFavoritesBar();
                    break;
                }
                break;
            case 7:
                Object object8 = target;
                final InviteParticipantsFragment fragment = (InviteParticipantsFragment)object8;
                InviteParticipantsFragment.LOG.info("Clicked 'Send Invite via Email'");
                final InviteMeetingParticipantsActivity s = fragment.parentActivity;
                // Both parentActivity and meetingHelper must be set before this click. If either
                // is missing, the click throws UninitializedPropertyAccessException.
                if (s == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("parentActivity");
                    throw null;
                }
                final ScreenName screenName = s.getPageName();
                final MeetingHelper t = fragment.meetingHelper;
                if (t != null) {
                    final String u = fragment.meetingId;
                    // Analytics come first: an invite event with "Email" as its source, then an
                    // add-participants event for the current screen.
                    Analytics.trackEvent((Analytics)((Lazy)t.analytics).getValue(), "Inviting participants to Meeting", "From", "Email");
                    SharedUtils.trackAddParticipants(((AnalyticsTracker2)((Lazy)t.presenceState).getValue()).tracker, screenName, 2, 0);
                    final Logger3 meetingLog = MeetingHelper.LOG;
                    io.sentry.android.core.u0.k("Create email intent for meeting: ", LogRedactor.redactValue(u), meetingLog, 4);
                    final String string = ((BrandConfig)((Lazy)t.userProfile).getValue()).resources.getString(R.string.BRAND_AMEET_MEETING_NAME);
                    final Context context = t.context;
                    final String string2 = context.getString(R.string.meeting_email_subject, new Object[] { string });
                    final String displayName = t.getDisplayName();
                    Meeting meetingById;
                    // The meeting is looked up only when a meeting manager exists. Otherwise
                    // meetingById stays null, and the body gets no join URL and no passcode.
                    if (t.imProvider.getMeetingManager() != null) {
                        meetingById = MeetingManager.getMeeting(u);
                    }
                    else {
                        meetingById = null;
                    }
                    String str;
                    // With a host display name, the named template receives that name and the
                    // brand meeting name. Otherwise the unnamed template receives only the brand
                    // name.
                    if (displayName != null) {
                        str = String.format(context.getString(R.string.meeting_email_body_instant_named_host), Arrays.copyOf(new Object[] { displayName, string }, 2));
                    }
                    else {
                        str = String.format(context.getString(R.string.meeting_email_body_instant_unnamed_host), Arrays.copyOf(new Object[] { string }, 1));
                    }
                    final TeamsServiceManager value3 = (TeamsServiceManager)((Lazy)t.chatSettings).getValue();
                    // The join URL, meeting ID and passcode are appended only when Teams can be
                    // used. Otherwise the body is just the host template.
                    if (value3.canUseTeams()) {
                        // The URL argument is null when no meeting was found, and it is passed to
                        // the format string as it is.
                        final String meetingUrl = context.getString(R.string.meeting_email_body_url_without_password, meetingById != null ? meetingById.joinUrl : null);
                        // Splits the ID into three space-separated groups. For "1234567890" the
                        // cut points are 3 and max(6, 6) = 6, giving "123 456 7890". For
                        // "123456789012" the second cut is max(6, 8) = 8, giving "123 45678 9012".
                        // The ID needs at least six characters, or substring throws.
                        final String meetingIdDisplayString = u.substring(0, 3) + " " + u.substring(3, Math.max(6, u.length() - 4)) + " " + u.substring(Math.max(6, u.length() - 4));
                        final String w2 = StringsKt.trim(String.format(context.getString(R.string.meeting_email_body_meeting_id), Arrays.copyOf(new Object[] { meetingIdDisplayString }, 1))).toString();
                        String meetingDetails = str + meetingUrl;
                        meetingDetails += w2;
                        if (meetingById != null) {
                            // Only a NativeMeeting supplies a passcode. Other meeting types, or a
                            // null passcode, leave the body without the password line.
                            final String q = meetingById instanceof NativeMeeting ? ((NativeMeeting) meetingById).passcode : null;
                            String string3 = meetingDetails;
                            if (q != null) {
                                final String w3 = StringsKt.trim(String.format(context.getString(R.string.meeting_email_body_password_placeholder), Arrays.copyOf(new Object[] { q }, 1))).toString();
                                string3 = meetingDetails + "\n" + w3;
                            }
                            meetingDetails = string3;
                        }
                        str = meetingDetails;
                    }
                    // SENDTO with an empty mailto URI leaves the recipient blank and limits the
                    // choice to apps that handle mailto.
                    final String intentAction = "android.intent.action.SENDTO";
                    final Intent putExtra = new Intent(intentAction, Uri.fromParts("mailto", "", null));
                    putExtra.putExtra("android.intent.extra.SUBJECT", string2).putExtra("android.intent.extra.TEXT", str);
                    putExtra.addFlags(268468224);
                    // The chooser, titled with the send_email string, asks the user to pick an
                    // email app.
                    final Intent chooser = Intent.createChooser(putExtra, context.getString(R.string.send_email));
                    context.startActivity(chooser);
                    break;
                }
                // Reached only when meetingHelper is null.
                Intrinsics.throwUninitializedPropertyAccessException("meetingHelper");
                throw null;
            // case 8 (Material's password toggle end icon, an R8-merged copy of library code
            // whose edit text is not public there) is dropped; nothing here builds it.
            case 9:
                Object object10 = target;
                final CallManagerPriorityFragment callManagerPriorityFragment = (CallManagerPriorityFragment)object10;
                final CallManagerPriorityFragment callManagerPriorityFragment2 = callManagerPriorityFragment;
                // Goes back through the activity's back dispatcher, so any registered back
                // callbacks run just as they would for a system back press.
                callManagerPriorityFragment2.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 10:
                Object object11 = target;
                final ReportAProblemActivity reportAProblemActivity = (ReportAProblemActivity)object11;
                final Logger3 reportLog = ReportAProblemActivity.LOG;
                final ReportAProblemActivity reportAProblemActivity2 = reportAProblemActivity;
                // Navigates back first, then records the feedback dialog as cancelled.
                reportAProblemActivity2.getOnBackPressedDispatcher().onBackPressed();
                Analytics.trackEvent(reportAProblemActivity2.getAnalytics(), "Feedback", "Result", "Cancelled dialog");
                break;
            default:
                // For this branch, target must be a TutorialActivity, whose binding supplies the
                // pager.
                Object object12 = target;
                final TutorialActivity tutorialActivity = (TutorialActivity)object12;
                final Logger3 tutorialLog = TutorialActivity.LOG;
                final TutorialViewBinding binding = tutorialActivity.getBinding();
                TutorialActivity.LOG.info("Clicked to go to previous tutorial");
                // Moves the tutorial pager back one page with smooth scrolling, for example from
                // page 2 to page 1.
                binding.navigationPager.setCurrentItem(binding.navigationPager.getCurrentItem() - 1, true);
                break;
        }
    }
}
