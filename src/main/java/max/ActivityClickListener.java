/*
 * Routes a view click to one of fifteen screen actions, chosen by the integer kind given at
 * construction, with target as the screen object that action runs on. onClick casts target to the
 * type its branch expects, so each listener must be built with a kind and target that match. Kinds
 * 0 to 13 each have their own branch, and every other value falls to the calling-mode branch. Many
 * branches log the click and record analytics, then start an activity, request a permission or
 * update state owned by the target.
 */
package max;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.cysadex.call.frontend.CheckableImageButton;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.emergencycalling.frontend.EmergencyCallingActivity;
import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.login.frontend.CellularCallingEducationFragment;
import com.cysadex.login.frontend.ChooseCallingModeActivity;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.main.frontend.MainActivity;
import com.cysadex.settings.frontend.AboutActivity;
import com.cysadex.settings.frontend.CallingModeActivity;
import com.cysadex.settings.frontend.CallingModeAdvancedOptionsActivity;
import com.cysadex.settings.frontend.ReportAProblemActivity;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;
import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController;
import com.cysadex.vm.frontend.ForwardVoicemailUiModel;

import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/** Click listener that dispatches on {@code kind} to the handler for one of several screens. */
public final class ActivityClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick; values 0 to 13 map to specific screens and any other value runs
   * the default calling-mode branch.
   */
  public final int kind;
  /**
   * Screen object the branch acts on; each branch casts it to its own type, so a kind paired with
   * the wrong target fails with ClassCastException on the first click.
   */
  public final Object target;

  public ActivityClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View param) {
    int which = kind;
    CallLogAdapter.ViewHolder viewHolder = null;
    Object owner = target;
    switch (which) {
      // Kind 0: opens the report-a-problem screen from About, passing on whether About itself was
      // launched from settings.
      case 0:
        AboutActivity aboutActivity = (AboutActivity) owner;
        AboutActivity.logger.info("Send feedback");
        Intent intent = new Intent(aboutActivity, ReportAProblemActivity.class);
        intent.putExtra("LaunchedFromSettings", aboutActivity.launchedFromSettings);
        aboutActivity.startActivity(intent);
        break;
      case 1:
        // Kind 1: adds the clicked call-history number as a contact, using the ContactsHelper held
        // by the adapter's LazyValue.
        CallLogAdapter callLogAdapter = (CallLogAdapter) owner;
        // The row position comes from the ViewHolder stored as the clicked view's tag, which maps
        // the click back to its CallListEntry.
        Object tag = param.getTag();
        if (tag instanceof CallLogAdapter.ViewHolder) {
          viewHolder = (CallLogAdapter.ViewHolder) tag;
        }
        CallListEntry item = callLogAdapter.getItem(viewHolder.position);
        ((ContactsHelper) ((LazyValue) callLogAdapter.participantRepository).getValue())
            .createContact(
                callLogAdapter.listener.getActivity(),
                item.number,
                0,
                null,
                ScreenName.CALL_HISTORY);
        break;
      case 2:
        // Kind 2: the clicked view is compared with each of the four radio buttons to pick the
        // outgoing call type; a view matching none leaves the type unchanged.
        CallingModeAdvancedOptionsActivity callingModeAdvancedOptionsActivity =
            (CallingModeAdvancedOptionsActivity) owner;
        CallingModeOptionsViews binding = callingModeAdvancedOptionsActivity.getBinding();
        if (Intrinsics.areEqual(param, binding.voipRadioButton)) {
          callingModeAdvancedOptionsActivity.setOutgoingType(ListOption.VOIP);
        } else if (Intrinsics.areEqual(param, binding.mobileRadioButton)) {
          callingModeAdvancedOptionsActivity.setOutgoingType(ListOption.MOBILE_FALLBACK);
        } else if (Intrinsics.areEqual(param, binding.callbackRadioButton)) {
          callingModeAdvancedOptionsActivity.setOutgoingType(ListOption.CTD);
        } else if (Intrinsics.areEqual(param, binding.askRadioButton)) {
          callingModeAdvancedOptionsActivity.setOutgoingType(ListOption.ASK);
        }
        // Runs on every click in this branch, so the buttons are redrawn from the stored type even
        // when no button matched.
        callingModeAdvancedOptionsActivity.updateRadioButtons();
        break;
      case 3:
        CellularCallingEducationFragment cellularCallingEducationFragment =
            (CellularCallingEducationFragment) owner;
        // Kind 3: asks for the contacts permission group, with a dialog, through the owning
        // ChooseCallingModeActivity rather than through the fragment itself.
        new Logger3(CellularCallingEducationFragment.class).info("Clicked 'Share contacts'");
        ChooseCallingModeActivity callingModeActivity =
            cellularCallingEducationFragment.callingModeActivity;
        callingModeActivity.getPermissionManager().requestGroupWithDialog(
            callingModeActivity, PermissionType.CONTACTS, null);
        break;
      case 4:
        // Kind 4: records the password setting change in analytics, then submits the new password.
        ChangePasswordDialogFragment changePasswordDialogFragment =
            (ChangePasswordDialogFragment) owner;
        new Logger3(ChangePasswordDialogFragment.class).info("Clicked on OK button on the change password dialog");
        Analytics.track(
            changePasswordDialogFragment.getSessionManager(),
            "Setting changed",
            "Setting changed",
            "Password");
        changePasswordDialogFragment.submitPasswordChange();
        break;
      case 5:
        // Kind 5: asks the location helper to bring up location settings, passing an
        // ActionInvoker2 built from the activity and kind 5.
        EmergencyCallingActivity emergencyCallingActivity = (EmergencyCallingActivity) owner;
        EmergencyCallingActivity.LOG.info("Clicked 'Request Permission'");
        LocationPermissions locationPermissions = emergencyCallingActivity.locationPermissionsHelper;
        if (locationPermissions != null) {
          locationPermissions.requestLocationSettings(
              new ActionInvoker2(emergencyCallingActivity, 5));
        } else {
          // Kotlin lateinit access: the helper is still null, so this call throws; the throw null
          // after it only closes the branch for control flow.
          Intrinsics.throwUninitializedPropertyAccessException("locationPermissionsHelper");
          throw null;
        }
        break;
      case 6:
        // Kind 6: toggles cover-note playback, starting it when the UI state says it is not
        // playing and pausing it otherwise.
        ForwardVoicemailAsVoicemailActivity forwardVoicemailAsVoicemailActivity =
            (ForwardVoicemailAsVoicemailActivity) owner;
        Logger log = ForwardVoicemailAsVoicemailActivity.logger;
        if (!forwardVoicemailAsVoicemailActivity
            .getUiState()
            .coverNoteState
            .isPlaying) {
          log.info("Clicked 'Start/resume cover note playback' Button");
          ForwardVoicemailCoroutineController forwardVoicemailCoroutineController =
              forwardVoicemailAsVoicemailActivity.viewModel;
          if (forwardVoicemailCoroutineController != null) {
            // Stopping and resetting first clears any earlier playback before the fresh start.
            forwardVoicemailCoroutineController.stopPlayback();
            forwardVoicemailCoroutineController.resetState();
            SpeakerRouter instance = SpeakerRouter.INSTANCE;
            // The speaker route follows the stored "use speaker for messages" preference, off when
            // it is unset.
            boolean z =
                AppPrefs.prefs.getBoolean("use speaker for messages", false);
            instance.getClass();
            SpeakerRouter.setSpeakerOn(z);
            ForwardVoicemailUiModel.CoverNoteUiModel coverNoteUiModel =
                forwardVoicemailCoroutineController.state.coverNoteState;
            ForwardVoicemailUiModel forwardVoicemailUiModel =
                forwardVoicemailCoroutineController.state;
            // The state objects are immutable: the cover-note state is copied, that copy is placed
            // into a copy of the whole UI model, and the result replaces the controller's state.
            ForwardVoicemailUiModel.CoverNoteUiModel coverNoteUiModel2 =
                ForwardVoicemailUiModel.CoverNoteUiModel.copy$default(
                    coverNoteUiModel, false, true, null, 0, 0.0f, false, 0, 0.0f, false, 509);
            forwardVoicemailCoroutineController.state =
                ForwardVoicemailUiModel.copy$default(
                    forwardVoicemailUiModel, coverNoteUiModel2, null, null, false, false, 30);
            // Pushing the new model into mutableState is the step through which observers of the
            // controller receive it.
            forwardVoicemailCoroutineController.mutableState.setValue(
                forwardVoicemailCoroutineController.state);
            MediaPlayer mediaPlayer = forwardVoicemailAsVoicemailActivity.mediaPlayer;
            if (mediaPlayer != null) {
              mediaPlayer.start();
            }
            // The playback coroutine runs in the activity's lifecycle scope, so it is cancelled
            // when that lifecycle is destroyed; its job is kept in playerJob.
            forwardVoicemailAsVoicemailActivity.playerJob =
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(forwardVoicemailAsVoicemailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoverNotePlaybackCoroutine(forwardVoicemailAsVoicemailActivity, null));
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
          }
        } else {
          log.info("Clicked 'Pause cover note playback' Button");
          // Already playing: pausing is left to the activity.
          forwardVoicemailAsVoicemailActivity.pausePlayback();
        }
        break;
      case 7:
        LoginScreenFragment loginScreenFragment = (LoginScreenFragment) owner;
        loginScreenFragment.signIn("Clicked Sign In");
        break;
      case 8:
        // Kind 8: shows the favourites overlay during an audio call, after logging the click and
        // tracking the view-favourites event.
        InAudioCallActivity inAudioCallActivity = (InAudioCallActivity) owner;
        InAudioCallActivity.LOG.info("Clicked 'Favourites'");
        inAudioCallActivity
            .getAnalytics()
            .tracker
            .track(
                "User - Call - View favorites",
                Collections.singletonMap("Type", io.sentry.android.core.a.e(1)));
        ContactListItemBinder contactListItemBinder = inAudioCallActivity.favsOverlay;
        if (contactListItemBinder != null) {
          FavouritesCallback favouritesCallback = new FavouritesCallback(inAudioCallActivity);
          // A positive savedFlags count means there are favourites to show: the overlay gets a
          // FavouritesCallback, becomes visible (0 is View.VISIBLE) and records the favourites
          // screen.
          if (contactListItemBinder.savedFlags > 0) {
            contactListItemBinder.dragHelper = favouritesCallback;
            contactListItemBinder.container.setVisibility(0);
            ((Analytics) ((LazyValue) contactListItemBinder.lazyInjector).getValue())
                .trackScreen(ScreenName.CALL_FAVOURITES);
          } else {
            // With none, a toast says so and the favourites toggle is unchecked, so it does not
            // stay on while no overlay is shown.
            inAudioCallActivity.getToaster().show(R.string.no_favourites);
            inAudioCallActivity.getCallUiState().favsToggle.setChecked(false);
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("favsOverlay");
          throw null;
        }
        break;
      case 9:
        // Kind 9: toggles whether local video is sent in a video call.
        InVideoCallActivity inVideoCallActivity = (InVideoCallActivity) owner;
        Logger videoCallLog = InVideoCallActivity.log;
        CheckableImageButton checkableImageButton =
            inVideoCallActivity.getHangupBinding().sendVideoButton;
        videoCallLog.getClass();
        // The new state is computed before toggling, so the analytics events report the value
        // being switched to; for example, with video off z2 is true and "Send video" is reported
        // as DiagnosticUtils.onOff(true).
        boolean z2 = !inVideoCallActivity.localVideoEnabled;
        Analytics.track(
            inVideoCallActivity.analyticsContext(),
            "Video sent",
            "Call type",
            inVideoCallActivity.getCallTypeName());
        inVideoCallActivity
            .getAnalytics()
            .tracker
            .track(
                "User - Call - Send video",
                Collections.singletonMap("Send video", DiagnosticUtils.onOff(z2)));
        inVideoCallActivity.setLocalVideoEnabled(!inVideoCallActivity.localVideoEnabled);
        break;
      case 10:
        // Kind 10: login goes on to authentication only once the location permission group is
        // held; otherwise the permissions are requested first through the same manager.
        LoginActivity loginActivity = (LoginActivity) owner;
        LoginActivity.log.info("Clicked Login");
        PermissionRequestManager permissionRequestManager = loginActivity.permissionHelper;
        if (permissionRequestManager.hasLocationGroup()) {
          loginActivity.getViewModel().authenticateAndRetrieveSettings();
        } else {
          loginActivity.requestPermissionsPreLogin(permissionRequestManager);
        }
        break;
      case 11:
        // Kind 11: switches the main screen into search mode.
        MainActivity mainActivity = (MainActivity) owner;
        mainActivity.enterSearchMode();
        break;
      case 12:
        ((FavouriteClickHandler) owner).invoke();
        break;
      case 13:
        // Kind 13: opens the contact picker to add participants.
        BaseSelectContactsBarFragment baseSelectContactsBarFragment =
            (BaseSelectContactsBarFragment) owner;
        BaseSelectContactsBarFragment.LOG.info("Clicked 'Add Participants' button");
        baseSelectContactsBarFragment.launchContactPicker();
        break;
      // Default, reached by any kind other than 0 to 13: picks which calling-mode screen to open
      // from the meeting-calls settings.
      default:
        MeetingCallsSettingsFragment meetingCallsSettingsFragment =
            (MeetingCallsSettingsFragment) owner;
        MeetingCallsSettingsFragment.LOG.info("Clicked on Calling Mode");
        CallingModeViewModel viewModel = meetingCallsSettingsFragment.getViewModel();
        CosManager cosManager = viewModel.dispatcherProvider;
        // Advanced options opens only when VoIP is disabled, native voice is not selected and the
        // outgoing caller ID state equals ADVANCED_OPTIONS; any other combination opens
        // CallingModeActivity. Because && short-circuits, BaseInfoRepository is fetched from Koin
        // only when the first two checks pass. It comes from the view model's own scope when the
        // view model is a KoinScopeComponent, and from the global root scope otherwise.
        if (!cosManager.isVoipEnabled()
            && !cosManager.isNativeVoiceSelected()
            && Intrinsics.areEqual(
                ((BaseInfoRepository)
                        ((Object) viewModel instanceof KoinScopeComponent
                                ? ((KoinScopeComponent) (Object) viewModel).getScope()
                                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(BaseInfoRepository.class), null, null))
                    .getOutgoingCallerIdState(),
                CallingModeState.ADVANCED_OPTIONS)) {
          meetingCallsSettingsFragment.startActivity(
              new Intent(
                  meetingCallsSettingsFragment.getActivity(),
                  CallingModeAdvancedOptionsActivity.class));
        } else {
          meetingCallsSettingsFragment.startActivity(
              new Intent(meetingCallsSettingsFragment.getActivity(), CallingModeActivity.class));
        }
        break;
    }
  }
}
