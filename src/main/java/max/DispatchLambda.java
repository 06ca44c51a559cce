/*
 * A one-argument callback whose kind, fixed at construction, picks one of fourteen branches in
 * invoke; each branch casts target and the argument to its own types. The branches start Koin for
 * the app and change a call group's login status. Others match contact data to an account, build
 * the contact search LiveData, or recolour the dialer input. The rest switch the active call
 * forwarding profile, track an SSL pinning issue, or set settings visibility. Kinds without their
 * own case go to the default branch, which forwards text to the call manager. The second
 * constructor always uses kind 8, which completes the deferred it was given.
 */
package max;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysadex.call.frontend.DialerFragment;
import com.cysadex.call.frontend.CallHelper;
import com.cysadex.global.App;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.settings.frontend.SettingsView;
import com.cysadex.contacts.frontend.FavouritesFragment;
import com.cysadex.settings.mlhg.callgroups.CallGroupsActivity;
import com.cysadex.settings.mlhg.callgroups.CallGroupsViewModel;
import com.cysadex.settings.mlhg.callgroups.ChangeLoggedInStatusCoroutineKt;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.KoinApplication;
import org.koin.android.ext.koin.KoinExtKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.reflect.KProperty;
import androidx.lifecycle.LiveData;
import kotlin.text.StringsKt;
import kotlin.text.CharsKt;
import androidx.lifecycle.Transformations;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.CompletableDeferred;

public final class DispatchLambda implements Function1 {
    /**
     * Only 0 through 12 have their own case; every other value reaches the default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchLambda(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Sets kind 8, so invoke completes holder; only holder is stored.
     */
    public DispatchLambda(CompletableDeferred holder, Object listener) {
        this.kind = 8;
        this.target = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // mobileIdentity serves kind 6, and status serves kinds 6 and 12. In kind 12, the status
        // value 0 is the shown visibility.
        int mobileIdentity = 2;
        String accountName = null;
        int status = 0;
        switch (kind) {
            case 0:
                {
                    App app = (App) this.target;
                    KoinApplication scope = (KoinApplication) obj;
                    Logger3 log = App.LOG;
                    // The app's start: the Android context first, then the app module.
                    KoinExtKt.androidContext(scope, app);
                    scope.modules(AppModule2.MODULE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    CallGroupsActivity activity = (CallGroupsActivity) this.target;
                    CallGroupsViewModel.MlhgUiModel group = (CallGroupsViewModel.MlhgUiModel) obj;
                    // Logs the target state, the inverse of the group's current isLoggedIn, then
                    // asks the view model to change it.
                    CallGroupsActivity.LOG.info("Clicked Change login status to " + !group.isLoggedIn);
                    CallGroupsViewModel viewModel = activity.getViewModel();
                    ChangeLoggedInStatusCoroutineKt.changeLoggedInStatus(viewModel, group);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    RawContact contact = (RawContact) this.target;
                    String firstField = ((ContactData) obj).data[0];
                    // A null contact leaves accountName null, so the result is true only if the
                    // data's first field is also null.
                    if (contact != null) {
                        accountName = contact.accountName();
                    }
                    return Intrinsics.areEqual(firstField, accountName);
                }
            case 3:
                {
                    ContactsRepository repository = (ContactsRepository) this.target;
                    String query = (String) obj;
                    // Every test below works on the normalised text, except the text-search flag,
                    // which checks the raw query.
                    String normalized = NameNormalizer.normalize(query);
                    Logger2 log = ContactsRepository.logger;
                    CharSequence trimmed = "";
                    String digits;
                    // The input counts as numeric only when it is non-empty and made solely of
                    // digits, plus, star, hash, comma, semicolon, space, brackets and dash; all
                    // but digits and plus are then stripped. For example, "(012) 34-5" gives
                    // "012345", while "Ann 5" gives an empty digits string.
                    if (normalized.length() > 0
                            && Pattern.compile("[^0-9+*#,; ()-]+").matcher(normalized).replaceAll("").length() == normalized.length()) {
                        digits = Pattern.compile("[^0-9+]+").matcher(normalized).replaceAll("");
                    } else {
                        digits = "";
                    }
                    // Word search is chosen only for non-numeric input containing a space. For
                    // example, "ann lee" is multi-word, but "ann" and "012 345" are not.
                    boolean multiWord = digits.length() == 0 ? StringsKt.contains(normalized, " ", false) : false;
                    SearchSettings settings = repository.searchSettings;
                    boolean localEnabled = settings.localEnabled;
                    List accounts = CollectionsKt.toList(settings.accountSource.shownAccounts());
                    SearchSettings settings1 = repository.searchSettings;
                    boolean directoryEnabled = settings1.directoryEnabled;
                    boolean textSearch;
                    // Text search needs both the setting and a non-empty raw query.
                    if (settings1.textSearchEnabled && query.length() > 0) {
                        textSearch = true;
                    } else {
                        textSearch = false;
                    }
                    SearchSettings settings2 = repository.searchSettings;
                    boolean favourites;
                    // An overridden setting forces favourites off, whatever favouritesEnabled
                    // holds.
                    if (settings2.overridden) {
                        favourites = false;
                    } else {
                        favourites = settings2.favouritesEnabled;
                    }
                    LiveData result;
                    if (multiWord) {
                        // Splits on single spaces and rejoins the parts with a space through
                        // TransformLambda, so the query words depend on that transform.
                        String joined = CollectionsKt.joinToString(StringsKt.split(normalized, new String[]{" "}, false, 0), " ", "", "",
                                -1, "...", new TransformLambda(3));
                        // Trim trailing whitespace from the joined words
                        int index = joined.length() - 1;
                        // Scans back from the end for the last non-whitespace character and keeps
                        // everything up to it. If the string is empty or all whitespace, trimmed
                        // stays empty.
                        if (index >= 0) {
                            while (true) {
                                int next = index - 1;
                                if (!CharsKt.isWhitespace(joined.charAt(index))) {
                                    trimmed = joined.subSequence(0, index + 1);
                                    break;
                                }
                                if (next < 0) {
                                    break;
                                }
                                index = next;
                            }
                        }
                        String words = trimmed.toString();
                        // Each DAO LiveData is mapped through SearchResultLambda: mode 2 for word
                        // search, mode 0 for the other search.
                        result = Transformations.map(repository.contactsDao().searchByWords(words, favourites, localEnabled,
                                textSearch, directoryEnabled, accounts), new SearchResultLambda(repository, 2));
                    } else {
                        // The pattern is built from the digits when the input was numeric,
                        // otherwise from the whole normalised text. Single-word text therefore
                        // also goes through searchByNumber.
                        String pattern = digits.length() == 0 ? io.sentry.android.core.t0.f("%", normalized, "%")
                                : io.sentry.android.core.t0.f("%", digits, "%");
                        result = Transformations.map(repository.contactsDao().searchByNumber(pattern, favourites, localEnabled,
                                textSearch, directoryEnabled, accounts), new SearchResultLambda(repository, 0));
                    }
                    return result;
                }
            case 4:
                {
                    DialerFragment fragment = (DialerFragment) this.target;
                    Editable editable = (Editable) obj;
                    // Does nothing once the fragment has no view, so text changes arriving without
                    // a view never touch the binding.
                    if (fragment.getView() != null) {
                        fragment.refreshCallButton();
                        fragment.refreshClearButton();
                        String number;
                        // A null editable, or one whose text is null, is treated as an empty
                        // number.
                        if (editable == null || (number = editable.toString()) == null) {
                            number = "";
                        }
                        TextView targetText = (EditText) fragment.binding().deleteButton.inputView;
                        // Numbers the native filter claims are logged with the number redacted and
                        // shown in the native-number colour; all other input gets the normal
                        // colour.
                        if (CallHelper.NativeNumberFilter.INSTANCE.isNativeOnlyNumber(number)) {
                            Logger2 log = DialerFragment.LOG;
                            io.sentry.android.core.t0.h("Currently entered number ", LogRedactor.redact(number),
                                    " to be called using native dialler - turn red", log, 4);
                            targetText.setTextColor(fragment.resources()
                                    .getColor(com.cysadex.cp.DTAC_16383.R.color.ctd_target_text_native_number));
                        } else {
                            targetText.setTextColor(fragment.resources().getColor(com.cysadex.cp.DTAC_16383.R.color.ctd_target_text));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    EmergencyCallSettings repository = (EmergencyCallSettings) this.target;
                    Boolean enabled = (Boolean) obj;
                    androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData<>();
                    // Only true yields a pair of the input and the repository's current feature
                    // flag. False returns a LiveData with no value set, and a null Boolean fails
                    // on unboxing.
                    if (enabled) {
                        Boolean current = repository.isFeatureEnabled();
                        liveData.setValue(new Pair<>(enabled, current));
                    }
                    return liveData;
                }
            case 6:
                {
                    CallManagerFragment fragment = (CallManagerFragment) this.target;
                    ProfileEntry profile = (ProfileEntry) obj;
                    Logger2 log = CallManagerFragment.LOG;
                    log.info("Selected " + profile);
                    CallForwardingProfile ruleState = fragment.getCallState();
                    if (ruleState != null) {
                        // available is 1 when the EAS service check passes, otherwise 0.
                        int available = Connectivity.Service.EAS.checkAvailable(com.cysadex.cp.DTAC_16383.R.string.error_toast_preamble_update) ? 1 : 0;
                        // Available but offline shows a network error toast and leaves status at
                        // 0. Available and online sets status to 1. Unavailable leaves status at 0
                        // without a toast.
                        if (available != 0 && ((NetworkRepository) (fragment instanceof KoinScopeComponent ? ((KoinScopeComponent) fragment).getScope()
                                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null)).isOffline()) {
                            ToastDisplay toastHelper = fragment.getToastDisplay();
                            toastHelper.show(com.cysadex.cp.DTAC_16383.R.string.error_toast_preamble_update,
                                    fragment.getString(com.cysadex.cp.DTAC_16383.R.string.ERROR_NETWORK_ERROR));
                        } else {
                            status = available;
                        }
                        // A zero status skips the profile change and records a failure analytics
                        // event instead.
                        if (status != 0) {
                            // The active profile is written while holding the rule state's lock.
                            synchronized (ruleState) {
                                ruleState.activeProfile = profile;
                            }
                            // The mobile and business branches differ only in their log text; both
                            // call kickIcm.
                            if (fragment.getListState() == NumberType.MOBILE) {
                                String profileName = profile.displayName;
                                log.info("Changed the active ICM rule to " + LogRedactor.redact(profileName) + " for mobile number");
                                log.log(4, "Kick mobile ICM");
                                fragment.kickIcm();
                            } else {
                                String profileName = profile.displayName;
                                log.info("Changed the active ICM rule to " + LogRedactor.redact(profileName) + " for business number");
                                log.log(4, "Kick business ICM");
                                fragment.kickIcm();
                            }
                            fragment.notifyCallManagerChanged("ICM change");
                        } else {
                            AnalyticsTracker tracker = fragment.getEventBus().tracker;
                            // Identity is 2 for the mobile list and 1 for any other list type.
                            int identity = fragment.getListState() != NumberType.MOBILE ? 1 : mobileIdentity;
                            Map map = MapsKt.mutableMapOf(new Pair<>("Result", "Failure - Network error"));
                            map.put("Identity", io.sentry.android.core.t0.e(identity));
                            tracker.track("User - ICM - Change profile", map);
                        }
                    } else {
                        log.error("no simple ICM instance");
                    }
                    // Items are refreshed on every path, including failure and a missing rule
                    // state.
                    fragment.updateItems();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    LoginFieldsBinder binding = (LoginFieldsBinder) this.target;
                    Boolean checked = (Boolean) obj;
                    Logger2 log = LoginActivity.log;
                    // Copies the Boolean into the remember-password checkbox; a null value fails
                    // on unboxing.
                    binding.rememberPasswordCheckbox.setChecked(checked);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    CompletableDeferred holder = (CompletableDeferred) this.target;
                    // Completes the deferred with null, resuming any coroutine awaiting it.
                    holder.complete(null);
                    return Unit.INSTANCE;
                }
            case 9:
                ((FavouritesFragment) this.target).selection = (FavouritesLoadedListenerWrapper) obj;
                return Unit.INSTANCE;
            case 10:
                // Ignores the argument and returns whatever the wrapped zero-argument function
                // returns.
                return ((Function0) this.target).invoke();
            case 11:
                {
                    ConnectionIssues changer = (ConnectionIssues) this.target;
                    Set issues = changer.activeIssues;
                    Boolean failed = (Boolean) obj;
                    NetworkError issue = NetworkError.SSL_PINNING_FAILURE;
                    // True adds the SSL pinning failure to the active issue set and false removes
                    // it; updateIssues runs in both cases, and null fails on unboxing.
                    if (failed) {
                        issues.add(issue);
                    } else {
                        issues.remove(issue);
                    }
                    changer.updateIssues();
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    MeetingCallsSettingsFragment fragment = (MeetingCallsSettingsFragment) this.target;
                    AutodiscoveryViewModel2.MwiState state = (AutodiscoveryViewModel2.MwiState) obj;
                    SettingsView mwiSetting = fragment.binding().mwiSetting;
                    // Visibility follows state.visible: 0 when true, 8 when false.
                    mwiSetting.setVisibility(state.visible ? 0 : 8);
                    mwiSetting.setName(state.name);
                    mwiSetting.setValue(state.value);
                    View divider = fragment.binding().divider;
                    List callsSettings = fragment.callsSettings;
                    if (callsSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("callsSettings");
                        throw null;
                    }
                    // The divider is shown only while at least one calls setting is visible
                    if (!callsSettings.isEmpty()) {
                        // Stops at the first setting whose visibility is 0 and gives the divider
                        // status, which is still 0 here; reaching the end without one sets 8. For
                        // example, [hidden, shown] shows the divider and [hidden, hidden] hides
                        // it.
                        Iterator iterator = callsSettings.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                int gone = 8;
                                divider.setVisibility(gone);
                                return Unit.INSTANCE;
                            }
                        } while (((SettingsView) iterator.next()).getVisibility() != 0);
                        divider.setVisibility(status);
                        return Unit.INSTANCE;
                    }
                    // An empty settings list also hides the divider.
                    status = 8;
                    divider.setVisibility(status);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CallManagerFragment fragment = (CallManagerFragment) this.target;
                    String text = (String) obj;
                    Logger2 log = CallManagerFragment.LOG;
                    // Forwards the text unchanged to onInput.
                    fragment.onInput(text);
                    return Unit.INSTANCE;
                }
        }
    }
}
