package max;

import android.accounts.AccountManager;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Vibrator;
import com.cysadex.call.MiscBroadcastReceiver;
import com.cysadex.call.RemoteControlReceiver;
import com.cysadex.call.frontend.CallHelper;
import com.cysadex.engine.CallStateManager;
import com.cysadex.engine.DefaultKickActions;
import com.cysadex.engine.EngineHost;
import com.cysadex.engine.KickActions;
import com.cysadex.engine.LoginController;
import com.cysadex.engine.Mailbox;
import com.cysadex.engine.MailboxManager;
import com.cysadex.engine.MailboxStore;
import com.cysadex.engine.MailboxSyncThread;
import com.cysadex.im.IMShutdownHandler;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.im.frontend.RecipientParser;
import com.cysadex.network.NetworkBroadcastReceiver;
import com.squareup.moshi.Moshi;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds one definition of the app module per variant: each branch creates its object with the
 * constructor arguments resolved from the Koin scope, or taken from the caller's parameters where
 * the definition is factory-scoped. Variant 29 and any value without its own case fall to the
 * default branch.
 */
public final class BeanFactory implements Function2 {
    /** Fixed at construction; selects the branch taken in invoke. */
    public final int variant;

    public BeanFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        ParametersHolder parameters = (ParametersHolder) parametersObject;
        switch (this.variant) {
            case 0: {
                return new RecipientParser();
            }
            case 1: {
                return new RingtonePicker(ModuleExtKt.androidContext(scope));
            }
            case 2: {
                return new ServerPreferences((SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
            }
            case 3: {
                return new SyncContactsToNativeDbReceiver((NativeContactsRepository) scope.get(Reflection.getOrCreateKotlinClass(NativeContactsRepository.class), null, null), (PreferenceStore3) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore3.class), null, null), (ContactSettingsSection) scope.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null), (AppScope) scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 4: {
                return new VoicemailNotificationTask(ModuleExtKt.androidContext(scope), (MailboxRepository) scope.get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null), (ChannelHelper) scope.get(Reflection.getOrCreateKotlinClass(ChannelHelper.class), null, null));
            }
            case 5: {
                return new CallHelper(ModuleExtKt.androidContext(scope), (ByodManager) scope.get(Reflection.getOrCreateKotlinClass(ByodManager.class), null, null), (ContactFieldDecoder) scope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null), (ContactsRepository) scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (BrandConfig) scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null), (ContactSourceResolver) scope.get(Reflection.getOrCreateKotlinClass(ContactSourceResolver.class), null, null));
            }
            case 6: {
                return new ConstantsObserver((AppScope) scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 7: {
                return new OverlayController();
            }
            case 8: {
                // The caller passes the mailbox, password, owning CallStateManager, thread type, main-thread
                // flag and work flags, in that order (see EngineArgsProvider).
                return new MailboxSyncThread(ModuleExtKt.androidContext(scope), (Mailbox) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(Mailbox.class)), (String) parameters.elementAt(1, Reflection.getOrCreateKotlinClass(String.class)), (CallStateManager) parameters.elementAt(2, Reflection.getOrCreateKotlinClass(CallStateManager.class)), (String) parameters.elementAt(3, Reflection.getOrCreateKotlinClass(String.class)), ((Boolean) parameters.elementAt(4, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue(), ((Long) parameters.elementAt(5, Reflection.getOrCreateKotlinClass(Long.class))).longValue());
            }
            case 9: {
                return new VoicemailForwarder((CommPortalService) scope.get(Reflection.getOrCreateKotlinClass(CommPortalService.class), null, null), (MeetingDataStore) scope.get(Reflection.getOrCreateKotlinClass(MeetingDataStore.class), null, null), (CoverNoteFiles) scope.get(Reflection.getOrCreateKotlinClass(CoverNoteFiles.class), null, null), (VoicemailForwardNotifier) scope.get(Reflection.getOrCreateKotlinClass(VoicemailForwardNotifier.class), null, null), (CosManager) scope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null));
            }
            case 10: {
                // The sample period and text callback come from the caller. A contacts list passes
                // its search state and itself instead: the two are made from them as DeferredAction 0
                // makes them (300 ms, DispatchFunction 0).
                java.util.List<Object> values = parameters.getValues();
                if (values.get(0) instanceof ThrottleState) {
                    values = java.util.Arrays.asList(300L, new DispatchFunction(0, values.get(0), values.get(1)));
                }
                return new ThrottleTextWatcher(((Long) values.get(0)).longValue(), (Function1) values.get(1), (AppScope) scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 11: {
                return new CallbackNumbersViewModel(ModuleExtKt.androidContext(scope), (MailboxStore) scope.get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null), (CtdValueResolver) scope.get(Reflection.getOrCreateKotlinClass(CtdValueResolver.class), null, null));
            }
            case 12: {
                return new CallingModeViewModel3(ModuleExtKt.androidContext(scope), (MailboxStore) scope.get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null), (AdditionalIdentitiesRepository) scope.get(Reflection.getOrCreateKotlinClass(AdditionalIdentitiesRepository.class), null, null), (PpsStore) scope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null), (ContactSettingsSection) scope.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null), (CommpDeviceFetcher) scope.get(Reflection.getOrCreateKotlinClass(CommpDeviceFetcher.class), null, null), (KickActions) scope.get(Reflection.getOrCreateKotlinClass(KickActions.class), null, null));
            }
            case 13: {
                return new SearchViewModel();
            }
            case 14: {
                return new ContactsRepository(ModuleExtKt.androidContext(scope), (AnalyticsHolder) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsHolder.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null));
            }
            case 15: {
                return AccountManager.get(ModuleExtKt.androidContext(scope));
            }
            case 16: {
                return new ReceiverRegistrar(ModuleExtKt.androidContext(scope), (MiscBroadcastReceiver) scope.get(Reflection.getOrCreateKotlinClass(MiscBroadcastReceiver.class), null, null), (IMShutdownHandler) scope.get(Reflection.getOrCreateKotlinClass(IMShutdownHandler.class), null, null), (NetworkBroadcastReceiver) scope.get(Reflection.getOrCreateKotlinClass(NetworkBroadcastReceiver.class), null, null), (RemoteControlReceiver) scope.get(Reflection.getOrCreateKotlinClass(RemoteControlReceiver.class), null, null), (PhoneStateReceiver) scope.get(Reflection.getOrCreateKotlinClass(PhoneStateReceiver.class), null, null), (SyncContactsToNativeDbReceiver) scope.get(Reflection.getOrCreateKotlinClass(SyncContactsToNativeDbReceiver.class), null, null), (SyncContactsFromNativeDbBroadcastReceiver) scope.get(Reflection.getOrCreateKotlinClass(SyncContactsFromNativeDbBroadcastReceiver.class), null, null), (NativeContactsChangedReceiver) scope.get(Reflection.getOrCreateKotlinClass(NativeContactsChangedReceiver.class), null, null), (ImFrontend) scope.get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null));
            }
            case 17: {
                return (ClipboardManager) ModuleExtKt.androidContext(scope).getSystemService(ClipboardManager.class);
            }
            case 18: {
                // KickActions is an interface; DefaultKickActions is its implementation.
                return new DefaultKickActions((MailboxManager) scope.get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null), (CallSettingsStore) scope.get(Reflection.getOrCreateKotlinClass(CallSettingsStore.class), null, null));
            }
            case 19: {
                return new ImServices.ChatServices.ChatHistoryService((BrandConfig) scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
            }
            case 20: {
                return new ContactMatcher2(ModuleExtKt.androidContext(scope), (ContactInfoMapper) scope.get(Reflection.getOrCreateKotlinClass(ContactInfoMapper.class), null, null), (CallRecordLookup) scope.get(Reflection.getOrCreateKotlinClass(CallRecordLookup.class), null, null), (ContactFieldDecoder) scope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null), (PpsStore) scope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null), (ContactsRepository) scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (ElcSettings) scope.get(Reflection.getOrCreateKotlinClass(ElcSettings.class), null, null));
            }
            case 21: {
                return new LoginController(ModuleExtKt.androidContext(scope), (MailboxStore) scope.get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null), (EngineHost) scope.get(Reflection.getOrCreateKotlinClass(EngineHost.class), null, null), (MailboxManager) scope.get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null));
            }
            case 22: {
                return new ImServices.RosterService((BrandConfig) scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
            }
            case 23: {
                return new CallSettingsStore((Preferences) scope.get(Reflection.getOrCreateKotlinClass(Preferences.class), null, null));
            }
            case 24: {
                return new SlotState();
            }
            case 25: {
                return new LegalDocumentsManager((BrandConfig) scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null), (AnalyticsTracker2) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null), (NetworkChecker) scope.get(Reflection.getOrCreateKotlinClass(NetworkChecker.class), null, null), (EngineHost) scope.get(Reflection.getOrCreateKotlinClass(EngineHost.class), null, null), (AndroidVersion) scope.get(Reflection.getOrCreateKotlinClass(AndroidVersion.class), null, null));
            }
            case 26: {
                return (Vibrator) ModuleExtKt.androidContext(scope).getSystemService(Vibrator.class);
            }
            case 27: {
                // Generated JSON adapters are found by their @JsonClass annotations.
                return new Moshi.Builder().build();
            }
            case 28: {
                return new NewMessageNotifier(ModuleExtKt.androidContext(scope), (MailboxRepository) scope.get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null), (MessageDao) scope.get(Reflection.getOrCreateKotlinClass(MessageDao.class), null, null), (AudioManager) scope.get(Reflection.getOrCreateKotlinClass(AudioManager.class), null, null));
            }
            default: {
                return new CometPollState((AppLog) scope.get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null));
            }
        }
    }
}
