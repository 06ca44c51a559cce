/*
 * Builds the objects behind a set of Koin definitions from one Function2 class, where the kind
 * chosen at construction decides, inside invoke, which dependency is made. Most kinds fetch
 * collaborators from the given scope by Kotlin class and pass them to a constructor. A few also
 * read runtime values from the ParametersHolder, and some reach outside Koin for the app database,
 * the engine context or the preferences singleton. Kinds 0 to 27 each have a case and any other
 * value falls to the default. Any throwable raised while building is rethrown unchanged.
 */
package max;

import org.koin.core.error.DefinitionParameterException;
import org.koin.core.parameter.ParametersHolder;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;

import com.cysadex.database.AppDatabase;
import com.cysadex.engine.EngineHost;
import com.cysadex.engine.LoginController;
import com.cysadex.engine.MailboxManager;
import com.cysadex.engine.MailboxStore;
import com.cysadex.global.App;
import com.cysadex.im.ImProviderWriter;
import com.cysadex.im.RosterRepository;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.settings.mlhg.callgroups.CallGroupsViewModel;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Reflection;
import org.koin.ext.KClassExtKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ServiceDefinitions implements Function2 {
    /**
     * Fixed at construction, so a given instance builds the same kind of dependency on every
     * invoke.
     */
    public final int kind;

    public ServiceDefinitions(int kind) {
        this.kind = kind;
    }

    // Each kind builds one dependency, resolving its collaborators from the scope.
    @Override public final Object invoke(final Object scope, final Object parameters) {
        // The try spans every case, so failures from lookups, parameter checks and constructors
        // all pass through sneakyThrow.
        try {
        // Every case casts both arguments first, so anything other than a KoinScope and
        // ParametersHolder fails with ClassCastException, even in cases that ignore them.
        switch (this.kind) {
        case 0: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = CallRecordLookup.Companion;
            // Each koinScope.get throws when its type has no definition visible from this scope,
            // so one missing collaborator fails the whole definition.
            ContactsRepository contactsRepository = (ContactsRepository) koinScope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null);
            RawContactsRepository rawContactsRepository = (RawContactsRepository) koinScope.get(Reflection.getOrCreateKotlinClass(RawContactsRepository.class), null, null);
            return new CallRecordLookup(contactsRepository);
        }
        
        case 1: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            
            // Built with no collaborators, as kinds 4, 16, 17, 25 and 26 also are; the scope and
            // parameters are touched only by the casts.
            return new NoOpService();
        }
        
        case 2: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            PpsStore ppsStore = (PpsStore) koinScope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
            return new SentryUserContext(ppsStore);
        }
        
        case 3: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            
            // The DAO comes from the AppDatabase holder rather than from the scope, so Koin only
            // hands it out; kind 9 does the same for the raw contact DAO.
            return AppDatabase.DatabaseHolder.getDatabase().commpDeviceDao();
        }
        
        case 4: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            return new EmptyHolder4();
        }
        
        case 5: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            PhoneCallHelper phoneCallHelper = (PhoneCallHelper) koinScope.get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null);
            AppScope appScope = (AppScope) koinScope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
            return new CallObserver(phoneCallHelper, appScope);
        }
        
        case 6: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = ContactsChangeReceiver.Companion;
            // The Updatable is required. Without one, this throws DefinitionParameterException,
            // with a message that gives the missing type's full name.
            Object updatableValue = args.getOrNull(Reflection.getOrCreateKotlinClass(Updatable.class));
            if (updatableValue == null) {
                String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Updatable.class)) + '\'';
                throw new DefinitionParameterException(message);
            }
            Updatable updatable = (Updatable) updatableValue;
            // Unlike kind 10, the Long here is optional.
            Object idValue = args.getOrNull(Reflection.getOrCreateKotlinClass(Long.class));
            if (idValue == null) {
                // Callers pass only the Updatable: the 5-second batching window then applies.
                idValue = 5L;
            }
            // Any Number reaching this point is narrowed to a long. The default is boxed as a
            // Long, so both paths pass a plain long to the receiver.
            long longValue = ((Number) idValue).longValue();
            AppScope appScope = (AppScope) koinScope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
            return new ContactsChangeReceiver(updatable, longValue, appScope);
        }
        
        case 7: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Analytics analytics = (Analytics) koinScope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
            LatestEventTimeRepository latestEventTimeRepository = (LatestEventTimeRepository) koinScope.get(Reflection.getOrCreateKotlinClass(LatestEventTimeRepository.class), null, null);
            RosterRepository rosterRepository = (RosterRepository) koinScope.get(Reflection.getOrCreateKotlinClass(RosterRepository.class), null, null);
            ImProviderWriter imProviderWriter = (ImProviderWriter) koinScope.get(Reflection.getOrCreateKotlinClass(ImProviderWriter.class), null, null);
            return new ImEventTracker(analytics, latestEventTimeRepository, rosterRepository, imProviderWriter);
        }
        
        case 8: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = VoicemailForwardNotifier.LOG;
            // androidContext reads the Android Context registered with Koin and fails if none was
            // registered.
            Context context = ModuleExtKt.androidContext(koinScope);
            NotificationManager manager = (NotificationManager) koinScope.get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null);
            ContactFieldDecoder decoder = (ContactFieldDecoder) koinScope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
            return new VoicemailForwardNotifier(context, manager, decoder);
        }
        
        case 9: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            
            return AppDatabase.DatabaseHolder.getDatabase().rawContactDao();
        }
        
        case 10: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            // Context here comes from a plain scope lookup, as in kind 27, while kinds 8, 12, 20
            // and 24 use androidContext.
            Context context = (Context) koinScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            PowerManager manager = (PowerManager) koinScope.get(Reflection.getOrCreateKotlinClass(PowerManager.class), null, null);
            AnalyticsTracker2 tracker = (AnalyticsTracker2) koinScope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
            // The Long is required, with no default of the kind that kind 6 has. When it is
            // absent, this throws DefinitionParameterException naming the type. Example:
            // parameters holding only 600L pass 600 to the tracker.
            Object intervalValue = args.getOrNull(Reflection.getOrCreateKotlinClass(Long.class));
            if (intervalValue == null) {
                String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Long.class)) + '\'';
                throw new DefinitionParameterException(message);
            }
            long longValue = ((Number) intervalValue).longValue();
            return new StandbyBucketTracker(context, manager, tracker, longValue);
        }
        
        case 11: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            // Kind 13 takes the same two collaborators and passes them in the same order.
            MultiLineHuntGroupManager huntGroupManager = (MultiLineHuntGroupManager) koinScope.get(Reflection.getOrCreateKotlinClass(MultiLineHuntGroupManager.class), null, null);
            AppScope appScope = (AppScope) koinScope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
            return new CallGroupsViewModel(appScope, huntGroupManager);
        }
        
        case 12: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = LoginViewModel.LOG;
            Context context = ModuleExtKt.androidContext(koinScope);
            // Optional: when no String is passed, getOrNull yields null and the view model
            // receives null as its second argument.
            String text = (String) args.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
            AppScope appScope = (AppScope) koinScope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
            LocalBroadcastManager broadcaster = (LocalBroadcastManager) koinScope.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
            BrandConfig brandConfig = (BrandConfig) koinScope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
            Analytics analytics = (Analytics) koinScope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
            AnalyticsTracker2 tracker = (AnalyticsTracker2) koinScope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
            // The eighth argument is the preferences singleton (AppPrefs), which Koin does not hold.
            AppPrefs settingsRepository = AppPrefs.INSTANCE;
            ImFrontend imFrontend = (ImFrontend) koinScope.get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
            PasswordExpiryNotifier2 passwordExpiryNotifier = (PasswordExpiryNotifier2) koinScope.get(Reflection.getOrCreateKotlinClass(PasswordExpiryNotifier2.class), null, null);
            ServerContactsRepository contactsRepository = (ServerContactsRepository) koinScope.get(Reflection.getOrCreateKotlinClass(ServerContactsRepository.class), null, null);
            AccountHelper accountHelper = (AccountHelper) koinScope.get(Reflection.getOrCreateKotlinClass(AccountHelper.class), null, null);
            CredentialStore syncStatusRepository = (CredentialStore) koinScope.get(Reflection.getOrCreateKotlinClass(CredentialStore.class), null, null);
            AccountResetManager accountResetManager = (AccountResetManager) koinScope.get(Reflection.getOrCreateKotlinClass(AccountResetManager.class), null, null);
            // LoginController is created here instead of fetched from the scope. Each
            // LoginViewModel this kind builds therefore gets its own controller, made from its own
            // lookups of MailboxStore, EngineHost and MailboxManager.
            Object loginCompanion = LoginController.log;
            Context engineContext = ModuleExtKt.androidContext(koinScope);
            MailboxStore engineMailboxStore = (MailboxStore) koinScope.get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null);
            EngineHost engineHost = (EngineHost) koinScope.get(Reflection.getOrCreateKotlinClass(EngineHost.class), null, null);
            MailboxManager mailboxManager = (MailboxManager) koinScope.get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null);
            LoginController loginController = new LoginController(engineContext, engineMailboxStore, engineHost, mailboxManager);
            // A second lookup of MailboxStore, this one for the view model itself.
            MailboxStore mailboxStore = (MailboxStore) koinScope.get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null);
            NotificationManager manager = (NotificationManager) koinScope.get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null);
            CommPortalService commPortalService = (CommPortalService) koinScope.get(Reflection.getOrCreateKotlinClass(CommPortalService.class), null, null);
            ContactSourceChecker contactSourceChecker = (ContactSourceChecker) koinScope.get(Reflection.getOrCreateKotlinClass(ContactSourceChecker.class), null, null);
            OpenIdProviderSettings openIdProviderSettings = (OpenIdProviderSettings) koinScope.get(Reflection.getOrCreateKotlinClass(OpenIdProviderSettings.class), null, null);
            ToggleStore voiceMailSharedPrefs = (ToggleStore) koinScope.get(Reflection.getOrCreateKotlinClass(ToggleStore.class), null, null);
            AndroidVersion androidVersion = (AndroidVersion) koinScope.get(Reflection.getOrCreateKotlinClass(AndroidVersion.class), null, null);
            LoginMetrics loginMetrics = (LoginMetrics) koinScope.get(Reflection.getOrCreateKotlinClass(LoginMetrics.class), null, null);
            SentryUserContext sentryUserContext = (SentryUserContext) koinScope.get(Reflection.getOrCreateKotlinClass(SentryUserContext.class), null, null);
            // The 24 arguments are positional, so this list must follow the order of the
            // LoginViewModel constructor.
            return new LoginViewModel(context, text, appScope, broadcaster, brandConfig, analytics, tracker,
                    settingsRepository, imFrontend, passwordExpiryNotifier, contactsRepository, accountHelper,
                    syncStatusRepository, accountResetManager, loginController, mailboxStore, manager,
                    commPortalService, contactSourceChecker, openIdProviderSettings, voiceMailSharedPrefs, androidVersion,
                    loginMetrics, sentryUserContext);
        }
        
        case 13: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            AppScope appScope = (AppScope) koinScope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
            MultiLineHuntGroupManager huntGroupManager = (MultiLineHuntGroupManager) koinScope.get(Reflection.getOrCreateKotlinClass(MultiLineHuntGroupManager.class), null, null);
            return new ClientSettingsHolder(appScope, huntGroupManager);
        }
        
        case 14: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = CosDao.Companion;
            RawCosDao cosDatabase = (RawCosDao) koinScope.get(Reflection.getOrCreateKotlinClass(RawCosDao.class), null, null);
            return new CosDao(cosDatabase);
        }
        
        case 15: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Logger3 log = App.LOG;
            // Taken from the App companion's engine context and cast to MailboxStore, so mailbox
            // settings of any other type fail here with ClassCastException.
            return (com.cysadex.engine.MailboxStore) App.Companion.getEngineContext().getMailboxSettings();
        }
        
        case 16: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            
            return new RatingNotificationsChannel();
        }
        
        case 17: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            return new EmptyHolder2();
        }
        
        case 18: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            BrandConfig brandConfig = (BrandConfig) koinScope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
            return new ImServices.ChatServices.ChatSyncService(brandConfig);
        }
        
        case 19: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = PhoneStateReceiver.log;
            LocalBroadcastManager broadcaster = (LocalBroadcastManager) koinScope.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
            return new PhoneStateReceiver(broadcaster);
        }
        
        case 20: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = CpContactSyncer.Companion;
            // Needs the Android context plus six scope lookups; the first lookup that cannot
            // resolve aborts the build.
            Context context = ModuleExtKt.androidContext(koinScope);
            ContactsRepository contactsRepository = (ContactsRepository) koinScope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null);
            RawContactsRepository rawContactsRepository = (RawContactsRepository) koinScope.get(Reflection.getOrCreateKotlinClass(RawContactsRepository.class), null, null);
            NameLookupRepo nameLookupRepo = (NameLookupRepo) koinScope.get(Reflection.getOrCreateKotlinClass(NameLookupRepo.class), null, null);
            ContactFieldDecoder decoder = (ContactFieldDecoder) koinScope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
            ImFrontend imFrontend = (ImFrontend) koinScope.get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
            AppScope appScope = (AppScope) koinScope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
            return new CpContactSyncer(context, contactsRepository, rawContactsRepository, nameLookupRepo, decoder, imFrontend, appScope);
        }
        
        case 21: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = RawCosMapper.Companion;
            MailboxManager mailboxManager = (MailboxManager) koinScope.get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null);
            return new RawCosMapper(mailboxManager);
        }
        
        case 22: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            
            // Fetched straight from the platform by class. getSystemService can return null, so
            // this case can return null.
            return (KeyguardManager) ModuleExtKt.androidContext(koinScope).getSystemService(KeyguardManager.class);
        }
        
        case 23: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = ImAccount.LOG;
            CredentialStore syncStatusRepository = (CredentialStore) koinScope.get(Reflection.getOrCreateKotlinClass(CredentialStore.class), null, null);
            return new ImAccount(syncStatusRepository);
        }
        
        case 24: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = IncomingCallDiversion.Companion;
            Context context = ModuleExtKt.androidContext(koinScope);
            AdditionalIdentitiesRepository identitiesRepository = (AdditionalIdentitiesRepository) koinScope.get(Reflection.getOrCreateKotlinClass(AdditionalIdentitiesRepository.class), null, null);
            AnalyticsTracker2 tracker = (AnalyticsTracker2) koinScope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
            return new IncomingCallDiversion(context, identitiesRepository, tracker);
        }
        
        case 25: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            return new LatestEventTimeRepository();
        }
        
        case 26: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            // A new AppScope is made on every invoke of this kind, while the other kinds take
            // theirs from the scope.
            return new AppScope();
        }
        
        case 27: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = MissedCallNotification.LOG;
            Context context = (Context) koinScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            return new MissedCallNotification(context);
        }
        
        // Catch-all for any kind outside 0 to 27, including negative values.
        default: {
            Scope koinScope = (Scope) scope;
            ParametersHolder args = (ParametersHolder) parameters;
            Object companion = PersistentNotificationController2.logger;
            CosManager cosManager = (CosManager) koinScope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
            NetworkRepository networkRepository = (NetworkRepository) koinScope.get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null);
            PpsStore ppsStore = (PpsStore) koinScope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
            return new PersistentNotificationController2(cosManager, networkRepository, ppsStore);
        }
        }
        } catch (Throwable thrown) {
            // Koin's parameter errors are checked in Java; they leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so the original throwable, checked or not,
        // is thrown as is. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...) and the compiler sees invoke end there.
        throw (T) thrown;
    }
}
