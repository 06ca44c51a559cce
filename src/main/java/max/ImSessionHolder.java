/*
 * Builds and holds the messaging handlers for a session from the given provider, frontend and
 * mailbox objects. The IM intent service and the contacts change notifier also need objects
 * resolved from the Koin container, while the call and meeting handlers take only the provider.
 * The store observer is attached to the provider's backend during construction, so the provider
 * must already supply one. Koin must be started before construction, because the global context is
 * read inside the constructor.
 */
package max;

import android.content.Context;

import com.cysadex.engine.AppService;
import com.cysadex.engine.MailboxManager;
import com.cysadex.im.IMIntentService;
import com.cysadex.im.frontend.ImFrontend;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.Koin;
import org.koin.core.scope.Scope;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ImSessionHolder implements KoinComponent {
    public static final Logger3 log = new Logger3(ImSessionHolder.class);
    public final BrandConfig brandConfig;
    public final ImProvider imProvider;
    public final MailboxManager mailboxManager;
    public final ImFrontend imFrontend;
    public final MailboxRepository mailboxRepository;
    public final IMIntentService imIntentHandler;
    public final CallIntentService callIntentHandler;
    public final MeetingIntentHandler meetingIntentHandler;
    public final ImStoreObserver storeObserver;
    public final ContactsChangeNotifier contactsChangeNotifier;
    /** The call session's intent handler, when there is one; nothing here creates it. */
    public CallIntentHandler callSessionManager;

    /**
     * Every handler is created once here and kept in a final field, so none is rebuilt later; a
     * failure in any lookup or handler constructor means the holder is never built.
     */
    public ImSessionHolder(AppService service, BrandConfig brandConfig, ImProvider imProvider,
            MailboxManager mailboxManager, ImFrontend imFrontend, MailboxRepository mailboxRepository) {
        this.brandConfig = brandConfig;
        this.imProvider = imProvider;
        this.mailboxManager = mailboxManager;
        this.imFrontend = imFrontend;
        this.mailboxRepository = mailboxRepository;
        // Dependencies come from this object's own scope if it is a KoinScopeComponent, otherwise from the
        // global root scope. The flag is assigned inside the first argument. Java evaluates
        // arguments left to right, so every later use sees it set. Definite assignment also
        // requires that first argument to stay first.
        boolean scoped;
        // The IM intent service receives presence, toast, analytics and OpenID settings
        // dependencies, each looked up by class with no qualifier and no parameters; if the
        // container has no definition for one of them, the lookup throws.
        imIntentHandler = new IMIntentService(imProvider, imFrontend,
                (PresenceProvider) ((scoped = (Object) this instanceof KoinScopeComponent) ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PresenceProvider.class), null, null),
                (ToastDisplay) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null),
                (AnalyticsTracker2) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null),
                (OpenIdProviderSettings) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(OpenIdProviderSettings.class), null, null));
        // The call and meeting handlers need nothing beyond the provider.
        callIntentHandler = new CallIntentService(imProvider);
        meetingIntentHandler = new MeetingIntentHandler(imProvider);
        // The backend is fetched from the provider once, at construction.
        storeObserver = new ImStoreObserver(imProvider.getBackend());
        // The notifier's four dependencies (context, local broadcast manager, native contacts
        // repository and app scope) come from the same scope chosen by the flag.
        contactsChangeNotifier = new ContactsChangeNotifier(
                (Context) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (LocalBroadcastManager) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null),
                (NativeContactsRepository) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(NativeContactsRepository.class), null, null),
                (AppScope) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
    }

    /**
     * Always the global Koin instance, whichever scope the constructor used.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

}
