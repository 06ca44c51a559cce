/*
 * A single View.OnClickListener that serves many screens by fixing, per instance, an integer kind
 * and a target object, then switching on kind when a click arrives to cast target to the expected
 * type and run that screen's action. The actions include opening contact search, uplifting a call
 * to a meeting, sending an SMS from call history, opening settings or help screens, toggling the
 * call keypad, calling the helpdesk, going back, requesting a password reset, finishing an
 * activity and opening NFC settings. Any Throwable raised inside, checked or not, is rethrown
 * unchanged through sneakyThrow, so onClick needs no throws clause.
 */
package max;

import androidx.activity.ComponentActivity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import androidx.viewpager.widget.PagerAdapter;

import com.cysadex.call.frontend.AddCallActivity;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.call.frontend.CallUiState;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.contacts.frontend.ContactsListFragment;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.PresenceStatus;
import com.cysadex.im.RosterRepository;
import com.cysadex.im.frontend.IMRecipient;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.login.frontend.PasswordResetActivity;
import com.cysadex.rating.frontend.RatingActivity;
import com.cysadex.settings.frontend.CallingModeActivity;
import com.cysadex.settings.frontend.LearnMoreCellularActivity;
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.java.KoinJavaComponent;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Each instance is bound to one action at construction: kind picks the switch branch, and target
 * must be of the type that branch casts to, or onClick fails with ClassCastException.
 */
public final class ClickHandler5 implements View.OnClickListener {
    /**
     * Values 0 to 10 select named branches; any other value, negatives included, falls to the
     * default branch, which treats target as a YubiKeyPromptActivity.
     */
    public final int kind;
    public final Object target;

    /**
     * The binder argument is not stored; this constructor only fixes kind to 7, the helpdesk-call
     * branch for a LoginActivity target.
     */
    public ClickHandler5(LoginActivity target, LoginFieldsBinder binder) {
        super();
        kind = 7;
        this.target = target;
    }
    public ClickHandler5(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        try {
        switch (kind) {
            case 0:
            {
                AddCallActivity activity = (AddCallActivity) target;

                MainLayoutBinding binding = activity.getBinding();
                AddCallActivity.logger3.info("Clicked 'Search contacts' button");

                // Shows the search bar and hides the toolbar and bottom navigation so the search
                // field takes their place before it gets focus.
                MainLayoutBinding bottomNavigation = activity.getBinding();
                bottomNavigation.searchFromListToolbar.getSearchBar().setVisibility(View.VISIBLE);
                bottomNavigation.toolbar.setVisibility(View.GONE);
                binding.bottomNav.setVisibility(View.GONE);

                View searchField = binding.searchFromListToolbar.searchText;
                // Focus is requested before the keyboard is shown so the input method attaches to
                // the search field.
                searchField.requestFocus();
                InputMethodUtils.showKeyboard(searchField);

                PagerAdapter adapter = activity.getBinding().viewPager.getAdapter();
                TabsAdapter accessAdapter = null;
                if (adapter instanceof TabsAdapter) {
                    accessAdapter = (TabsAdapter) adapter;
                }

                // Search mode is switched on only when the pager holds a TabsAdapter that
                // currently has a contacts list fragment.
                ContactsListFragment fragment =
                        accessAdapter != null ? accessAdapter.findFragment(ContactsListFragment.class) : null;

                if (fragment != null) {
                    fragment.setSearchMode(true);
                }
                return;
            }
            case 1:
            {
                InCallActivity activity;
                // The target is a CallUiState; the activity it holds supplies every value the
                // uplift checks below read.
                activity = ((CallUiState) target).activity;

                InCallActivity.LOG5.info("Clicked 'Uplift to Meeting'");
                // Checks run in order and the first failure logs at level 5, shows its own toast
                // and stops: no meeting manager, an uplift started under five minutes ago, IM
                // unavailable, no chat address, no presence, a held call, a merged call, or the
                // contact not available and online.
                if (KoinJavaComponent.<ImProvider>get(ImProvider.class).getMeetingManager() == null) {
                    InCallActivity.LOG5.log(5, "Unable to uplift as meeting interface is null");
                    activity.getToastNotifier().showToast(R.string.call_uplift_failed_no_sdk);
                } else {
                    long now = SystemClock.elapsedRealtime();
                    // Example: with startTime 1,000,000 ms a click at 1,200,000 is ignored, being
                    // below 1,300,000, while one at 1,300,000 proceeds; a startTime of 0 or less
                    // never blocks. startTime must be on the elapsedRealtime clock for this to
                    // hold.
                    long callStartTime = activity.startTime;
                    // An uplift attempt is treated as in progress for five minutes
                    if (now < 300000L + callStartTime && callStartTime > 0) {
                        String msg = "Ignore uplift as uplift already in progress since " + callStartTime;
                        InCallActivity.LOG5.log(5, msg);
                    } else {
                        ImFrontend imFrontend;
                        // ImFrontend comes from the activity's own Koin scope when it is a
                        // KoinScopeComponent, otherwise from the global root scope;
                        // RosterRepository below is resolved the same way.
                        if ((Object) activity instanceof KoinScopeComponent) {
                            imFrontend = (ImFrontend) ((KoinScopeComponent) (Object) activity)
                                    .getScope().get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
                        } else {
                            imFrontend = (ImFrontend) ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry()
                                    .getRootScope()).get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
                        }

                        if (!imFrontend.isImAvailable(true)) {
                            InCallActivity.LOG5.log(5, "Can't uplift as not signed into IM");
                            activity.getToastNotifier().showToast(R.string.call_uplift_failed_sign_in);
                        } else {
                            String chatAddress = activity.chatAddress;
                            if (chatAddress == null) {
                                InCallActivity.LOG5.log(5, "Can't uplift as no IM address");
                                activity.getToastNotifier().showToast(R.string.call_uplift_failed_im_contact);
                            }
                            else {
                                RosterRepository rosterRepo;
                                if ((Object) activity instanceof KoinScopeComponent) {
                                    rosterRepo = (RosterRepository) ((KoinScopeComponent) (Object) activity)
                                            .getScope()
                                            .get(Reflection.getOrCreateKotlinClass(RosterRepository.class),
                                                    null, null);
                                } else {
                                    rosterRepo = (RosterRepository) ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                            .get(Reflection.getOrCreateKotlinClass(RosterRepository.class), null, null);
                                }
                                // Presence is looked up by the chat address just checked to be
                                // non-null.
                                PresenceStatus imPresence = rosterRepo.getPresence(activity.chatAddress);
                                if (imPresence == null) {
                                    chatAddress = activity.chatAddress;
                                    InCallActivity.LOG5.log(5,
                                            "Can't uplift as no presence for " + LogRedactor.redactValue(chatAddress));
                                    activity.getToastNotifier().showToast(R.string.call_uplift_failed_im_contact);
                                } else if (imPresence.isAvailable() && imPresence.online) {
                                    if (activity.heldCallId != -1) {
                                        InCallActivity.LOG5.log(5, "Can't uplift as there is a held call");
                                        activity.getToastNotifier().showToast(R.string.call_uplift_failed_held_call);
                                    } else if (activity.mergedCallId != -1) {
                                        InCallActivity.LOG5.log(5, "Can't uplift as there is a merged call");
                                        activity.getToastNotifier().showToast(R.string.call_uplift_failed_merged_call);
                                    } else {
                                        // When the keyguard is locked, the DispatchingThunk and
                                        // the uplift action are handed to KeyguardDismissHandler
                                        // along with the dismiss request; when unlocked, the
                                        // action runs at once.
                                        KeyguardManager keyguardManager = activity.getKeyguardManager();

                                        DispatchingThunk function = new DispatchingThunk(activity, 7);
                                        CallActivityAction action = new CallActivityAction(activity, 0);

                                        if (keyguardManager.isKeyguardLocked()) {
                                            keyguardManager.requestDismissKeyguard(activity, new KeyguardDismissHandler(function, action));
                                        } else {
                                            action.invoke();
                                        }
                                    }
                                } else {
                                    chatAddress = activity.chatAddress;
                                    io.sentry.android.core.t0.h("Can't uplift as contact (",
                                            LogRedactor.redactValue(chatAddress), ") is not online",
                                            InCallActivity.LOG5, 5);

                                    ToastDisplay notifier = activity.getToastNotifier();
                                    String contactName = activity.contactName;
                                    // A null contact name becomes an empty string so the formatted
                                    // toast always gets its argument.
                                    if (contactName == null) {
                                        contactName = "";
                                    }

                                    notifier.show(R.string.call_uplift_failed_contact_offline, contactName);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 2:
            {
                CallLogAdapter adapter = (CallLogAdapter) target;

                // The clicked view's tag must be a CallLogAdapter.ViewHolder; any other tag leaves
                // holder null, and reading its position then throws NullPointerException.
                Object tagObject = view.getTag();
                CallLogAdapter.ViewHolder holder = tagObject instanceof CallLogAdapter.ViewHolder
                        ? (CallLogAdapter.ViewHolder) tagObject : null;

                int position = holder.position;

                CallListEntry entry = (CallListEntry) adapter.getItem(position);
                String toNumber = entry.number;
                // Builds a one-element list holding an SMS recipient for the entry's number,
                // created with null as its first argument.
                ArrayList<IMRecipient> recipientList = new ArrayList<>();
                IMRecipient recipient =
                        IMRecipient.CREATOR.createSms(null, toNumber);

                recipientList.add(recipient);

                // runBlocking holds the click thread until CallLogContactIdCoroutine yields a
                // contact id for the list; an InterruptedException from it reaches the catch at
                // the end.
                String contactId = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2) (scope, continuation) -> new CallLogContactIdCoroutine(recipientList).invoke((kotlin.coroutines.Continuation) continuation));

                ((SmsLauncher) ((ValueHolder2) adapter.smsAvailabilityProvider).getValue()).sendSms(
                        contactId,
                        toNumber,
                        ScreenName.CALL_HISTORY
                );
                return;
            }
            case 3:
            {
                CallingModeActivity activity = (CallingModeActivity) target;

                new Logger3(CallingModeActivity.class).info("Clicked 'Learn More'");
                activity.startActivity(new Intent((Context) activity, LearnMoreCellularActivity.class));
                // break rather than return; nothing follows the switch inside the try, so the
                // effect is the same.
                break;
            }
            case 4:
                ((ClickAction) target).perform();
                return;
            case 5:
                {
                // Declared as InCallActivity but cast to InAudioCallActivity, so a target of any
                // other InCallActivity subtype fails the cast.
                InCallActivity activity = (InAudioCallActivity) target;

                activity.onSwitchCallClicked();
                return;
            }
            case 6:
                {
                    InVideoCallActivity activity = (InVideoCallActivity) target;
                    // visibleChanged is true when the keypad popup is not showing, so each click
                    // toggles it; the new state is logged to analytics and the log, then applied,
                    // and the hangup overlay is hidden either way.
                    boolean visibleChanged = !activity.getKeypadPopup().isShowing();

                    AnalyticsLogger analytics = activity.getAnalyticsLogger();
                    String analyticsName = activity.getCallTypeName();

                    analytics.logEvent("Call keypad",
                            "Button selected", visibleChanged, "Call type", analyticsName);

                    InVideoCallActivity.log.info("Clicked 'Keypad', showing " + visibleChanged);
                    activity.setCallKeypadVisible(visibleChanged, true);
                    activity.getHangupBinding().overlay.setVisibility(View.INVISIBLE);
                return;
            }
            case 7:
                {
                    LoginActivity activity = (LoginActivity) target;

                    LoginActivity.log.info("Clicked on link to call helpdesk");

                    AnalyticsLogger analytics = activity.getLoginAnalytics().getAnalyticsLogger();
                    // Only the class name of LoginFieldsBinder is recorded under the "Using" key,
                    // not any binder instance.
                    String binderName = LoginFieldsBinder.class.getName();

                    AnalyticsLogger.logEventWithDefaults(analytics,
                            "Called helpdesk", "Using", binderName);

                    activity.getLoginAnalytics().tracker.track("User - Account - Call helpdesk", null);

                    PhoneCallHelper phoneCallHelper = activity.getTelephony();
                    BrandConfig branding = activity.getBranding();
                    // The helpdesk number comes from the brand resources and is dialled through
                    // the activity's telephony helper, with null for the last two arguments.
                    String helpdeskNumber = branding.resources.getString(R.string.BRAND_HELPDESK_NUMBER);
                    phoneCallHelper.placeCall((Context) activity, helpdeskNumber, null, null);
                    return;
                }
            case 8:
                {
                ComponentActivity owner = (ComponentActivity) target;

                // Going through the dispatcher lets any registered back callbacks run before
                // default back handling.
                owner.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 9:
                {
                PasswordResetActivity activity = (PasswordResetActivity) target;

                PasswordResetActivity.LOG.info("Clicked the request reset button - sending password reset email request");
                activity.requestResetLinkViaEmail();
                return;
            }
            case 10:
                (((RatingActivity) target)).finish();
                return;
            default:
        {
                Context context = (YubiKeyPromptActivity) target;

                // This is the Settings.ACTION_NFC_SETTINGS action string, which opens the system
                // NFC settings screen.
                Intent nfcSettings = new Intent("android.settings.NFC_SETTINGS");
                context.startActivity(nfcSettings);
        }
        }
        } catch (Throwable thrown) {
            // Checked exceptions of the Kotlin calls (runBlocking's InterruptedException) leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this throws the original Throwable unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
