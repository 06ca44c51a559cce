/*
 * Holds the calling screen's state as LiveData. The selected number, the call status and an
 * enabled flag are the sources, and every other LiveData is derived from them through
 * Transformations.map or switchMap with helper callbacks. The enabled flag is seeded once at
 * construction from the IM frontend's availability, looked up through Koin. isRegistered reads a
 * flag from the class of service manager the same way. A shared flow and a coroutine scope built
 * from the app context are created alongside.
 */
package max;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class CallingViewModel implements KoinComponent {
    public static final Logger LOG = new Logger(CallingViewModel.class);
    public String selectedNumber;
    public final NameLookupRepo callStateSource;
    public final MutableLiveData<Integer> callStatusLiveData;
    public final LiveData combinedLiveData;
    public final MutableLiveData<List<CallStatus>> contactsLiveData;
    public final MutableLiveData<String> displayNameLiveData;
    public final MutableLiveData<Boolean> enabledLiveData;
    public final LiveData enabledFlowLiveData;
    public final com.cysadex.engine.MailboxStore engine;
    public final MutableLiveData<String> numberLiveData;
    public final CoroutineScope preferences;
    public final LiveData selectedLiveData;
    public final ContactMatcher2 settingsRepository;
    public final LiveData visibleLiveData;
    public final MutableSharedFlow scope;
    public final LiveData statusLiveData;
    public final LiveData hintLiveData;
    public final LiveData labelLiveData;
    public final LiveData titleLiveData;

    public CallingViewModel(ContactMatcher2 settingsRepository, NameLookupRepo callStateSource,
            com.cysadex.engine.MailboxStore engine, AppScope app) {
        this.settingsRepository = settingsRepository;
        this.callStateSource = callStateSource;
        this.engine = engine;
        // No replay and no buffer with SUSPEND means an emit waits until every current collector
        // has taken the value. A value emitted while there are no collectors is dropped.
        this.scope = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Work launched in this scope runs on the coroutine context supplied by AppScope.
        this.preferences = CoroutineScopeKt.CoroutineScope(app.coroutineContext);
        this.numberLiveData = new MutableLiveData<>();
        this.callStatusLiveData = new MutableLiveData<>();
        this.displayNameLiveData = new MutableLiveData<>();
        this.contactsLiveData = new MutableLiveData<>();
        MutableLiveData<Boolean> enabledData = new MutableLiveData<>();
        // isEnabled is evaluated once here, so the flag reflects IM availability at construction
        // until something sets a new value.
        enabledData.setValue(Boolean.valueOf(isEnabled()));
        this.enabledLiveData = enabledData;
        // Both contact-derived values hang off this one mapping of the number, so a change flows
        // from number to contact to contact name.
        LiveData contactLiveData = Transformations.map(this.numberLiveData, new ContactsCallback(this, 3));
        LiveData contactNameLiveData = Transformations.map(contactLiveData, new DatabaseOperation(2));
        this.visibleLiveData = Transformations.map(this.numberLiveData, new ActionInvoker2(this, 7));
        this.titleLiveData = Transformations.map(contactLiveData, new CallbackDispatcher(this, 6));
        NoOpHook noOpHook = new NoOpHook();
        // switchMap replaces the inner source each time the number changes. The combiner is built
        // with the contact name, call status and enabled sources.
        this.selectedLiveData = Transformations.switchMap(this.numberLiveData,
                new CallStateCombiner(contactNameLiveData, this.callStatusLiveData, this.enabledLiveData, noOpHook));
        this.statusLiveData = Transformations.map(this.callStatusLiveData, new CallCountAvailability(3));
        this.hintLiveData = Transformations.map(this.callStatusLiveData, new CallCountAvailability(5));
        // This is the same object as selectedLiveData, not a copy, so observers of either see
        // identical values.
        this.combinedLiveData = this.selectedLiveData;
        ArgCounter argCounter = new ArgCounter(2);
        this.enabledFlowLiveData = Transformations.switchMap(this.numberLiveData, new CombinedFilter(this.callStatusLiveData, argCounter));
        this.labelLiveData = Transformations.map(this.callStatusLiveData, new CallCountAvailability(5));
    }

    /**
     * Resolves ImFrontend through Koin on every call. It uses getScope() when this is an KoinScopeComponent, else
     * the default Koin container.
     */
    public final boolean isEnabled() {
        return ((com.cysadex.im.frontend.ImFrontend) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null)).isImAvailable(true);
    }

    @Override
    public final Koin getKoin() {
        // Always returns the global Koin container, regardless of any scope.
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Reads the native voice only flag from the CosManager resolved through Koin, using the same
     * scope choice as isEnabled.
     */
    public final boolean isRegistered() {
        CosManager cos = (CosManager) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
        return cos.isNativeVoiceOnly();
    }
}
