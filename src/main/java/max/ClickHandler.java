/*
 * Serves as one shared click listener for many screens: the constructor stores a target object and
 * a kind number, and onClick switches on the kind, casts the target to the type that kind expects
 * and runs that screen's action. Kinds 0 to 12 each have their own branch, and any other number
 * falls to the text-sender branch. A kind paired with a target of the wrong type therefore fails
 * with a ClassCastException only when the view is clicked. Many branches log the click and some
 * record analytics before calling into the target; the listener keeps no state beyond its two
 * final fields.
 */
package max;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;

import com.cysadex.call.frontend.CallUiState;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.calljump.frontend.CallPullActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.PresenceStatus;
import com.cysadex.im.RosterRepository;
import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.cysadex.login.frontend.CellularCallingEducationFragment;
import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.settings.frontend.AboutActivity;
import com.cysadex.util.tinted.TintedImageButton;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;

import java.util.ArrayList;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed at construction, so one instance performs the
     * same action on every click.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match what that branch casts it to.
     */
    public final Object target;

    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // bool and z are used only by the default branch to carry the recipient's presence; z
        // stays false unless a presence with a non-null online flag is found.
        Boolean bool = null;
        int i = this.kind;
        boolean z = false;
        Object obj = this.target;
        switch (i) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) obj;
                Logger aboutLogger = AboutActivity.logger;
                aboutActivity.getAnalytics().track("View server status");
                CloseHelper.INSTANCE.logOpenLinkEvent(aboutActivity.getEventTracker().tracker, 2);
                return;
            case 1:
                BcmSettingsFragment bcmSettingsFragment = (BcmSettingsFragment) obj;
                Logger bcmLogger = BcmSettingsFragment.Companion.getLogger();
                bcmLogger.info("Show phone numbers list");
                bcmSettingsFragment.showDetailFragment(new CallManagerRingFragment());
                return;
            case 2:
                CallLogAdapter callLogAdapter = (CallLogAdapter) obj;
                Object tag = view.getTag();
                // The adapter position comes from the ViewHolder stored as the clicked row's tag,
                // so rows must carry their ViewHolder as the tag.
                CallListEntry item = callLogAdapter.getItem((tag instanceof CallLogAdapter.ViewHolder ? (CallLogAdapter.ViewHolder) tag : null).position);
                FragmentActivity activity = callLogAdapter.listener.getActivity();
                // When the listener has no attached activity the click does nothing; otherwise
                // only the first participant of the call entry is opened as a contact.
                if (activity != null) {
                    ((ContactsHelper) ((LazyValue) callLogAdapter.participantRepository).getValue()).handleViewContactPressed(activity, item.participants.get(0).id, ScreenName.CALL_HISTORY);
                    return;
                }
                return;
            case 3:
                CallPullActivity callPullActivity = (CallPullActivity) obj;
                ToastDisplay toaster = callPullActivity.getCallStateProvider();
                Logger2 callPullLog = CallPullActivity.LOG7;
                CallPullViewHolder binding = callPullActivity.getBinding();
                Logger2 pullLogger = CallPullActivity.LOG7;
                pullLogger.info("onCallJumpClicked");
                // The button is disabled and the pulling text set before any network check, so a
                // second tap cannot start a second pull.
                binding.callPullButton.setEnabled(false);
                binding.description.setText(R.string.call_status_pulling_call);
                callPullActivity.getAnalytics().track("Jump pulled call");
                callPullActivity.getAnalytics().logEvent("User - Call - Pull");
                // Visibility 0 is VISIBLE and 8 is GONE, so the progress bar replaces the call
                // icon while the pull runs.
                binding.callPullProgressBar.setVisibility(0);
                binding.callPullIcon.setVisibility(8);
                // The CallPullTimeoutJob is launched before the offline check, so it runs on both
                // the offline path and the pull path; being in the lifecycle scope, it is
                // cancelled when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(callPullActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallPullTimeoutJob(callPullActivity, binding, null));
                // When offline the pull is never attempted: the user sees a network-error toast
                // and the activity fades out.
                if (callPullActivity.getCallPullController().isOffline()) {
                    pullLogger.log(4, "Network is not connected");
                    toaster.show(R.string.call_jump_network_error);
                    callPullActivity.fadeOutActivity();
                    return;
                }
                pullLogger.log(4, "Attempt to pull the call");
                // new Handler() binds to the looper of the calling thread, and click callbacks run
                // on the main thread, so the result listener gets a main-thread Handler.
                CallJumpResultListener callJumpResultListener = new CallJumpResultListener(callPullActivity, new Handler(), toaster);
                String username = callPullActivity.getDeviceList().getUsername();
                CallJumpPerformer callJump = CallJumpPerformer.DefaultCallJump.INSTANCE;
                com.cysadex.engine.CallStateManager callStateManager = callPullActivity.getMailboxManager().getWorkRequestManager();
                CallStatus callStatus = callPullActivity.callToJump;
                // callToJump behaves as a Kotlin lateinit property: if it was never set, the click
                // ends in UninitializedPropertyAccessException after the UI has already switched
                // to the pulling state.
                if (callStatus != null) {
                    callJump.performCallJump(callStateManager, username, callStatus.id, callJumpResultListener);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("callToJump");
                    throw null;
                }
            case 4:
                CellularCallingEducationFragment cellularCallingEducationFragment = (CellularCallingEducationFragment) obj;
                new Logger3(CellularCallingEducationFragment.class).info("Pressed Back");
                FragmentManager supportFragmentManager = cellularCallingEducationFragment.requireActivity().getSupportFragmentManager();
                // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE removes every entry
                // of the activity's back stack; with an empty stack the click only logs.
                if (supportFragmentManager.getBackStackEntryCount() > 0) {
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return;
                }
                return;
            case 5:
                ChangeSecurityEmailDialog changeSecurityEmailDialog = (ChangeSecurityEmailDialog) obj;
                new Logger3(ChangeSecurityEmailDialog.class).info("Clicked on OK button on the change security email dialog");
                Analytics.track(changeSecurityEmailDialog.getSessionManager(), "Setting changed", "Setting changed", "Security email");
                changeSecurityEmailDialog.submitEmailChange();
                return;
            case 6:
                DeletedItemsFragment deletedItemsFragment = (DeletedItemsFragment) obj;
                DeletedItemsFragment.LOG.info("Clicked 'Empty Deleted Items'");
                FragmentManager fragmentManager = deletedItemsFragment.getFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = null;
                // getFragmentManager returns null for a fragment that is not attached; then no
                // transaction is created and the confirmation dialog is not shown.
                if (fragmentManager != null) {
                    transaction = fragmentManager.beginTransaction();
                }
                if (transaction != null) {
                    // Adding the transaction to the back stack lets Back dismiss the dialog by
                    // popping this transaction.
                    transaction.addToBackStack(null);
                }
                DeletedItemsEmptyDialogFragment deletedItemsEmptyDialogFragment = new DeletedItemsEmptyDialogFragment();
                // Setting this fragment as the target, with request code 0, gives the dialog a
                // reference back to this fragment.
                deletedItemsEmptyDialogFragment.setTargetFragment(deletedItemsFragment, 0);
                if (transaction != null) {
                    // DialogFragment.show with a transaction adds the dialog under the tag
                    // ConfirmEmptyDialog and commits that transaction.
                    deletedItemsEmptyDialogFragment.show(transaction, "ConfirmEmptyDialog");
                    return;
                }
                return;
            case 7:
                ForwardVoicemailAsVoicemailActivity forwardVoicemailAsVoicemailActivity = (ForwardVoicemailAsVoicemailActivity) obj;
                PermissionRequestManager permissionRequestManager = forwardVoicemailAsVoicemailActivity.sessionHelper;
                Logger voicemailLogger = ForwardVoicemailAsVoicemailActivity.logger;
                // A single button toggles recording: the cover note's isRecording flag decides
                // whether this click starts or stops it.
                if (!forwardVoicemailAsVoicemailActivity.getUiState().coverNoteState.isRecording) {
                    voicemailLogger.info("Clicked 'Start recording' Button");
                    PermissionType.Group permissionType = PermissionType.MICROPHONE;
                    // When requestPermission returns true, recording starts at once; otherwise a
                    // dialog asks for the microphone group, and this click does not start
                    // recording.
                    if (permissionRequestManager.requestPermission(permissionType)) {
                        forwardVoicemailAsVoicemailActivity.startRecording();
                        return;
                    } else {
                        voicemailLogger.log(4, "User has not granted microphone permission yet - ask them for it");
                        permissionRequestManager.requestGroupWithDialog(forwardVoicemailAsVoicemailActivity, permissionType, null);
                        return;
                    }
                }
                voicemailLogger.info("Clicked 'Stop recording' Button");
                forwardVoicemailAsVoicemailActivity.stopRecording();
                return;
            case 8:
                LoginScreenFragment loginScreenFragment = (LoginScreenFragment) obj;
                loginScreenFragment.signIn("Clicked Sign In");
                return;
            case 9:
                InAudioCallActivity inAudioCallActivity = (InAudioCallActivity) obj;
                InAudioCallActivity.LOG.info("Clicked 'More'");
                io.sentry.android.core.i moreAction = new io.sentry.android.core.i(inAudioCallActivity, 8);
                CallUiState callUiState = inAudioCallActivity.getCallUiState();
                CallControlsBinding actionViews = callUiState.getViews();
                ArrayList arrayList = new ArrayList();
                // Each action appears in the More dialog only when the call state allows it and
                // its own button is not VISIBLE (0). The dialog therefore lists only actions
                // missing from the screen; for example, with IM available but the IM button shown,
                // IM is left out.
                if (callUiState.imAvailable && actionViews.imButton.getVisibility() != 0) {
                    arrayList.add(new MaterialDialogItem(inAudioCallActivity, R.string.overlay_send_message, CallUiState.Action.IM, Integer.valueOf(R.drawable.overlay_im)));
                }
                // Switch is offered when either a switch or a swap is allowed, and both map to the
                // SWITCH action.
                if ((callUiState.switchAllowed || callUiState.swapAllowed) && actionViews.switchCallButton.getVisibility() != 0) {
                    arrayList.add(new MaterialDialogItem(inAudioCallActivity, R.string.switch_btn, CallUiState.Action.SWITCH, Integer.valueOf(R.drawable.switch_call)));
                }
                if (callUiState.crmAvailable && actionViews.crmButton.getVisibility() != 0) {
                    arrayList.add(new MaterialDialogItem(inAudioCallActivity, R.string.crm_btn, CallUiState.Action.CRM, Integer.valueOf(R.drawable.crm)));
                }
                // The dialog is built and shown even when no item qualified, leaving it with only
                // its title.
                MaterialDialogAdapter overlayItemAdapter = new MaterialDialogAdapter(inAudioCallActivity, arrayList, true);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(inAudioCallActivity);
                dialogBuilder.setTitle(R.string.more_options_title);
                dialogBuilder.setAdapter(overlayItemAdapter, new ChatAddressDialogClickListener(1, overlayItemAdapter, moreAction));
                dialogBuilder.create().show();
                return;
            case 10:
                CallOverlay callOverlay = (CallOverlay) obj;
                CallOverlay.LOG.info("Clicked outside the overlay");
                callOverlay.expand();
                return;
            case 11:
                InVideoCallActivity inVideoCallActivity = (InVideoCallActivity) obj;
                InVideoCallActivity.log.log(4, "Stop video call clicked");
                inVideoCallActivity.stopVideoView(false, false);
                return;
            case 12:
                ((FavouriteClickHandler) obj).invoke();
                return;
            default:
                // Any kind outside 0 to 12 lands here, so the target must be a TextSenderFragment.
                TextSenderFragment textSenderFragment = (TextSenderFragment) obj;
                Object toasterLazy = textSenderFragment.toastDisplay();
                Object[] bindingProperties = TextSenderFragment.BINDING_PROPERTIES;
                // A disconnected data store shows a network-error toast and skips both the
                // presence check and the file-share dialog.
                if (!textSenderFragment.getViewModel().getDataStore().isConnected()) {
                    ((ToastDisplay) toasterLazy).show(R.string.ERROR_NETWORK_ERROR);
                } else {
                    ContactPhoneLoader loader = textSenderFragment.getViewModel();
                    String jid = textSenderFragment.conversationJid;
                    RosterRepository roster = loader.settings;
                    boolean online;
                    // The recipient counts as online only when the conversation has a JID, the
                    // roster has a presence for it and its online flag is true; any missing value
                    // counts as offline. Example: a JID with no presence entry gives online false
                    // and the offline-recipient toast.
                    if (jid != null) {
                        PresenceStatus status = roster.getPresence(jid);
                        Boolean onlineFlag;
                        if (status != null) {
                            onlineFlag = status.online;
                        } else {
                            onlineFlag = null;
                        }
                        if (onlineFlag != null) {
                            online = onlineFlag;
                        } else {
                            online = false;
                        }
                    } else {
                        roster.getClass();
                        online = false;
                    }
                    if (!online) {
                        ((ToastDisplay) toasterLazy).show(R.string.ft_offline_recipient);
                    } else {
                        // The file-share picker opens only for an online recipient on a connected
                        // store, on the parent fragment manager and under its class-name tag.
                        FileShareDialogFragment fileShareDialogFragment = new FileShareDialogFragment();
                        fileShareDialogFragment.setActionAdapter(new io.sentry.android.core.i(textSenderFragment, 13));
                        fileShareDialogFragment.show(textSenderFragment.getParentFragmentManager(), "com.cysadex.im.fileshare.FileShareDialog");
                    }
                }
                // Whatever happened above, presence is worked out again the same way and drives
                // the attach button. The button is enabled in every case, but its drawable is
                // marked clickable only for an online recipient, and then its tint is refreshed to
                // match.
                ContactPhoneLoader viewModel = textSenderFragment.getViewModel();
                String str2 = textSenderFragment.conversationJid;
                RosterRepository rosterRepository = viewModel.settings;
                if (str2 != null) {
                    PresenceStatus presence = rosterRepository.getPresence(str2);
                    if (presence != null) {
                        bool = presence.online;
                    }
                    if (bool != null) {
                        z = bool.booleanValue();
                    }
                } else {
                    rosterRepository.getClass();
                }
                TintedImageButton tintedImageButton = textSenderFragment.getBinding().attachButton;
                tintedImageButton.setEnabled(true);
                tintedImageButton.setDrawableIsClickable(z);
                tintedImageButton.refreshTint();
                // The UI refresh and picker-visibility update run on every path of this branch,
                // including both error toasts.
                textSenderFragment.postUiRefresh();
                textSenderFragment.updatePickerVisibility();
                return;
        }
    }
}
