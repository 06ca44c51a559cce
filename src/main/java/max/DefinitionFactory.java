/*
 * Builds the objects behind Koin definitions. Each instance carries a fixed index, and when Koin
 * calls invoke with the resolving Scope and the call-time ParametersHolder, that index picks the
 * object to construct. Most cases pull their dependencies from the scope by Kotlin class, or take
 * the Android Context from Koin's setup. Three cases instead demand a value passed at request time
 * and fail with DefinitionParameterException when it is absent. Two cases take their object from
 * the AppDatabase holder, and one builds a Tink Aead backed by the Android Keystore. Every
 * exception raised while building leaves through a single catch, unchanged.
 */
package max;

import org.koin.ext.KClassExtKt;
import org.koin.core.error.DefinitionParameterException;
import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.cysadex.call.RemoteControlReceiver;
import com.cysadex.database.AppDatabase;

import java.security.SecureRandom;

import kotlin.jvm.functions.Function2;
import org.koin.android.ext.koin.ModuleExtKt;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class DefinitionFactory implements Function2 {
    /**
     * Selects the case in invoke: 0 to 28 each build a specific object, and any other value,
     * negative ones included, falls to the default and yields a NotificationSender. Because the
     * index is final, one instance always builds the same kind of object.
     */
    public final int factoryIndex;

    public DefinitionFactory(int index) {
        this.factoryIndex = index;
    }

    /**
     * Every case casts scopeValue to Scope and paramsValue to ParametersHolder. Passing anything
     * else fails with a ClassCastException, which the catch below rethrows as is.
     */
    @Override
    public final Object invoke(Object scopeValue, Object paramsValue) {
        try {
            switch (this.factoryIndex) {
                case 0: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Logger3 logger = ResourceRegistry.LOG;
                    // Scope.get with a Kotlin class and two nulls resolves the default definition
                    // for that type, with no qualifier and no parameters. If none is registered,
                    // Koin throws, and the exception leaves through the catch. Every later get in
                    // this method works the same way.
                    return new ResourceRegistry((AppScope) $this$single.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
                }
                case 1: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    // RemoteControlReceiver takes no dependencies, so neither argument is read.
                    return new RemoteControlReceiver();
                }
                case 2: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    // androidContext returns the Context given to Koin at start-up; this case and
                    // every other case that calls it rely on that Context having been registered.
                    Context context = ModuleExtKt.androidContext($this$single);
                    return new FileUriProvider(context);
                }
                case 3: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Logger3 logger = PersistentNotificationController.log;
                    // The NotificationManager is resolved from the scope by class, just as case 26
                    // and the default case resolve it, so it must be resolvable there.
                    return new PersistentNotificationController((NotificationManager) $this$single.get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null));
                }
                case 4: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    return new OpenIdSettingsProvider((OpenIdProviderSettings) $this$single.get(Reflection.getOrCreateKotlinClass(OpenIdProviderSettings.class), null, null));
                }
                case 5: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    // The platform AccountManager is looked up in the scope rather than obtained
                    // from a Context, so it must itself be resolvable there.
                    return new AccountManagerWrapper((AccountManager) $this$single.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null));
                }
                case 6: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    // The DAO comes from the AppDatabase holder, not from the scope, so this case
                    // resolves no Koin dependency.
                    return AppDatabase.DatabaseHolder.getDatabase().groupContactDao();
                }
                case 7: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Logger3 logger = BrandingZipInstaller.LOG;
                    // The Context here is a required call-time parameter, not a scope lookup. If
                    // the caller passes none, the definition fails with DefinitionParameterException
                    // instead of falling back to the application context.
                    Object objectOrNull = it.getOrNull(Reflection.getOrCreateKotlinClass(Context.class));
                    if (objectOrNull == null) {
                        // The message uses the class's full name, for example: No value found for
                        // type 'android.content.Context'.
                        String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Context.class)) + '\'';
                        throw new DefinitionParameterException(message);
                    }
                    Context context = (Context) objectOrNull;

                    // The lookup key is HttpConfigs.Builders.Cdap, but the result is cast to
                    // HttpConfigs, so whatever is registered under that key must be an HttpConfigs
                    // or this line throws a ClassCastException.
                    HttpConfigs scopeHolder = (HttpConfigs) $this$single.get(Reflection.getOrCreateKotlinClass(HttpConfigs.Builders.Cdap.class), null, null);
                    Logger3 defaults = HttpConfigs.LOG;
                    // The installer receives the HttpClient made here by create, not the
                    // HttpConfigs itself.
                    HttpClient brandingScope = scopeHolder.create(true, null, null);

                    LocalBroadcastManager localBroadcaster = (LocalBroadcastManager) $this$single.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);

                    ToggleStore voiceMailSharedPrefs = (ToggleStore) $this$single.get(Reflection.getOrCreateKotlinClass(ToggleStore.class), null, null);

                    AppScope appScope = (AppScope) $this$single.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
                    // Arguments follow the constructor's order: the call-time Context, the new
                    // client, then three values from the scope.
                    return new BrandingZipInstaller(context, brandingScope, localBroadcaster, voiceMailSharedPrefs, appScope);
                }
                case 8: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Logger3 logger = com.cysadex.im.ConnectionManager.LOG;
                    // The listener must be passed as a parameter by whoever requests the
                    // ConnectionManager. If it is absent, resolution throws DefinitionParameterException.
                    Object objectOrNull = it.getOrNull(Reflection.getOrCreateKotlinClass(com.cysadex.im.ConnectionManager.ConnectionListener2.class));
                    if (objectOrNull == null) {
                        String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(com.cysadex.im.ConnectionManager.ConnectionListener2.class)) + '\'';
                        throw new DefinitionParameterException(message);
                    }
                    com.cysadex.im.ConnectionManager.ConnectionListener2 connectionListener = (com.cysadex.im.ConnectionManager.ConnectionListener2) objectOrNull;

                    // Only the listener comes from the parameters; the ImProvider is resolved from
                    // the scope. Case 9 does the reverse and takes the ImProvider as its call-time
                    // parameter.
                    ImProvider imProvider = (ImProvider) $this$single.get(Reflection.getOrCreateKotlinClass(ImProvider.class), null, null);
                    return new com.cysadex.im.ConnectionManager(connectionListener, imProvider);
                }
                case 9: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Object logger = AccountLifecycleHandler.logger;
                    Context context = ModuleExtKt.androidContext($this$single);

                    // ImProvider is required as a call-time parameter, while the Context and
                    // SecureRandom still come from the scope. A missing provider throws
                    // DefinitionParameterException.
                    Object objectOrNull = it.getOrNull(Reflection.getOrCreateKotlinClass(ImProvider.class));
                    if (objectOrNull == null) {
                        String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(ImProvider.class)) + '\'';
                        throw new DefinitionParameterException(message);
                    }
                    ImProvider imProvider = (ImProvider) objectOrNull;

                    // The SecureRandom is resolved from the scope like any other dependency, so
                    // the handler gets whichever instance that definition supplies.
                    SecureRandom secureRandom = (SecureRandom) $this$single.get(Reflection.getOrCreateKotlinClass(SecureRandom.class), null, null);
                    return new AccountLifecycleHandler(context, imProvider, secureRandom);
                }
                case 10: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Logger3 logger = com.cysadex.pjsip.RtpPacketLogger.LOG;
                    Context context = ModuleExtKt.androidContext($this$single);
                    // The file type is fixed here, not taken from the parameters, so each logger
                    // this case builds is of the Audio type.
                    return new com.cysadex.pjsip.RtpPacketLogger(context, com.cysadex.pjsip.RtpPacketLogger.LogFileType.Audio);
                }
                case 11: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    // As in case 6, the DAO comes from the AppDatabase holder and bypasses the
                    // scope.
                    return AppDatabase.DatabaseHolder.getDatabase().mlhgDao();
                }
                case 12: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    // Moshi is resolved from the scope; case 18 resolves the same type for
                    // LocationStorage.
                    return new TeamsMeetingRepository((Moshi) $this$single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null));
                }
                case 13: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Context context = ModuleExtKt.androidContext($this$single);

                    // NumberType is optional: getOrNull gives null when the caller passes none,
                    // and that null goes straight into the view model. Cases 7 to 9 raise
                    // DefinitionParameterException instead.
                    NumberType numberType = (NumberType) it.getOrNull(Reflection.getOrCreateKotlinClass(NumberType.class));

                    com.cysadex.engine.MailboxStore mailboxStore = (com.cysadex.engine.MailboxStore) $this$single.get(Reflection.getOrCreateKotlinClass(com.cysadex.engine.MailboxStore.class), null, null);

                    CosManager cosManager = (CosManager) $this$single.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);

                    CommpDeviceFetcher commpDeviceFetcher = (CommpDeviceFetcher) $this$single.get(Reflection.getOrCreateKotlinClass(CommpDeviceFetcher.class), null, null);
                    // Five arguments: the Context, then the possibly null NumberType, then three
                    // values from the scope.
                    return new SettingsCallManagerViewModel(context, numberType, mailboxStore, cosManager, commpDeviceFetcher);
                }
                case 14: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;

                    com.cysadex.im.frontend.ImFrontend imFrontend = (com.cysadex.im.frontend.ImFrontend) $this$single.get(Reflection.getOrCreateKotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null);

                    NameLookupRepo nameLookupRepo = (NameLookupRepo) $this$single.get(Reflection.getOrCreateKotlinClass(NameLookupRepo.class), null, null);

                    ContactsRepository contactsRepository = (ContactsRepository) $this$single.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null);

                    ContactInfoMapper contactInfoMapper = (ContactInfoMapper) $this$single.get(Reflection.getOrCreateKotlinClass(ContactInfoMapper.class), null, null);

                    NetworkRepository networkRepository = (NetworkRepository) $this$single.get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null);

                    com.cysadex.im.IMParticipantStore imParticipantStore = (com.cysadex.im.IMParticipantStore) $this$single.get(Reflection.getOrCreateKotlinClass(com.cysadex.im.IMParticipantStore.class), null, null);

                    com.cysadex.im.RosterRepository rosterRepository = (com.cysadex.im.RosterRepository) $this$single.get(Reflection.getOrCreateKotlinClass(com.cysadex.im.RosterRepository.class), null, null);
                    // All seven dependencies come from the scope and are passed in the
                    // constructor's order; none is read from the parameters.
                    return new ContactPhoneLoader(imFrontend, nameLookupRepo, contactsRepository, contactInfoMapper, networkRepository, imParticipantStore, rosterRepository);
                }
                case 15: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Logger3 logger = ServerContactsRepository.log;

                    ContactsRepository contactsRepository = (ContactsRepository) $this$single.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null);

                    RawContactsRepository rawContactsRepository = (RawContactsRepository) $this$single.get(Reflection.getOrCreateKotlinClass(RawContactsRepository.class), null, null);

                    CommPortalService commPortalService = (CommPortalService) $this$single.get(Reflection.getOrCreateKotlinClass(CommPortalService.class), null, null);

                    ContactFieldDecoder contactFieldDecoder = (ContactFieldDecoder) $this$single.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);

                    ContactSourceRepository contactSourceRepository = (ContactSourceRepository) $this$single.get(Reflection.getOrCreateKotlinClass(ContactSourceRepository.class), null, null);

                    PpsStore ppsStore = (PpsStore) $this$single.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);

                    ContactSettingsSection contactSettingsSection = (ContactSettingsSection) $this$single.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null);

                    TrackingRepository trackingRepository = (TrackingRepository) $this$single.get(Reflection.getOrCreateKotlinClass(TrackingRepository.class), null, null);

                    CosManager cosManager = (CosManager) $this$single.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);

                    Analytics analytics = (Analytics) $this$single.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);

                    AccountHelper accountHelper = (AccountHelper) $this$single.get(Reflection.getOrCreateKotlinClass(AccountHelper.class), null, null);

                    AccountManagerWrapper accountManagerProvider = (AccountManagerWrapper) $this$single.get(Reflection.getOrCreateKotlinClass(AccountManagerWrapper.class), null, null);

                    AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2) $this$single.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
                    // All thirteen dependencies are resolved from the scope in the order the
                    // constructor takes them. The first one that cannot be resolved stops the
                    // build, and its exception is rethrown by the catch.
                    return new ServerContactsRepository(contactsRepository, rawContactsRepository, commPortalService, contactFieldDecoder, contactSourceRepository, ppsStore, contactSettingsSection, trackingRepository, cosManager, analytics, accountHelper, accountManagerProvider, analyticsTracker);
                }
                case 16: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Context context = ModuleExtKt.androidContext($this$single);
                    AndroidKeysetManager.Builder builder = new AndroidKeysetManager.Builder();
                    // The keyset is stored in shared preferences under the first name, inside the
                    // preference file named by the second. Changing either string makes the stored
                    // keyset unreachable, so a new one is generated, and data sealed with the old
                    // keyset can no longer be opened.
                    builder.withSharedPref(context, "__androidx_security_crypto_max_tink_keyset__", "AeadHolder");
                    // The AES128_GCM template is used only when no stored keyset exists and build
                    // has to generate one.
                    builder.withKeyTemplate(KeyTemplates.get("AES128_GCM"));
                    // The stored keyset is itself encrypted with the Android Keystore master key
                    // at this URI, so the same URI must be kept to read keysets written before.
                    builder.withMasterKeyUri("android-keystore://_androidx_security_master_key_");
                    AndroidKeysetManager androidKeysetManager = builder.build();
                    // The Aead encrypts with the keyset's primary key. build and getPrimitive may
                    // throw checked security or I/O exceptions, which reach the caller unchanged
                    // through sneakyThrow.
                    return (Aead) androidKeysetManager.getKeysetHandle().getPrimitive(RegistryConfiguration.get(), Aead.class);
                }
                case 17: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Logger3 logger = ContextBackedKoinComponent.LOG;
                    Context context = ModuleExtKt.androidContext($this$single);
                    return new ContextBackedKoinComponent(context);
                }
                case 18: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Logger3 logger = LocationStorage.log;
                    Context context = ModuleExtKt.androidContext($this$single);

                    NetworkRepository networkRepository = (NetworkRepository) $this$single.get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null);

                    Moshi moshi = (Moshi) $this$single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
                    return new LocationStorage(context, networkRepository, moshi);
                }
                case 19: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Logger3 logger = CtdValueResolver.LOG;
                    Context context = ModuleExtKt.androidContext($this$single);

                    com.cysadex.engine.MailboxStore mailboxStore = (com.cysadex.engine.MailboxStore) $this$single.get(Reflection.getOrCreateKotlinClass(com.cysadex.engine.MailboxStore.class), null, null);
                    // CtdValueResolver gets the Context and the scope's MailboxStore, the same
                    // type that case 13 passes to the view model.
                    return new CtdValueResolver(context, mailboxStore);
                }
                case 20: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    return new DefaultProvider();
                }
                case 21: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Object logger = ContactInfoResolver.Companion;
                    Context context = ModuleExtKt.androidContext($this$single);

                    ContactFieldDecoder contactFieldDecoder = (ContactFieldDecoder) $this$single.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);

                    ContactMatcher2 contactNumberUtils = (ContactMatcher2) $this$single.get(Reflection.getOrCreateKotlinClass(ContactMatcher2.class), null, null);

                    NameLookupRepo nameLookupRepo = (NameLookupRepo) $this$single.get(Reflection.getOrCreateKotlinClass(NameLookupRepo.class), null, null);

                    ContactsRepository contactsRepository = (ContactsRepository) $this$single.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null);

                    EmptyHolder2 emptyHolder = (EmptyHolder2) $this$single.get(Reflection.getOrCreateKotlinClass(EmptyHolder2.class), null, null);
                    // Six arguments: the Android Context, then five scope-resolved values in the
                    // constructor's order.
                    return new ContactInfoResolver(context, contactFieldDecoder, contactNumberUtils, nameLookupRepo, contactsRepository, emptyHolder);
                }
                case 22: {
                    Scope $this$factory = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    // Each call of invoke constructs a new Preferences with no dependencies.
                    return new Preferences();
                }
                case 23: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;

                    BrandConfig brandConfig = (BrandConfig) $this$single.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                    // The endpoint wraps the scope's BrandConfig; case 26 resolves the same type
                    // for LogoutManager.
                    return new ServiceEndpoint.CpEndpoint(brandConfig);
                }
                case 24: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Object logger = com.cysadex.im.frontend.ImFrontend.Companion;
                    Context context = ModuleExtKt.androidContext($this$single);
                    return new com.cysadex.im.frontend.ImFrontend(context);
                }
                case 25: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    return new VoicemailNotification();
                }
                case 26: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Object forApp = com.cysadex.engine.LogoutManager.log;
                    Context context = ModuleExtKt.androidContext($this$single);

                    BrandConfig brandConfig = (BrandConfig) $this$single.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);

                    AppForegroundObserver appForegroundObserver = (AppForegroundObserver) $this$single.get(Reflection.getOrCreateKotlinClass(AppForegroundObserver.class), null, null);

                    NotificationManager notificationManager = (NotificationManager) $this$single.get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null);
                    return new com.cysadex.engine.LogoutManager(context, brandConfig, appForegroundObserver, notificationManager);
                }
                case 27: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    return new ErrorReporter();
                }
                case 28: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;
                    Object logger = NativeContactsSync.Companion;
                    Context context = ModuleExtKt.androidContext($this$single);

                    ContactsRepository contactsRepository = (ContactsRepository) $this$single.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null);

                    Analytics analytics = (Analytics) $this$single.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);

                    AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2) $this$single.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
                    return new NativeContactsSync(context, contactsRepository, analytics, analyticsTracker);
                }
                default: {
                    Scope $this$single = (Scope) scopeValue;
                    ParametersHolder it = (ParametersHolder) paramsValue;

                    Analytics analytics = (Analytics) $this$single.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);

                    NotificationManager notificationManager = (NotificationManager) $this$single.get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null);
                    // Reached for index 29 and for any other index no case matches, so an
                    // unexpected index builds a NotificationSender instead of failing.
                    return new NotificationSender(analytics, notificationManager);
                }
            }
        } catch (Throwable thrown) {
            // The Throwable is rethrown as is, not wrapped, so callers see its original type, such
            // as DefinitionParameterException. The throw keyword is here only because sneakyThrow
            // never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from the keyset setup) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the compiler treats the throw as
        // unchecked while the JVM throws the original object.
        throw (T) thrown;
    }
}
