package max;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.cysadex.database.AppDatabase;

import kotlin.jvm.functions.Function2;

// Builds one injected dependency per factoryId from the scope and the given parameters.
public final class ServiceFactory implements Function2
{
    /**
     * Selects the dependency to build. Ids 0 to 27 have their own case, and every other value
     * falls through to the default branch.
     */
    public final int factoryId;

    public ServiceFactory(final int factoryId) {
        this.factoryId = factoryId;
    }

    /**
     * The receiver is the resolving scope and params holds the definition's parameters. Only ids
     * 5, 6, 8 and 9 read params, and they expect a ParametersHolder; the other ids ignore it.
     */
    @Override
    public final Object invoke(final Object receiver, final Object params) {
        // Nothing is swallowed here. Every exception, checked or not, leaves this method as it was
        // thrown.
        try {
            switch (this.factoryId) {
                // Any unknown id also lands here, so a new id without its own case silently yields
                // a ChannelHelper instead of an error.
                default: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log = ChannelHelper.LOG;
                    // Resolved before construction, so a missing ChannelSettings definition fails
                    // here and no ChannelHelper is created.
                    final ChannelSettings settings = (ChannelSettings)scope.get(ClassRefs.factory.kotlinClass(ChannelSettings.class), null, null);
                    final ChannelHelper channelHelper = new ChannelHelper();
                    // The settings are set through the field after the no-argument constructor,
                    // not passed to it.
                    channelHelper.settings = settings;
                    return channelHelper;
                }
                case 27: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log = NativeContactsChangedReceiver.LOG;
                    return new NativeContactsChangedReceiver((NativeContactsSync2)scope.get(ClassRefs.factory.kotlinClass(NativeContactsSync2.class), null, null), (ContactsRepository)scope.get(ClassRefs.factory.kotlinClass(ContactsRepository.class), null, null), (AppScope)scope.get(ClassRefs.factory.kotlinClass(AppScope.class), null, null));
                }
                case 26: {
                    final Scope2 scope = (Scope2)receiver;
                    return new ContactFieldFormatter((ContactFieldDecoder)scope.get(ClassRefs.factory.kotlinClass(ContactFieldDecoder.class), null, null));
                }
                case 25: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log = NetworkMonitor.LOG;
                    return new NetworkMonitor(FlowUtils.androidContext(scope));
                }
                case 24: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log = EmergencyCallSettings.LOG;
                    final ClassRefFactory factory = ClassRefs.factory;
                    return new EmergencyCallSettings((VoicemailSiClient)scope.get(factory.kotlinClass(VoicemailSiClient.class), null, null), (NetworkChecker)scope.get(factory.kotlinClass(NetworkChecker.class), null, null), (ImContext)scope.get(factory.kotlinClass(ImContext.class), null, null), (PhoneCallHelper)scope.get(factory.kotlinClass(PhoneCallHelper.class), null, null), (CosManager)scope.get(factory.kotlinClass(CosManager.class), null, null), (BaseInfoRepository)scope.get(factory.kotlinClass(BaseInfoRepository.class), null, null), (LocationStorage)scope.get(factory.kotlinClass(LocationStorage.class), null, null), (AnalyticsTracker2)scope.get(factory.kotlinClass(AnalyticsTracker2.class), null, null), (Analytics)scope.get(factory.kotlinClass(Analytics.class), null, null));
                }
                case 23: {
                    final Scope2 scope = (Scope2)receiver;
                    return new ChatLauncher((ToastDisplay)scope.get(ClassRefs.factory.kotlinClass(ToastDisplay.class), null, null), (com.cysadex.im.frontend.ImFrontend)scope.get(ClassRefs.factory.kotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null));
                }
                case 22: {
                    final Scope2 scope = (Scope2)receiver;
                    // Each call wraps a fresh OtpEndpoint around the resolved ImContext; the
                    // endpoint itself is not looked up from the scope.
                    return new ServiceClient.OtpClient(new ServiceEndpoint.OtpEndpoint((ImContext)scope.get(ClassRefs.factory.kotlinClass(ImContext.class), null, null)));
                }
                case 21: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log = MailboxObserver.LOG;
                    return new MailboxObserver((com.cysadex.engine.MailboxManager)scope.get(ClassRefs.factory.kotlinClass(com.cysadex.engine.MailboxManager.class), null, null));
                }
                case 20: {
                    final Scope2 scope = (Scope2)receiver;
                    // Same as the OTP client: a fresh PpsEndpoint is built around the resolved
                    // ImContext on every call.
                    return new ServiceClient.PpsClient(new ServiceEndpoint.PpsEndpoint((ImContext)scope.get(ClassRefs.factory.kotlinClass(ImContext.class), null, null)));
                }
                case 19: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object logger = ImAddressHelper.LOG;
                    return new ImAddressHelper(FlowUtils.androidContext(scope), (PpsStore)scope.get(ClassRefs.factory.kotlinClass(PpsStore.class), null, null), (ImContext)scope.get(ClassRefs.factory.kotlinClass(ImContext.class), null, null), (com.cysadex.im.frontend.ImFrontend)scope.get(ClassRefs.factory.kotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null), (ContactsRepository)scope.get(ClassRefs.factory.kotlinClass(ContactsRepository.class), null, null), (ImAccount)scope.get(ClassRefs.factory.kotlinClass(ImAccount.class), null, null));
                }
                case 18: {
                    final Scope2 scope = (Scope2)receiver;
                    return new CallAudioState();
                }
                case 17: {
                    final Scope2 scope = (Scope2)receiver;
                    // getSystemService gives null when the Bluetooth service is unavailable, and
                    // the adapter can be null on devices without Bluetooth. This definition can
                    // therefore yield null, and users must check for it.
                    final BluetoothManager systemService = FlowUtils.androidContext(scope).getSystemService(BluetoothManager.class);
                    return systemService != null ? systemService.getAdapter() : null;
                }
                case 16: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log = UrlConfig.LOG;
                    return new UrlConfig(FlowUtils.androidContext(scope));
                }
                case 15: {
                    final Scope2 scope = (Scope2)receiver;
                    return new AccountResetManager(FlowUtils.androidContext(scope), (AppScope)scope.get(ClassRefs.factory.kotlinClass(AppScope.class), null, null), (ContactSettingsSection)scope.get(ClassRefs.factory.kotlinClass(ContactSettingsSection.class), null, null), (AdditionalIdentitiesRepository)scope.get(ClassRefs.factory.kotlinClass(AdditionalIdentitiesRepository.class), null, null), (CallListDao)scope.get(ClassRefs.factory.kotlinClass(CallListDao.class), null, null), (PpsStore)scope.get(ClassRefs.factory.kotlinClass(PpsStore.class), null, null), (OverlayHandleSettings)scope.get(ClassRefs.factory.kotlinClass(OverlayHandleSettings.class), null, null), (RatingNotificationsChannel)scope.get(ClassRefs.factory.kotlinClass(RatingNotificationsChannel.class), null, null), (com.cysadex.call.frontend.CallRatingSettingsController)scope.get(ClassRefs.factory.kotlinClass(com.cysadex.call.frontend.CallRatingSettingsController.class), null, null), (CosDao)scope.get(ClassRefs.factory.kotlinClass(CosDao.class), null, null), (CosManager)scope.get(ClassRefs.factory.kotlinClass(CosManager.class), null, null), (SettingsStore)scope.get(ClassRefs.factory.kotlinClass(SettingsStore.class), null, null), (ReportRecipients)scope.get(ClassRefs.factory.kotlinClass(ReportRecipients.class), null, null), (ContactsRepository)scope.get(ClassRefs.factory.kotlinClass(ContactsRepository.class), null, null), (NativeContactsSync2)scope.get(ClassRefs.factory.kotlinClass(NativeContactsSync2.class), null, null), (AccountDataStore)scope.get(ClassRefs.factory.kotlinClass(AccountDataStore.class), null, null), (ImAccount)scope.get(ClassRefs.factory.kotlinClass(ImAccount.class), null, null), (MessageDao)scope.get(ClassRefs.factory.kotlinClass(MessageDao.class), null, null), (SharedPreferences)scope.get(ClassRefs.factory.kotlinClass(SharedPreferences.class), null, null), (OpenIdProviderSettings)scope.get(ClassRefs.factory.kotlinClass(OpenIdProviderSettings.class), null, null), (LatestEventTimeRepository)scope.get(ClassRefs.factory.kotlinClass(LatestEventTimeRepository.class), null, null), (LoginStateStore)scope.get(ClassRefs.factory.kotlinClass(LoginStateStore.class), null, null), (ConversationStore)scope.get(ClassRefs.factory.kotlinClass(ConversationStore.class), null, null), (BaseInfoRepository)scope.get(ClassRefs.factory.kotlinClass(BaseInfoRepository.class), null, null), (BackupSettings)scope.get(ClassRefs.factory.kotlinClass(BackupSettings.class), null, null), (MultiLineHuntGroupManager)scope.get(ClassRefs.factory.kotlinClass(MultiLineHuntGroupManager.class), null, null), (IMSettingsFeature)scope.get(ClassRefs.factory.kotlinClass(IMSettingsFeature.class), null, null), (Settings2)scope.get(ClassRefs.factory.kotlinClass(Settings2.class), null, null));
                }
                case 14: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log = RawContactsRepository.LOG;
                    return new RawContactsRepository(FlowUtils.androidContext(scope), (CosManager)scope.get(ClassRefs.factory.kotlinClass(CosManager.class), null, null), (ContactRepository)scope.get(ClassRefs.factory.kotlinClass(ContactRepository.class), null, null), (ContactSyncRepository)scope.get(ClassRefs.factory.kotlinClass(ContactSyncRepository.class), null, null), (PreferenceStore3)scope.get(ClassRefs.factory.kotlinClass(PreferenceStore3.class), null, null), (Analytics)scope.get(ClassRefs.factory.kotlinClass(Analytics.class), null, null), (ContactSettingsSection)scope.get(ClassRefs.factory.kotlinClass(ContactSettingsSection.class), null, null), (AnalyticsTracker2)scope.get(ClassRefs.factory.kotlinClass(AnalyticsTracker2.class), null, null));
                }
                case 13: {
                    final Scope2 scope = (Scope2)receiver;
                    return new com.cysadex.global.frontend.GlobalFrontendState();
                }
                case 12: {
                    final Scope2 scope = (Scope2)receiver;
                    return new PairSourceViewModel();
                }
                case 11: {
                    final Scope2 scope = (Scope2)receiver;
                    return new CallingModeViewModel2(FlowUtils.androidContext(scope), (com.cysadex.engine.MailboxStore)scope.get(ClassRefs.factory.kotlinClass(com.cysadex.engine.MailboxStore.class), null, null));
                }
                case 10: {
                    final Scope2 scope = (Scope2)receiver;
                    return new ImSessionState();
                }
                case 9: {
                    final Scope2 scope = (Scope2)receiver;
                    final Context context = FlowUtils.androidContext(scope);
                    final ClassRefFactory factory = ClassRefs.factory;
                    final AppScope appScope = (AppScope)scope.get(factory.kotlinClass(AppScope.class), null, null);
                    // The Refreshable comes only from the caller's parameters, never from the
                    // scope.
                    final Object refreshable = ((ParametersHolder)params).getOrNull(factory.kotlinClass(Refreshable.class));
                    if (refreshable != null) {
                        return new PresenceObserver(context, appScope, (Refreshable)refreshable);
                    }
                    // Reached when the caller passes no Refreshable. The message is "No value
                    // found for type '" followed by the type name and a closing quote.
                    throw new InvalidDataException(HashKt.buildMessage(factory, Refreshable.class, new StringBuilder("No value found for type '"), '\''));
                }
                case 8: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log2 = MessagesReplyHelper.log;
                    final ClassRefFactory factory = ClassRefs.factory;
                    // The Activity must be passed in by the caller; the scope's Android context is
                    // not used in its place.
                    final Object activityValue = ((ParametersHolder)params).getOrNull(factory.kotlinClass(Activity.class));
                    if (activityValue != null) {
                        final Activity activity = (Activity)activityValue;
                        return new MessagesReplyHelper(activity, (ContactInfoMapper)scope.get(factory.kotlinClass(ContactInfoMapper.class), null, null), (ContactsRepository)scope.get(factory.kotlinClass(ContactsRepository.class), null, null), (ContactMatcher2)scope.get(factory.kotlinClass(ContactMatcher2.class), null, null), (com.cysadex.im.frontend.ImFrontend)scope.get(factory.kotlinClass(com.cysadex.im.frontend.ImFrontend.class), null, null), (ContactFieldDecoder)scope.get(factory.kotlinClass(ContactFieldDecoder.class), null, null), (ChatLauncher)scope.get(factory.kotlinClass(ChatLauncher.class), null, null), (AnalyticsTracker2)scope.get(factory.kotlinClass(AnalyticsTracker2.class), null, null));
                    }
                    throw new InvalidDataException(HashKt.buildMessage(factory, Activity.class, new StringBuilder("No value found for type '"), '\''));
                }
                case 7: {
                    final Scope2 scope = (Scope2)receiver;
                    // Looked up by the OtpClient type and then used through the ServiceClient base
                    // type.
                    final ServiceClient client = (ServiceClient)scope.get(ClassRefs.factory.kotlinClass(ServiceClient.OtpClient.class), null, null);
                    final Logger3 log = ServiceClient.LOG;
                    // The refresh starts before the session manager exists. If it throws, no
                    // manager is created.
                    client.refresh(true, null, null);
                    scope.get(ClassRefs.factory.kotlinClass(ImContext.class), null, null);
                    final AppScope appScope = (AppScope)scope.get(ClassRefs.factory.kotlinClass(AppScope.class), null, null);
                    final OtpSessionManager sessionManager = new OtpSessionManager();
                    // Runs after the manager is built. If this throws, the new manager is
                    // discarded.
                    ScopeUtils.ensureActive(appScope.coroutineScope);
                    return sessionManager;
                }
                case 6: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log3 = EmailComposer.LOG;
                    final ClassRefFactory factory = ClassRefs.factory;
                    // Uses the caller's Context, not the scope's Android context.
                    final Object contextValue = ((ParametersHolder)params).getOrNull(factory.kotlinClass(Context.class));
                    if (contextValue != null) {
                        final Context context = (Context)contextValue;
                        return new EmailComposer(context, (AnalyticsTracker2)scope.get(factory.kotlinClass(AnalyticsTracker2.class), null, null));
                    }
                    throw new InvalidDataException(HashKt.buildMessage(factory, Context.class, new StringBuilder("No value found for type '"), '\''));
                }
                case 5: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log4 = CallManager.LOG;
                    final Context context = FlowUtils.androidContext(scope);
                    final ClassRefFactory factory = ClassRefs.factory;
                    // ImProvider is checked before Handler, so when both are missing the error
                    // names ImProvider.
                    final Object imProviderValue = ((ParametersHolder)params).getOrNull(factory.kotlinClass(ImProvider.class));
                    if (imProviderValue == null) {
                        throw new InvalidDataException(HashKt.buildMessage(factory, ImProvider.class, new StringBuilder("No value found for type '"), '\''));
                    }
                    final ImProvider imProvider = (ImProvider)imProviderValue;
                    final Object handlerValue = ((ParametersHolder)params).getOrNull(factory.kotlinClass(Handler.class));
                    if (handlerValue != null) {
                        return new CallManager(context, imProvider, (Handler)handlerValue);
                    }
                    throw new InvalidDataException(HashKt.buildMessage(factory, Handler.class, new StringBuilder("No value found for type '"), '\''));
                }
                case 4: {
                    final Scope2 scope = (Scope2)receiver;
                    // Taken from the AppDatabase holder singleton instead of being resolved from
                    // the scope.
                    return AppDatabase.holder.getInstance().presenceDao();
                }
                case 3: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log = SyncContactsReceiver.LOG;
                    final ClassRefFactory factory = ClassRefs.factory;
                    return new SyncContactsReceiver((NativeContactsSync2)scope.get(factory.kotlinClass(NativeContactsSync2.class), null, null), (PreferenceStore3)scope.get(factory.kotlinClass(PreferenceStore3.class), null, null), (ContactSettingsSection)scope.get(factory.kotlinClass(ContactSettingsSection.class), null, null), (AppScope)scope.get(factory.kotlinClass(AppScope.class), null, null));
                }
                case 2: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log = CallNotifier.LOG;
                    return new CallNotifier(FlowUtils.androidContext(scope), (NotificationManager)scope.get(ClassRefs.factory.kotlinClass(NotificationManager.class), null, null), (ChannelHelper)scope.get(ClassRefs.factory.kotlinClass(ChannelHelper.class), null, null));
                }
                case 1: {
                    final Scope2 scope = (Scope2)receiver;
                    final Object log5 = SettingsStore.LOG;
                    return new SettingsStore(FlowUtils.androidContext(scope), (AbstractFeatureCheck)scope.get(ClassRefs.factory.kotlinClass(AbstractFeatureCheck.class), null, null));
                }
                case 0: {
                    final Scope2 scope = (Scope2)receiver;
                    final ClassRefFactory factory = ClassRefs.factory;
                    return new CallQualityReporter((CallQualitySettings)scope.get(factory.kotlinClass(CallQualitySettings.class), null, null), (PhoneCallHelper)scope.get(factory.kotlinClass(PhoneCallHelper.class), null, null), (Analytics)scope.get(factory.kotlinClass(Analytics.class), null, null), (AnalyticsReporter2)scope.get(factory.kotlinClass(AnalyticsReporter2.class), null, null), (DiagnosticsCollector)scope.get(factory.kotlinClass(DiagnosticsCollector.class), null, null));
                }
            }
        }
        catch (final Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked exceptions that
            // Function2.invoke does not declare. The throw keyword only tells the compiler this
            // path ends, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the throwable propagates with
        // its own type.
        throw (T) thrown;
    }
}
