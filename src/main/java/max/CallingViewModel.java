package max;

import java.util.List;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * Derives call-screen state from the selected number and the call status, as chains of live data.
 */
public final class CallingViewModel implements KoinComponent {
    public static final Logger LOG = new Logger(CallingViewModel.class);
    public String selectedNumber;
    public final NameLookupRepo callStateSource;
    public final sq2<Integer> callStatusLiveData;
    public final ji2 combinedLiveData;
    public final sq2<List<CallStatus>> contactsLiveData;
    public final sq2<String> displayNameLiveData;
    public final sq2<Boolean> enabledLiveData;
    public final ji2 enabledFlowLiveData;
    public final com.cysadex.engine.MailboxStore engine;
    public final sq2<String> numberLiveData;
    public final ai0 preferences;
    public final ji2 selectedLiveData;
    public final ContactMatcher2 settingsRepository;
    public final ji2 visibleLiveData;
    public final ReplayBuffer scope;
    public final ji2 statusLiveData;
    public final ji2 hintLiveData;
    public final ji2 labelLiveData;
    public final ji2 titleLiveData;

    public CallingViewModel(ContactMatcher2 settingsRepository, NameLookupRepo callStateSource,
            com.cysadex.engine.MailboxStore engine, AppScope app) {
        this.settingsRepository = settingsRepository;
        this.callStateSource = callStateSource;
        this.engine = engine;
        this.scope = FlowUtils.createReplayBuffer(7);
        this.preferences = yi0.a(app.coroutineContext);
        this.numberLiveData = new sq2<>();
        this.callStatusLiveData = new sq2<>();
        this.displayNameLiveData = new sq2<>();
        this.contactsLiveData = new sq2<>();
        sq2<Boolean> enabledData = new sq2<>();
        // Seeded from IM availability at construction, so observers get a value before any update.
        // Later changes need an explicit set.
        enabledData.i(Boolean.valueOf(isEnabled()));
        this.enabledLiveData = enabledData;
        // Contact data follows numberLiveData, and the contact name and title derive from it.
        // Setting the number drives most of the outputs.
        ji2 contactLiveData = cw1.s(this.numberLiveData, new ContactsCallback(this, 3));
        ji2 contactNameLiveData = cw1.s(contactLiveData, new DatabaseOperation(2));
        this.visibleLiveData = cw1.s(this.numberLiveData, new VisibilityMapper(this, 7));
        this.titleLiveData = cw1.s(contactLiveData, new CallbackDispatcher(this, 6));
        NoOpHook noOpHook = new NoOpHook();
        // Built from the number together with the contact name, call status and enabled sources.
        this.selectedLiveData = sh4.b(this.numberLiveData,
                new CallStateCombiner(contactNameLiveData, this.callStatusLiveData, this.enabledLiveData, noOpHook));
        this.statusLiveData = cw1.s(this.callStatusLiveData, new IndexMapper(3));
        this.hintLiveData = cw1.s(this.callStatusLiveData, new LabelMapper(5));
        // The same object as selectedLiveData, not a separate source.
        this.combinedLiveData = this.selectedLiveData;
        ArgCounter argCounter = new ArgCounter(2);
        this.enabledFlowLiveData = sh4.b(this.numberLiveData, new CombinedFilter(this.callStatusLiveData, argCounter));
        this.labelLiveData = cw1.s(this.callStatusLiveData, new StatusMapper(5));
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
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Returns whether the class of service is native-voice-only, looked up through Koin on every
     * call.
     */
    public final boolean isRegistered() {
        CosManager cos = (CosManager) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
        return cos.isNativeVoiceOnly();
    }
}
