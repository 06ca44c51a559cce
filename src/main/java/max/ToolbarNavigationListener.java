/*
 * Routes clicks from many unrelated screens through one View.OnClickListener type. The constructor
 * stores a target object and an integer kind, and onClick switches on kind and casts target to the
 * class that kind expects. The kind and the target's class must match when the listener is built,
 * or the cast throws ClassCastException on the first click. Kinds 0 to 10, 12 and 13 have their
 * own branches; every other value, 11 included, falls to the default branch, which treats target
 * as a TextSenderFragment. Each branch logs the click, then places a call, starts a service or
 * activity, shows a dialog, swaps a fragment or moves back, and several also record analytics.
 */
package max;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;

import com.cysadex.call.frontend.DialerFragment;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.ctd.frontend.CallbackNumbersActivity;
import com.cysadex.engine.AppService;
import com.cysadex.engine.EngineHost;
import com.cysadex.im.frontend.IMNewActivity;
import com.cysadex.im.frontend.IMRecipient;
import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.cysadex.login.changepassword.ChangeExpiredPasswordActivity;
import com.cysadex.login.frontend.CellularCallingEducationFragment;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.main.frontend.MainActivity;
import com.cysadex.settings.frontend.CallingModeActivity;
import com.cysadex.settings.frontend.CallingModeAdvancedOptionsActivity;
import com.cysadex.settings.mlhg.callgroups.CallGroupsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import kotlin.Pair;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import org.koin.core.context.GlobalContext;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.ContextThemeWrapper;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * Shared click listener; {@code kind} selects which screen's handler runs for {@code target}.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed at construction and read on every click.
     */
    public final int kind;

    /**
     * Screen object that the chosen branch casts and acts on; it stays reachable as long as the
     * view keeps this listener.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second; nothing here checks that the two belong
     * together.
     */
    public ToolbarNavigationListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            // Call-log row tap: the clicked view's tag must be that row's ViewHolder, whose
            // position picks the entry to call back.
            case 0: {
                CallLogAdapter adapter = (CallLogAdapter) this.target;
                Object tag = v.getTag();
                CallLogAdapter.ViewHolder viewHolder = tag instanceof CallLogAdapter.ViewHolder ? (CallLogAdapter.ViewHolder) tag : null;
                CallListEntry callListEntry = adapter.getItem(viewHolder.position);
                Logger3 logger = CallLogAdapter.LOG;
                int type = callListEntry.type;
                String number = callListEntry.number;
                io.sentry.android.replay.capture.b0.i("Making call from call log to ", LogRedactor.redactValue(number), logger);
                // Call-back is allowed unless the entry is type 2 (labelled "Made" below) and
                // never connected. For example, type 2 with wasConnected false gives false, while
                // types 1, 3 and 4 always give true.
                boolean canCallBack = (type == 2 && !callListEntry.wasConnected) ? false : true;
                JsonMap callDetailsForReporting = new JsonMap();
                // Resolved from the dependency scope; the value itself is not used here.
                // Guess: the call log screen's view model is the helper resolved here.
                CallLogViewModel callLogHelper = (CallLogViewModel) ((Object) adapter instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) adapter).getScope().get(Reflection.getOrCreateKotlinClass(CallLogViewModel.class), null, null)
                        : ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(CallLogViewModel.class), null, null));
                // Maps the numeric type to a label, 1 Received, 2 Made, 3 Missed, 4 Rejected and
                // any other value Unknown type, and stores it in the reporting map alongside "Type
                // of call".
                callDetailsForReporting.putRounded(type != 1 ? type != 2 ? type != 3 ? type != 4 ? "Unknown type" : "Rejected" : "Missed" : "Made" : "Received", "Type of call");
                TrackedEvent notification2 = new TrackedEvent("CL call back", callDetailsForReporting);
                CallLogFragment callLogFragment = adapter.listener;
                // A null number becomes an empty string, so makeCall and CallContext always
                // receive a string; the log line above already ran with the original value.
                if (number == null) {
                    number = "";
                }
                String displayName = viewHolder.getNameLabel().getText().toString();
                // The entry's correlator is written onto the fragment before the call starts, so
                // the fragment holds the correlator of the call it is about to launch.
                int correlator = callLogFragment.callCorrelator = callListEntry.correlator;
                CallLogFragment.LOG.log(4, "makeCall to " + LogRedactor.redactValue(number) + " with correlator " + correlator);
                CallOrTransferHelper callOrTransferHelper = callLogFragment.callOrTransferHelper;
                // Lateinit check: if the helper was never assigned, the intrinsic throws, and the
                // trailing throw null is never reached; it only ends the branch for Java's flow
                // checks.
                if (callOrTransferHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callOrTransferHelper");
                    throw null;
                }
                Logger2 featureLog = FeatureFlag2.LOG;
                // The same canCallBack flag goes to makeCall directly and inside the CallContext,
                // which attributes the call to the call history screen.
                callOrTransferHelper.makeCall(number, canCallBack, notification2,
                        new CallContext(number, displayName, ScreenName.CALL_HISTORY, "CALLLOG", callLogFragment, canCallBack));
                // Only the most recently tapped row stays disabled: the previous view is
                // re-enabled before this one is remembered and disabled, which blocks a second tap
                // on the same row until another row is tapped.
                View view = adapter.lastClickedView;
                if (view != null) {
                    view.setEnabled(true);
                }
                adapter.lastClickedView = v;
                v.setEnabled(false);
                break;
            }
            // Wi-Fi-only switch; isChecked is read after the switch has flipped, so checked is the
            // new state.
            case 1: {
                CallingModeActivity activity = (CallingModeActivity) this.target;
                Logger2 logger = CallingModeActivity.LOG;
                boolean checked = activity.getBinding().onlyMakeCallsOnWiFi.isChecked();
                logger.info("Clicked 'Make calls on Wi-Fi only', now " + checked);
                CallSettingsViewModel viewModel = activity.getViewModel();
                // The preference stores the inverse, whether mobile calls are allowed. Example:
                // checked true writes false, reading it back with default true yields false, so
                // disable3GCalls becomes true, matching the switch.
                AppPrefs.INSTANCE.putBoolean("com.cysadex.cp.DTAC_16383.UserStored3GCalls", !checked);
                viewModel.getDisable3GCalls().setValue(!AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.UserStored3GCalls", true));
                // Runs only after the preference is written: the service is started with the
                // REGISTER action and a local broadcast with the persistent notification action
                // follows, so both run after the new value is stored.
                Intent intent = new Intent(activity, AppService.class);
                intent.setAction("com.cysadex.cp.DTAC_16383.call.REGISTER");
                activity.startService(intent);
                ((LocalBroadcastManager) activity.broadcasterLazy.getValue()).sendBroadcast(new Intent("com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST"));
                SettingsAnalytics.a(activity.getAnalytics().tracker, 8, ConnectionFailureReason.SuccessResult.INSTANCE, checked);
                Analytics.logEvent(activity.getEventLogger(), "Setting changed", "Setting changed", "Use Wi-Fi only");
                break;
            }
            // Opens the callback numbers screen, then records the setting change.
            case 2: {
                CallingModeAdvancedOptionsActivity activity = (CallingModeAdvancedOptionsActivity) this.target;
                CallingModeAdvancedOptionsActivity.LOG.info("Clicked on Callback Numbers");
                activity.startActivity(new Intent(activity, CallbackNumbersActivity.class));
                Analytics.logEvent(activity.getEventLogger(), "Setting changed", "Setting changed", "Outgoing my phones");
                break;
            }
            // Skip leaves the education screen by sending a back press to the host activity.
            case 3: {
                CellularCallingEducationFragment fragment = (CellularCallingEducationFragment) this.target;
                CellularCallingEducationFragment.LOG.info("Clicked 'Skip'");
                fragment.getHostActivity().onBackPressed();
                break;
            }
            case 4: {
                ChangeExpiredPasswordActivity activity = (ChangeExpiredPasswordActivity) this.target;
                ChangeExpiredPasswordActivity.logger.info("Clicked 'Reset from another device'");
                // getSyncState(false) may return null, in which case the click only logs;
                // otherwise the returned reason shows its own dialog, given the same EngineHost
                // instance.
                LogoutBlockReason syncState = ((EngineHost) activity.engineHostLazy.getValue()).getSyncState(false);
                if (syncState != null) {
                    syncState.showDialog(activity, (EngineHost) activity.engineHostLazy.getValue());
                }
                break;
            }
            // Goes back through the activity's OnBackPressedDispatcher, so any registered back
            // callbacks run before the default back behaviour.
            case 5: {
                ContactListFragment fragment = (ContactListFragment) this.target;
                Logger2 logger = ContactListFragment.LOG;
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 6:
                ((DevSettingsActivity) this.target).onBackPressed();
                break;
            // Hold button. The Checkable state is read after the toggle, so onHold is the new
            // state.
            case 7: {
                InAudioCallActivity activity = (InAudioCallActivity) this.target;
                Logger2 logger = InAudioCallActivity.LOG;
                View holdView = (View) activity.holdBindingLazy.getValue();
                boolean onHold = ((Checkable) holdView).isChecked();
                logger.info("Clicked 'Hold', now " + onHold);
                // The content description names the next action: while on hold it uses the unhold
                // text, otherwise the hold text.
                holdView.setContentDescription(activity.getString(onHold ? R.string.in_call_unhold_button_contdesc : R.string.in_call_hold_button_contdesc));
                // Toast pruning runs only when going on hold with an active call. An id of -1
                // means no active call, and it also skips the service request below.
                if (onHold && activity.activeCallId != -1) {
                    // Lost-cell and lost-Wi-Fi toasts survive the pruning; entries for every other
                    // event may be removed.
                    Set persistentEvents = ArraysKt.toSet(new CallEvent[]{CallEvent.LOST_CELL_CONNECTION, CallEvent.LOST_WIFI_CONNECTION});
                    TreeSet<InAudioCallActivity.ToastEntry> treeSet = activity.persistentToastEvents;
                    int callId = activity.activeCallId;
                    // An id of -2 covers every call, as the log says: matching events are removed
                    // whatever call id an entry carries.
                    if (callId == -2) {
                        logger.log(4, "Hide all call event toasts for all calls, except " + persistentEvents);
                        // Iterator.remove is used because removing from the TreeSet directly while
                        // iterating it would throw ConcurrentModificationException.
                        Iterator<InAudioCallActivity.ToastEntry> it = treeSet.iterator();
                        while (it.hasNext()) {
                            if (!persistentEvents.contains(it.next().event)) {
                                it.remove();
                            }
                        }
                    } else {
                        logger.log(4, "Hide all call event toasts for call with ID " + callId + ", except " + persistentEvents);
                        // Only this call's entries are touched. Example with id 7: an entry (7,
                        // other event) is removed, (7, LOST_WIFI_CONNECTION) is kept and (3, any
                        // event) is kept.
                        Iterator<InAudioCallActivity.ToastEntry> it = treeSet.iterator();
                        while (it.hasNext()) {
                            InAudioCallActivity.ToastEntry next = it.next();
                            if (next.callId == callId && !persistentEvents.contains(next.event)) {
                                it.remove();
                            }
                        }
                    }
                    // Refreshes the shown toast after the set has been pruned.
                    activity.updatePersistentToast();
                }
                // Sent for both hold and unhold whenever a call is active, carrying the call id
                // and the new hold state.
                if (activity.activeCallId != -1) {
                    Intent intent = new Intent(activity, AppService.class);
                    intent.setAction("com.cysadex.cp.DTAC_16383.call.CALL_HOLD");
                    intent.putExtra("CALL_ID", activity.activeCallId);
                    intent.putExtra("CALL_HOLD", onHold);
                    activity.startService(intent);
                }
                // The call type and the hold state (as on/off) go to the analytics tracker, and a
                // second record goes to the event logger.
                Pair[] properties = new Pair[2];
                properties[0] = new Pair<>("Type", io.sentry.android.core.a.e(activity.getCallType()));
                properties[1] = new Pair<>("Hold", DiagnosticUtils.onOff(onHold));
                activity.getAnalytics().events.track("User - Call - Hold", MapsKt.mapOf(properties));
                activity.getEventLogger().trackButton("Call hold", "Button selected", onHold, "Call type", activity.getCallTypeName());
                break;
            }
            case 8: {
                InVideoCallActivity activity = (InVideoCallActivity) this.target;
                Logger2 logger = InVideoCallActivity.log;
                // Camera handling is delegated to the activity with the clicked view.
                activity.onCameraClicked(v);
                break;
            }
            case 9: {
                LoginActivity activity = (LoginActivity) this.target;
                LoginActivity.log.info("Clicked Login using IDP: " + OpenIdProvider.MICROSOFT);
                // Login runs in a coroutine on the activity's lifecycle scope, which cancels it
                // when that lifecycle is destroyed; the click itself returns at once.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IdpLoginCoroutine(activity, null));
                break;
            }
            case 10: {
                // Floating action button whose effect depends on the currently shown tab.
                MainActivity activity = (MainActivity) this.target;
                Logger2 logger = MainActivity.LOG;
                // Ignore repeated taps within half a second.
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 500) {
                    // lastClickTime is updated only for accepted taps. With the last accepted tap
                    // at 1000 ms, a tap at 1300 is ignored and one at 1500 runs.
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    // Search is closed before any tab action, and it is closed even when there is
                    // no current tab.
                    activity.closeSearch();
                    MainScreenItem currentTabFragment = activity.currentTabItem();
                    if (currentTabFragment != null) {
                        String key = currentTabFragment.getId();
                        // String switch by hash then equals: the hash only narrows the candidates,
                        // and equals confirms CHAT, CONTACTS or PHONE_INBOX_FAXES_CALLLOG. Any
                        // other id does nothing.
                        int hashCode = key.hashCode();
                        if (hashCode != 2067288) {
                            if (hashCode != 215175251) {
                                if (hashCode == 788953512 && key.equals("PHONE_INBOX_FAXES_CALLLOG")) {
                                    logger.info("Clicked 'Dialer' button");
                                    DialerFragment dialerFragment = new DialerFragment();
                                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                    // The dialer replaces the coordinator's content and joins the
                                    // back stack, so back removes it. commitAllowingStateLoss
                                    // commits even after state has been saved, where commit would
                                    // throw, but the change can be lost on restore.
                                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                    transaction.replace(R.id.activity_main_coordinator, dialerFragment, null);
                                    transaction.addToBackStack("");
                                    transaction.commitAllowingStateLoss();
                                    MainBinding binding = activity.binding();
                                    // Reconfigures the toolbar for the dialer: the spinner becomes
                                    // GONE (8), the title is set, the logo is cleared and the
                                    // navigation icon is shown.
                                    MaxToolbar newChatToolbar = binding.toolbar;
                                    binding.toolbarSpinner.setVisibility(8);
                                    newChatToolbar.setTitle(R.string.dialer_toolbar_title);
                                    newChatToolbar.setLogo(null);
                                    newChatToolbar.showNavigationIcon();
                                    Integer paddingDp = 12;
                                    // Adds 12 dp of right padding, converted to pixels.
                                    newChatToolbar.setPadding(0, 0, DimensionUtils.dpToPx(paddingDp, 1), 0);
                                    // A navigation tap is then handled by
                                    // MainActivityClickListener kind 0 on the same activity.
                                    newChatToolbar.setNavigationOnClickListener(new MainActivityClickListener(activity, 0));
                                    // The warning text becomes VISIBLE (0) and the call history
                                    // title GONE (8).
                                    binding.dialpadWarningText.setVisibility(0);
                                    binding.callHistoryTitle.setVisibility(8);
                                    Logger2 featureLog = FeatureFlag2.LOG;
                                    ScreenName screenName = ScreenName.KEYPAD_DIALER;
                                    activity.getAnalytics().trackScreen(screenName);
                                    // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which
                                    // hides the pager and its children from accessibility services
                                    // while the dialer covers it.
                                    activity.binding().pager.setImportantForAccessibility(4);
                                }
                            } else if (key.equals("CONTACTS")) {
                                logger.info("Clicked 'Add Contact' button");
                                activity.addNewContact();
                            }
                        } else if (key.equals("CHAT")) {
                            logger.info("Clicked 'New Chat' button");
                            activity.startActivity(new Intent(activity, IMNewActivity.class));
                        }
                    }
                }
                break;
            }
            // Case 11 (the material date picker's header toggle, an R8-merged library lambda reading its
            // private fields) is dropped: the served MaterialDatePicker handles its own toggle.
            case 12: {
                PasswordChanger fragment = (PasswordChanger) this.target;
                PasswordChanger.LOG.info("Clicked app orientation button");
                PasswordChanger.OrientationOption lockedToLandscape = PasswordChanger.OrientationOption.LOCK_TO_LANDSCAPE;
                PasswordChanger.OrientationOption lockedToPortrait = PasswordChanger.OrientationOption.LOCK_TO_PORTRAIT;
                PasswordChanger.OrientationOption askWhenRotating = PasswordChanger.OrientationOption.ASK_WHEN_ROTATING;
                // The dialog offers three options in fixed order: landscape, portrait, then ask
                // when rotating.
                MaterialDialogItem[] dialogItems = new MaterialDialogItem[3];
                dialogItems[0] = new MaterialDialogItem<>(fragment.getString(R.string.settings_orientation_lock_to_landscape), lockedToLandscape, null);
                dialogItems[1] = new MaterialDialogItem<>(fragment.getString(R.string.settings_orientation_lock_to_portrait), lockedToPortrait, null);
                dialogItems[2] = new MaterialDialogItem<>(fragment.getString(R.string.settings_orientation_ask_when_rotating), askWhenRotating, null);
                List items = CollectionsKt.listOf(dialogItems);
                OrientationListener.ScreenOrientation currentScreenOrientation = fragment.getPrefs().getScreenOrientation();
                FragmentActivity hostActivity = fragment.getHostActivity();
                // Preselection: LockedOrientationKey false gives ask; true with LANDSCAPE or
                // REVERSE_LANDSCAPE gives landscape; true with any other orientation gives
                // portrait. For example, locked with PORTRAIT preselects index 1.
                PasswordChanger.OrientationOption selected = lockedToLandscape;
                if (!fragment.getPrefs().getBoolean("LockedOrientationKey", false)) {
                    selected = askWhenRotating;
                } else if (currentScreenOrientation != OrientationListener.ScreenOrientation.LANDSCAPE && currentScreenOrientation != OrientationListener.ScreenOrientation.REVERSE_LANDSCAPE) {
                    selected = lockedToPortrait;
                }
                io.sentry.android.core.j onDismiss = new io.sentry.android.core.j(fragment, 8);
                // Labels are copied in list order, so position i in the dialog matches
                // items.get(i).
                int size = items.size();
                CharSequence[] charSequenceArr = new CharSequence[size];
                for (int i = 0; i < size; i++) {
                    charSequenceArr[i] = ((MaterialDialogItem) items.get(i)).itemText;
                }
                // Finds the preselected option by equality on its type. The index stays -1 if
                // nothing matches, which setSingleChoiceItems treats as no checked item.
                int selectedPosition = -1;
                int index = 0;
                for (MaterialDialogItem materialDialogItem : (List<MaterialDialogItem>) items) {
                    if (Intrinsics.areEqual(materialDialogItem.type, selected)) {
                        selectedPosition = index;
                        break;
                    }
                    index++;
                }
                // The choice listener and the OK listener receive this one holder, so an index
                // stored by one is visible to the other; it starts at the preselected position.
                Ref.IntRef selectedIndex = new Ref.IntRef();
                selectedIndex.element = selectedPosition;
                // Wrapping the activity in a ContextThemeWrapper applies SingleChoiceDialogStyle
                // to this dialog only.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(hostActivity, R.style.SingleChoiceDialogStyle));
                builder.setTitle(R.string.settings_app_orientation_title);
                builder.setSingleChoiceItems(charSequenceArr, selectedPosition, new DialogClickListener(items, selectedIndex, 1));
                // The OK listener also receives onDismiss, built from the fragment above.
                builder.setPositiveButton(R.string.global_OK, new FewerArgs(items, selectedIndex, onDismiss));
                builder.setNegativeButton(R.string.global_Cancel, new DialogButtonListener(4));
                DialogKeyListener keyListener = new DialogKeyListener();
                builder.setOnKeyListener(keyListener);
                builder.create().show();
                break;
            }
            case 13: {
                MeetingCallsSettingsFragment fragment = (MeetingCallsSettingsFragment) this.target;
                KProperty<Object>[] properties = MeetingCallsSettingsFragment.delegates;
                // Records the settings page visit before opening the call groups screen.
                Analytics.logEvent(fragment.getEventLogger(), "Settings page opened", "Settings page", "Call groups");
                MeetingCallsSettingsFragment.LOG.info("Clicked on Call Groups");
                fragment.startActivity(new Intent(fragment.getActivity(), CallGroupsActivity.class));
                break;
            }
            default: {
                TextSenderFragment fragment = (TextSenderFragment) this.target;
                TextSenderFragment.LOG.info("Clicked the IM/SMS picker");
                ArrayList arrayList = new ArrayList();
                // Each participant whose value has no "@" becomes an SMS recipient, with the entry
                // key passed as room id; values containing "@" are skipped. For example, 5551234
                // is added and name@host is not. A null map adds none.
                Map<String, String> map = fragment.participantMap;
                if (map != null) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String roomId = entry.getKey();
                        String phoneNumber = entry.getValue();
                        if (!StringsKt.contains(phoneNumber, "@", false)) {
                            arrayList.add(IMRecipient.CREATOR.createSmsWithPrefix(null, phoneNumber, roomId));
                        }
                    }
                }
                String conversationJid = fragment.conversationJid;
                // The conversation id, when set, is appended last as the only non-SMS recipient.
                if (conversationJid != null) {
                    IMRecipient.CREATOR companion = IMRecipient.CREATOR;
                    arrayList.add(IMRecipient.CREATOR.createNonSms(null, conversationJid));
                }
                RecipientPickerDialogFragment recipientPickerDialogFragment = new RecipientPickerDialogFragment();
                Bundle bundle = new Bundle(1);
                // The list is passed as fragment arguments under potential_recipients, so it is
                // restored if the picker fragment is recreated.
                bundle.putParcelableArrayList("potential_recipients", new ArrayList<>(arrayList));
                recipientPickerDialogFragment.setArguments(bundle);
                // The picker can reach this fragment both through its callback field and as its
                // target fragment with request code 0.
                recipientPickerDialogFragment.callback = fragment;
                recipientPickerDialogFragment.setTargetFragment(fragment, 0);
                // Shown through the parent fragment manager under the tag recipient_picker.
                recipientPickerDialogFragment.show(fragment.getParentFragmentManager(), "recipient_picker");
                break;
            }
        }
    }
}
