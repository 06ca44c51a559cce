/*
 * Dispatches a view click to one of twelve actions chosen by kind, with target as the object the
 * action works on. Each case casts target to the type it expects, so a kind paired with the wrong
 * target fails with ClassCastException only when the view is clicked. Kinds 0 to 10 each have a
 * case, and any other value falls to the mobile-number entry action. Case 1 and the default case
 * fetch collaborators from Koin, using the object's own scope when it is a KoinScopeComponent and
 * the global root scope otherwise.
 */
package max;

import kotlin.NoWhenBranchMatchedException;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;


import com.cysadex.call.frontend.CallUiState;
import com.cysadex.call.frontend.CallHelper;
import com.cysadex.call.frontend.DialerFragment;
import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.contacts.frontend.ContactsListFragment;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.IMNewActivity;
import com.cysadex.login.changepassword.ChangeExpiredPasswordActivity;
import com.cysadex.login.frontend.LoginFlowActivity;
import com.cysadex.login.frontend.LoginStateHolder;
import com.cysadex.main.frontend.MainActivity;
import com.cysadex.settings.frontend.CallingModeActivity;
import com.cysadex.settings.frontend.CallingModeAdvancedOptionsActivity;
import com.cysadex.settings.frontend.LearnMoreCallbackActivity;
import com.cysadex.tutorial.frontend.MobileNumberEntryActivity;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;
import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.cysadex.vm.frontend.ForwardVoicemailUiModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function0;

public final class ClickHandler7 implements View.OnClickListener {
    /**
     * Selects the case in onClick; values outside 0 to 10 run the default case.
     */
    public final int kind;
    public final Object target;

    public ClickHandler7(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Only case 0 uses i, as the pre-checked row of the audio route list; it stays 0 when no
        // other row is chosen.
        int i = 0;
        switch (kind) {
            case 0: {
                InCallActivity activity = ((CallUiState) target).activity;
                InCallActivity.LOG5.debug("Audio Route clicked");
                // Wrapping the activity in the dialogRadioButtons theme styles the dialog's radio
                // rows.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.dialogRadioButtons));
                AudioRoute audioRoute = activity.getAudioRouteManager().currentRoute;
                int routeCase;
                // A null current route maps to -1, which skips the row choice below and leaves row
                // 0 checked.
                if (audioRoute == null) {
                    routeCase = -1;
                } else {
                    routeCase = new int[] {2, 3, 1}[audioRoute.ordinal()]; // the switch map: BLUETOOTH 1, EARPIECE 2, SPEAKER 3, so rows are those DialogClickHandler3 reads (0 earpiece, 1 speaker, 2 Bluetooth)
                }
                // Pick the pre-selected row of the audio_routes list for the current route
                if (routeCase != -1) {
                    // Trace: ordinal 0 maps to 2 and keeps row 0, ordinal 1 maps to 3 and checks
                    // row 1, ordinal 2 maps to 1 and checks row 2. The table only yields 1, 2 or
                    // 3, and an ordinal of 3 or more throws ArrayIndexOutOfBoundsException at the
                    // lookup, so the throw below is not reached from it.
                    if (routeCase == 1) {
                        i = 2;
                    } else if (routeCase != 2) {
                        if (routeCase != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                        i = 1;
                    }
                }
                builder.setTitle(R.string.audio_route);
                // Row taps go to DialogClickHandler3 with kind 3, which receives the index of the
                // tapped row.
                DialogClickHandler3 dialogClickHandler3 = new DialogClickHandler3(activity, 3);
                // Makes row i the checked row of a single-choice list.
                builder.setSingleChoiceItems(builder.getContext().getResources().getTextArray(R.array.audio_routes), i, dialogClickHandler3);
                builder.setNegativeButton(R.string.global_Cancel, new DismissAction(1));
                builder.create().show();
                return;
            }
            case 1: {
                CallingModeActivity activity2 = (CallingModeActivity) target;
                Logger3 logger3 = new Logger3(CallingModeActivity.class);
                CallSettingsBinding binding = activity2.getBinding();
                // isChecked already reflects the click's own toggle, so enabled is the state the
                // user chose, and the offline path below undoes it with !enabled.
                boolean enabled = binding.overrideCellNumber.isChecked();
                logger3.debug("Chose to " + (enabled ? "enable" : "disable") + " 'Override cell number' setting");
                // The change is sent only with a network connection, in a coroutine on the
                // activity's lifecycle scope, so it is cancelled if the activity is destroyed
                // first.
                if (((NetworkRepository) ((Object) activity2 instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) activity2).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null)).isConnected()) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallingModeOverrideCoroutine(activity2, enabled, null));
                    return;
                }
                logger3.log(4, "Ignore override cell number state change as user has no internet connection");
                // Offline, the switch is put back to its state before the click, an error message
                // is shown, and the attempted change is logged with a network error.
                binding.overrideCellNumber.setChecked(!enabled);
                activity2.getRingtonePlayer().show(R.string.network_error_generic);
                CallSettingsViewModel viewModel = activity2.getViewModel();
                Scope scope;
                if ((Object) viewModel instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) viewModel).getScope();
                } else {
                    scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                }
                ((AdditionalIdentitiesRepository) scope.get(Reflection.getOrCreateKotlinClass(AdditionalIdentitiesRepository.class), null, null)).logCallerIdChange(enabled, SyncError.NetworkError.INSTANCE);
                return;
            }
            case 2: {
                CallingModeAdvancedOptionsActivity callingModeAdvancedOptionsActivity = (CallingModeAdvancedOptionsActivity) target;
                // getClass() throws NullPointerException here when target is null, before any
                // logging.
                callingModeAdvancedOptionsActivity.getClass();
                Logger3 logger32 = new Logger3(CallingModeAdvancedOptionsActivity.class);
                logger32.debug("Clicked 'Learn More'");
                Intent intent = new Intent(callingModeAdvancedOptionsActivity, (Class<?>) LearnMoreCallbackActivity.class);
                callingModeAdvancedOptionsActivity.startActivity(intent);
                return;
            }
            case 3: {
                ChangeExpiredPasswordActivity changeExpiredPasswordActivity = (ChangeExpiredPasswordActivity) target;
                Logger3 logger33 = ChangeExpiredPasswordActivity.logger;
                changeExpiredPasswordActivity.setNewPassword();
                return;
            }
            case 4: {
                DialerFragment dialerFragment = (DialerFragment) target;
                DialerFragment.log.debug("Clicked Delete button");
                // 67 is KeyEvent.KEYCODE_DEL, so the dialer handles the click as a delete key
                // press on the clicked view.
                dialerFragment.pressKey(view, 67);
                return;
            }
            case 5: {
                ((Function0) target).invoke();
                return;
            }
            case 6: {
                ForwardVoicemailAsVoicemailActivity forwardVoicemailAsVoicemailActivity = (ForwardVoicemailAsVoicemailActivity) target;
                Logger3 logger34 = new Logger3(ForwardVoicemailAsVoicemailActivity.class);
                // The log reads the state before the toggle, so it reports the value the checkbox
                // is being set to.
                if (!forwardVoicemailAsVoicemailActivity.getUiState().optionsState.isPrivate) {
                    logger34.debug("Clicked 'Private' checkbox - set to checked");
                } else {
                    logger34.debug("Clicked 'Private' checkbox - set to unchecked");
                }
                ForwardVoicemailCoroutineController forwardVoicemailCoroutineController = forwardVoicemailAsVoicemailActivity.viewModel;
                // The click needs a view model; without one, Intrinsics.d is called and null is thrown.
                if (forwardVoicemailCoroutineController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ForwardVoicemailUiModel.OptionsUiModel optionsUiModel = forwardVoicemailCoroutineController.state.optionsState;
                // Mask 1 keeps the first options field and replaces isPrivate with its negation.
                ForwardVoicemailUiModel.OptionsUiModel newOptions = ForwardVoicemailUiModel.OptionsUiModel.copy$default(optionsUiModel, false, !optionsUiModel.isPrivate, 1);
                // Mask 27, binary 11011, keeps the first, second, fourth and fifth fields of the
                // state and replaces only the third, the options; the field is updated before it
                // is published.
                ForwardVoicemailUiModel newState = forwardVoicemailCoroutineController.state = ForwardVoicemailUiModel.copy$default(forwardVoicemailCoroutineController.state, null, null, newOptions, false, false, 27);
                // Publishing through mutableState lets observers of it see the new state.
                forwardVoicemailCoroutineController.mutableState.setValue(newState);
                return;
            }
            case 7: {
                ((IMNewActivity) target).getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 8: {
                ((InVideoCallActivity) target).onSwitchCallClicked();
                return;
            }
            case 9: {
                MainActivity mainActivity = (MainActivity) target;
                Logger3 logger35 = MainActivity.LOG;
                MainBinding binding2 = mainActivity.binding();
                MainActivity.LOG.debug("Clicked 'Search contacts' button");
                MainBinding binding3 = mainActivity.binding();
                // 8 is View.GONE and 0 is View.VISIBLE: the profile image, toolbar and bottom
                // navigation are hidden while the search toolbar is shown.
                binding3.profileImageToolbar.setVisibility(8);
                binding3.contactsSearchToolbar.getRoot().setVisibility(0);
                binding3.toolbar.setVisibility(8);
                binding3.bottomNavigationView.setVisibility(8);
                // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes instead of being covered
                // when the keyboard opens.
                mainActivity.getWindow().setSoftInputMode(16);
                ContactsSearchToolbarBinding searchBar = binding2.contactsSearchToolbar;
                // Focus and keyboard are posted to run after this click is handled, once the
                // search toolbar has been made visible.
                searchBar.searchEditText.post(() -> { searchBar.searchEditText.requestFocus(); InputMethodUtils.showKeyboard(searchBar.searchEditText); });
                // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, hiding the profile image
                // and its children from accessibility services while searching.
                binding2.profileImageToolbar.setImportantForAccessibility(4);
                ContactsListFragment contactsFragment = mainActivity.contactsFragment();
                // The contacts fragment can be absent; then only the toolbar changes happen.
                if (contactsFragment != null) {
                    contactsFragment.setSearchMode(true);
                    return;
                }
                return;
            }
            case 10: {
                MessageListFragment messageListFragment = (MessageListFragment) target;
                MessageListFragment.LOG.debug("Clicked 'initialize mailbox' button");
                String accessNumber = AppPrefs.getString2("access number");
                // Without a stored access number the click does nothing; otherwise the analytics
                // event and action record are written before the call is started.
                if (accessNumber != null) {
                    messageListFragment.getAnalytics().tracker.logEvent("User - Messages - Call to initialize", null);
                    messageListFragment.getActionRecorder().record("VM call to initialize");
                    CallHelper callHelper = messageListFragment.callHelper;
                    // A missing callHelper makes Intrinsics.d be called and null be thrown.
                    if (callHelper != null) {
                        // The access number is formatted with the settings before dialing, and the
                        // call is tagged Voicemail and INITVM.
                        callHelper.startCallFromActivity(ContactFieldDecoder.format(messageListFragment.getSettingsHelper(), accessNumber), "Voicemail", messageListFragment.getScreenName(), "INITVM", messageListFragment, true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("callHelper");
                        throw null;
                    }
                }
                return;
            }
            default: {
                MobileNumberEntryActivity mobileNumberEntryActivity = (MobileNumberEntryActivity) target;
                Logger3 logger36 = new Logger3(MobileNumberEntryActivity.class);
                logger36.debug("Clicked to continue to next screen");
                // The entered text is stored on the activity and reused for the log, the analytics
                // label and the preference below.
                String mobileNumber = mobileNumberEntryActivity.mobileNumber = String.valueOf(mobileNumberEntryActivity.getBinding().mobileNumberEditText.getText());
                LogRedactor.INSTANCE.getClass();
                io.sentry.android.core.u0.k("Store mobile number: ", LogRedactor.redactValue(mobileNumber), logger36, 4);
                // An empty entry is reported as Nothing and any other as Number, so the analytics
                // event gets only this label, not the number.
                String entered = mobileNumberEntryActivity.mobileNumber.length() > 0 ? "Number" : "Nothing";
                Analytics.logEvent(mobileNumberEntryActivity.getAnalytics(), "Mobile number entry shown", "Entered", entered);
                AppPrefs appPrefs = AppPrefs.INSTANCE;
                // The number is saved even when empty, and the flag records that the entry screen
                // was shown.
                appPrefs.putStringIn("mobilenumber", mobileNumberEntryActivity.mobileNumber, true);
                appPrefs.putBoolean2("com.cysadex.cp.DTAC_16383.CellEntryDisplayed", true);
                // Only during app initialization does the login flow continue, at the BUSINESS_SIM
                // step; the activity finishes either way.
                if (mobileNumberEntryActivity.isAppInitialization) {
                    ((LoginStateHolder) ((Object) mobileNumberEntryActivity instanceof KoinScopeComponent
                            ? ((KoinScopeComponent) (Object) mobileNumberEntryActivity).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(LoginStateHolder.class), null, null))
                            .continueLogin(mobileNumberEntryActivity, LoginFlowActivity.Step.BUSINESS_SIM, null);
                }
                mobileNumberEntryActivity.finish();
                return;
            }
        }
    }
}
