/*
 * Koin definition body shared by many dependencies. invoke receives the Koin Scope and the
 * request's ParametersHolder, and factoryId picks which object to build. Most branches resolve
 * each constructor argument with scope.get by Kotlin class, passing no qualifier and no
 * parameters, then construct the object. Branches 5, 6, 8 and 9 also read caller-supplied values
 * from the ParametersHolder and throw DefinitionParameterException naming the missing type. Some
 * branches also use the Android context registered with Koin, the system BluetoothManager, Coil's
 * image memory cache or the database holder. Any throwable from a branch leaves invoke unchanged.
 */
package max;

import coil3.SingletonImageLoader;
import org.koin.core.error.DefinitionParameterException;
import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.cysadex.database.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.ext.KClassExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlinx.coroutines.JobKt;

// Builds one injected dependency per factoryId from the scope and the given parameters.
public final class ServiceFactory implements Function2
{
    /**
     * Fixed for this instance; 0 to 27 each have their own branch, and any other value falls to
     * the default branch, which builds a ChannelHelper.
     */
    public final int factoryId;

    public ServiceFactory(final int factoryId) {
        this.factoryId = factoryId;
    }

    @Override
    public final Object invoke(final Object receiver, final Object params) {
        try {
            switch (this.factoryId) {
                default: {
                    // settings is assigned through the field after construction, so the returned
                    // ChannelHelper already holds the resolved NotificationChannels.
                    final Scope scope = (Scope)receiver;
                    final Object log = ChannelHelper.LOG;
                    final NotificationChannels settings = (NotificationChannels)scope.get(Reflection.getOrCreateKotlinClass(NotificationChannels.class), null, null);
                    final ChannelHelper channelHelper = new ChannelHelper();
                    channelHelper.settings = settings;
                    return channelHelper;
                }
                case 27: {
                    final Scope scope = (Scope)receiver;
                    final Object log = NativeContactsChangedReceiver.Companion;
                    // The three scope lookups run left to right; if any type cannot be resolved,
                    // scope.get throws before the receiver is constructed.
                    return new NativeContactsChangedReceiver((NativeContactsRepository)scope.get(Reflection.getOrCreateKotlinClass(NativeContactsRepository.class), null, null), (ContactsRepository)scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (AppScope)scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
                }
                case 26: {
                    final Scope scope = (Scope)receiver;
                    // Only the ContactFieldDecoder comes from the scope.
                    return new ContactFieldFormatter((ContactFieldDecoder)scope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null));
                }
                case 25: {
                    final Scope scope = (Scope)receiver;
                    final Object log = NetworkMonitor.LOG;
                    // androidContext fails when no Android context was registered with Koin, so
                    // this branch depends on that setup; the same applies to every branch that
                    // calls it.
                    return new NetworkMonitor(ModuleExtKt.androidContext(scope));
                }
                case 24: {
                    final Scope scope = (Scope)receiver;
                    final Object log = EmergencyCallSettings.Companion;
                    // Nine dependencies, resolved in constructor-argument order; the first
                    // unresolved type stops construction.
                    return new EmergencyCallSettings((CommPortalService)scope.get(Reflection.getOrCreateKotlinClass(CommPortalService.class), null, null), (NetworkChecker)scope.get(Reflection.getOrCreateKotlinClass(NetworkChecker.class), null, null), (BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null), (PhoneCallHelper)scope.get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null), (CosManager)scope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null), (BaseInfoRepository)scope.get(Reflection.getOrCreateKotlinClass(BaseInfoRepository.class), null, null), (LocationStorage)scope.get(Reflection.getOrCreateKotlinClass(LocationStorage.class), null, null), (AnalyticsTracker2)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null), (Analytics)scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
                }
                case 23: {
                    final Scope scope = (Scope)receiver;
                    // Each invocation builds a new ChatLauncher from two scope lookups.
                    return new ChatLauncher((ToastDisplay)scope.get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null), (com.cysadex.im.frontend.ImFrontend)scope.get(Reflection.getOrCreateKotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null));
                }
                case 22: {
                    final Scope scope = (Scope)receiver;
                    // Each call wraps a fresh OtpEndpoint around the resolved BrandConfig; the
                    // endpoint itself is not looked up from the scope.
                    return new ServiceClient.OtpClient(new ServiceEndpoint.OtpEndpoint((BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null)));
                }
                case 21: {
                    final Scope scope = (Scope)receiver;
                    final Object log = AccountSettingsProvider.LOG;
                    // Wraps the MailboxManager resolved from the scope.
                    return new AccountSettingsProvider((com.cysadex.engine.MailboxManager)scope.get(Reflection.getOrCreateKotlinClass(com.cysadex.engine.MailboxManager.class), null, null));
                }
                case 20: {
                    final Scope scope = (Scope)receiver;
                    // Same as the OTP client: a fresh PpsEndpoint is built around the resolved
                    // BrandConfig on every call.
                    return new ServiceClient.PpsClient(new ServiceEndpoint.PpsEndpoint((BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null)));
                }
                case 19: {
                    final Scope scope = (Scope)receiver;
                    final Object logger = ImAddressHelper.Companion;
                    // Needs the Android context plus five scope dependencies, including PpsStore,
                    // BrandConfig and ImAccount.
                    return new ImAddressHelper(ModuleExtKt.androidContext(scope), (PpsStore)scope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null), (BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null), (com.cysadex.im.frontend.ImFrontend)scope.get(Reflection.getOrCreateKotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null), (ContactsRepository)scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (ImAccount)scope.get(Reflection.getOrCreateKotlinClass(ImAccount.class), null, null));
                }
                case 18: {
                    final Scope scope = (Scope)receiver;
                    // Built with no dependencies; the scope is not used.
                    return new CallAudioState();
                }
                case 17: {
                    final Scope scope = (Scope)receiver;
                    final BluetoothManager systemService = ModuleExtKt.androidContext(scope).getSystemService(BluetoothManager.class);
                    // Returns null when the context offers no BluetoothManager, and getAdapter can
                    // itself return null on a device without Bluetooth, so consumers of this value
                    // must accept null.
                    return systemService != null ? systemService.getAdapter() : null;
                }
                case 16: {
                    final Scope scope = (Scope)receiver;
                    final Object log = UrlConfig.LOG;
                    // Needs only the Android context.
                    return new UrlConfig(ModuleExtKt.androidContext(scope));
                }
                case 15: {
                    final Scope scope = (Scope)receiver;
                    // Apart from the context, every argument is a scope lookup except the memory
                    // cache, which comes from Coil's SingletonImageLoader for the same context.
                    // Lookups run left to right, and the first unresolved type aborts
                    // construction.
                    return new AccountResetManager(ModuleExtKt.androidContext(scope), (AppScope)scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null), (ContactSettingsSection)scope.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null), (AdditionalIdentitiesRepository)scope.get(Reflection.getOrCreateKotlinClass(AdditionalIdentitiesRepository.class), null, null), (CallListDao)scope.get(Reflection.getOrCreateKotlinClass(CallListDao.class), null, null), (PpsStore)scope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null), (OverlayHandleSettings)scope.get(Reflection.getOrCreateKotlinClass(OverlayHandleSettings.class), null, null), (RatingNotificationsChannel)scope.get(Reflection.getOrCreateKotlinClass(RatingNotificationsChannel.class), null, null), (com.cysadex.call.frontend.CallRatingSettingsController)scope.get(Reflection.getOrCreateKotlinClass(com.cysadex.call.frontend.CallRatingSettingsController.class), null, null), (CosDao)scope.get(Reflection.getOrCreateKotlinClass(CosDao.class), null, null), (CosManager)scope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null), (SettingsStore)scope.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (ReportRecipients)scope.get(Reflection.getOrCreateKotlinClass(ReportRecipients.class), null, null), (ContactsRepository)scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (NativeContactsRepository)scope.get(Reflection.getOrCreateKotlinClass(NativeContactsRepository.class), null, null), (AccountDataStore)scope.get(Reflection.getOrCreateKotlinClass(AccountDataStore.class), null, null), (ImAccount)scope.get(Reflection.getOrCreateKotlinClass(ImAccount.class), null, null), (MessageDao)scope.get(Reflection.getOrCreateKotlinClass(MessageDao.class), null, null), (SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (OpenIdProviderSettings)scope.get(Reflection.getOrCreateKotlinClass(OpenIdProviderSettings.class), null, null), (LatestEventTimeRepository)scope.get(Reflection.getOrCreateKotlinClass(LatestEventTimeRepository.class), null, null), (NetworkMonitor)scope.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null), (ConversationStore)scope.get(Reflection.getOrCreateKotlinClass(ConversationStore.class), null, null), (BaseInfoRepository)scope.get(Reflection.getOrCreateKotlinClass(BaseInfoRepository.class), null, null), SingletonImageLoader.get(ModuleExtKt.androidContext(scope)).getMemoryCache(), (MultiLineHuntGroupManager)scope.get(Reflection.getOrCreateKotlinClass(MultiLineHuntGroupManager.class), null, null), (IMSettingsFeature)scope.get(Reflection.getOrCreateKotlinClass(IMSettingsFeature.class), null, null), (TeamsServiceManager)scope.get(Reflection.getOrCreateKotlinClass(TeamsServiceManager.class), null, null));
                }
                case 14: {
                    final Scope scope = (Scope)receiver;
                    final Object log = RawContactsRepository.Companion;
                    // Context plus seven scope lookups, among them both analytics types.
                    return new RawContactsRepository(ModuleExtKt.androidContext(scope), (CosManager)scope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null), (ContactRepository)scope.get(Reflection.getOrCreateKotlinClass(ContactRepository.class), null, null), (ContactSyncRepository)scope.get(Reflection.getOrCreateKotlinClass(ContactSyncRepository.class), null, null), (PreferenceStore3)scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore3.class), null, null), (Analytics)scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (ContactSettingsSection)scope.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null), (AnalyticsTracker2)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null));
                }
                case 13: {
                    final Scope scope = (Scope)receiver;
                    // Built with no dependencies.
                    return new com.cysadex.global.frontend.SplashViewModel();
                }
                case 12: {
                    final Scope scope = (Scope)receiver;
                    // Built with no dependencies.
                    return new PairSourceViewModel();
                }
                case 11: {
                    final Scope scope = (Scope)receiver;
                    // The context comes from androidContext, and MailboxStore is resolved by its
                    // fully qualified class.
                    return new CallingModeViewModel2(ModuleExtKt.androidContext(scope), (com.cysadex.engine.MailboxStore)scope.get(Reflection.getOrCreateKotlinClass(com.cysadex.engine.MailboxStore.class), null, null));
                }
                case 10: {
                    final Scope scope = (Scope)receiver;
                    // Built with no dependencies.
                    return new GroupChatRepository();
                }
                case 9: {
                    final Scope scope = (Scope)receiver;
                    final Context context = ModuleExtKt.androidContext(scope);
                    final AppScope appScope = (AppScope)scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
                    // The context and AppScope are resolved before this check, so those lookups
                    // happen even when the Refreshable parameter is missing.
                    final Object refreshable = ((ParametersHolder)params).getOrNull(Reflection.getOrCreateKotlinClass(Refreshable.class));
                    if (refreshable != null) {
                        return new PresenceObserver(context, appScope, (Refreshable)refreshable);
                    }
                    // The message uses the full class name, for example "No value found for type
                    // 'max.Refreshable'".
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Refreshable.class)) + '\'');
                }
                case 8: {
                    final Scope scope = (Scope)receiver;
                    final Object log2 = MessagesReplyHelper.class;
                    // The Activity parameter is checked before any scope lookup, so a missing
                    // Activity fails without resolving the seven dependencies.
                    final Object activityValue = ((ParametersHolder)params).getOrNull(Reflection.getOrCreateKotlinClass(Activity.class));
                    if (activityValue != null) {
                        final Activity activity = (Activity)activityValue;
                        return new MessagesReplyHelper(activity, (ContactInfoMapper)scope.get(Reflection.getOrCreateKotlinClass(ContactInfoMapper.class), null, null), (ContactsRepository)scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (ContactMatcher2)scope.get(Reflection.getOrCreateKotlinClass(ContactMatcher2.class), null, null), (com.cysadex.im.frontend.ImFrontend)scope.get(Reflection.getOrCreateKotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null), (ContactFieldDecoder)scope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null), (ChatLauncher)scope.get(Reflection.getOrCreateKotlinClass(ChatLauncher.class), null, null), (AnalyticsTracker2)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null));
                    }
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Activity.class)) + '\'');
                }
                case 7: {
                    final Scope scope = (Scope)receiver;
                    // The client is resolved by the OtpClient class, the type that branch 22
                    // constructs, and is then used through its ServiceClient type.
                    final ServiceClient client = (ServiceClient)scope.get(Reflection.getOrCreateKotlinClass(ServiceClient.OtpClient.class), null, null);
                    final Logger3 log = ServiceClient.LOG;
                    // refresh runs on every invocation of this branch, before the session manager
                    // is created.
                    client.refresh(true, null, null);
                    scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                    final AppScope appScope = (AppScope)scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
                    final OtpSessionManager sessionManager = new OtpSessionManager();
                    // Throws CancellationException if the job behind the app scope's
                    // coroutineScope is no longer active, so the new manager is returned only
                    // while that scope is alive.
                    JobKt.ensureActive(appScope.coroutineScope);
                    return sessionManager;
                }
                case 6: {
                    final Scope scope = (Scope)receiver;
                    final Object log3 = EmailComposer.LOG;
                    // The Context comes from the request parameters rather than from
                    // androidContext, so callers choose which context to pass, for example an
                    // Activity.
                    final Object contextValue = ((ParametersHolder)params).getOrNull(Reflection.getOrCreateKotlinClass(Context.class));
                    if (contextValue != null) {
                        final Context context = (Context)contextValue;
                        return new EmailComposer(context, (AnalyticsTracker2)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null));
                    }
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Context.class)) + '\'');
                }
                case 5: {
                    final Scope scope = (Scope)receiver;
                    final Object log4 = CallManager.LOG;
                    final Context context = ModuleExtKt.androidContext(scope);
                    // ImProvider is checked before Handler, so with both missing the error names
                    // ImProvider.
                    final Object imProviderValue = ((ParametersHolder)params).getOrNull(Reflection.getOrCreateKotlinClass(ImProvider.class));
                    if (imProviderValue == null) {
                        throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(ImProvider.class)) + '\'');
                    }
                    final ImProvider imProvider = (ImProvider)imProviderValue;
                    final Object handlerValue = ((ParametersHolder)params).getOrNull(Reflection.getOrCreateKotlinClass(Handler.class));
                    if (handlerValue != null) {
                        return new CallManager(context, imProvider, (Handler)handlerValue);
                    }
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Handler.class)) + '\'');
                }
                case 4: {
                    final Scope scope = (Scope)receiver;
                    // The DAO comes from the database holder rather than from the scope.
                    return AppDatabase.DatabaseHolder.getDatabase().presenceDao();
                }
                case 3: {
                    final Scope scope = (Scope)receiver;
                    final Object log = SyncContactsFromNativeDbBroadcastReceiver.Companion;
                    // Four scope lookups in constructor order.
                    return new SyncContactsFromNativeDbBroadcastReceiver((NativeContactsRepository)scope.get(Reflection.getOrCreateKotlinClass(NativeContactsRepository.class), null, null), (PreferenceStore)scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (ContactSettingsSection)scope.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null), (AppScope)scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
                }
                case 2: {
                    final Scope scope = (Scope)receiver;
                    final Object log = CallNotifier.logger;
                    // The NotificationManager and ChannelHelper are resolved from the scope;
                    // ChannelHelper is also the type the default branch builds.
                    return new CallNotifier(ModuleExtKt.androidContext(scope), (NotificationManager)scope.get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null), (ChannelHelper)scope.get(Reflection.getOrCreateKotlinClass(ChannelHelper.class), null, null));
                }
                case 1: {
                    final Scope scope = (Scope)receiver;
                    final Object log5 = SettingsStore.LOG;
                    // Context plus an AbstractFeatureCheck resolved from the scope.
                    return new SettingsStore(ModuleExtKt.androidContext(scope), (AbstractFeatureCheck)scope.get(Reflection.getOrCreateKotlinClass(AbstractFeatureCheck.class), null, null));
                }
                case 0: {
                    final Scope scope = (Scope)receiver;
                    // Five scope lookups and no Android context.
                    return new CallQualityReporter((CallQualitySettings)scope.get(Reflection.getOrCreateKotlinClass(CallQualitySettings.class), null, null), (PhoneCallHelper)scope.get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null), (Analytics)scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (AnalyticsReporter2)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsReporter2.class), null, null), (DiagnosticsCollector)scope.get(Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class), null, null));
                }
            }
        }
        catch (final Throwable thrown) {
            // Rethrowing through sneakyThrow lets checked exceptions leave invoke, which Function2
            // gives no way to declare. Writing throw lets this path end without a return value,
            // even though sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to the type variable T is unchecked at runtime because of erasure, so the
        // original throwable is thrown as it is and never wrapped.
        throw (T) thrown;
    }
}
