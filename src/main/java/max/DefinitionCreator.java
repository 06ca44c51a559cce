package max;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import com.cysadex.call.frontend.CallRatingSettingsController;
import com.cysadex.database.AppDatabase;
import com.cysadex.engine.LogoutManager;
import com.cysadex.engine.LogoutManager2;
import com.cysadex.engine.MailboxManager;
import com.cysadex.engine.MailboxStore;
import com.cysadex.im.IMParticipantStore;
import com.cysadex.overlay.ui.IncomingCallOverlay;
import com.cysadex.pjsip.RtpPacketLogger;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.security.SecureRandom;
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
public final class DefinitionCreator implements Function2 {
    /** Fixed at construction; selects the branch taken in invoke. */
    public final int variant;

    public DefinitionCreator(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        ParametersHolder parameters = (ParametersHolder) parametersObject;
        switch (this.variant) {
            case 0: {
                return new StartupDates(ModuleExtKt.androidContext(scope), (FirstInstallTracker) scope.get(Reflection.getOrCreateKotlinClass(FirstInstallTracker.class), null, null));
            }
            case 1: {
                // The DAO comes from the database singleton, as the other DAO definitions do.
                return AppDatabase.DatabaseHolder.getDatabase().contactPresenceDao();
            }
            case 2: {
                return new PinningFailureState();
            }
            case 3: {
                return (NotificationManager) ModuleExtKt.androidContext(scope).getSystemService(NotificationManager.class);
            }
            case 4: {
                return new AppLog();
            }
            case 5: {
                // The caller passes the HTTP client that the sender posts through.
                return new AnalyticsSender((HttpClient) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(HttpClient.class)), (AppScope) scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 6: {
                // The caller passes the log file name and its size limit.
                return new SipLogFile((String) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(String.class)), ((Long) parameters.elementAt(1, Reflection.getOrCreateKotlinClass(Long.class))).longValue(), ModuleExtKt.androidContext(scope));
            }
            case 7: {
                return new CdapBrandingDownloader();
            }
            case 8: {
                return new IncomingCallOverlay(ModuleExtKt.androidContext(scope));
            }
            case 9: {
                return new NotificationChannelManager(ModuleExtKt.androidContext(scope), (SecureRandom) scope.get(Reflection.getOrCreateKotlinClass(SecureRandom.class), null, null), (SettingsStore) scope.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (NotificationManager) scope.get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null));
            }
            case 10: {
                // The audio logger is DefinitionFactory(10); this one writes the video log file.
                return new RtpPacketLogger(ModuleExtKt.androidContext(scope), RtpPacketLogger.LogFileType.Video);
            }
            case 11: {
                // The caller passes the connection configuration (see ConnectionManager.createConnection).
                return new XMPPTCPConnection((XMPPTCPConnectionConfiguration) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(XMPPTCPConnectionConfiguration.class)));
            }
            case 12: {
                return new ChatViewModel();
            }
            case 13: {
                return new IMParticipantStore(ModuleExtKt.androidContext(scope), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (AnalyticsTracker2) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null), (RosterSyncer) scope.get(Reflection.getOrCreateKotlinClass(RosterSyncer.class), null, null));
            }
            case 14: {
                return new CallState3((ContactsRepository) scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null));
            }
            case 15: {
                return new NativeContactsRepository(ModuleExtKt.androidContext(scope), (ContactsRepository) scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (AnalyticsTracker2) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null));
            }
            case 16: {
                return new AnalyticsTracker(new Logger3(AnalyticsTracker.class));
            }
            case 17: {
                return new SessionViewModel();
            }
            case 18: {
                return new AndroidVersion();
            }
            case 19: {
                return new CallRatingSettingsController((Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (AnalyticsTracker2) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null));
            }
            case 20: {
                return (DisplayManager) ModuleExtKt.androidContext(scope).getSystemService(DisplayManager.class);
            }
            case 21: {
                return new ContactMatcher(ModuleExtKt.androidContext(scope), (CallRecordLookup) scope.get(Reflection.getOrCreateKotlinClass(CallRecordLookup.class), null, null));
            }
            case 22: {
                return new FirstInstallTracker();
            }
            case 23: {
                return (SensorManager) ModuleExtKt.androidContext(scope).getSystemService(SensorManager.class);
            }
            case 24: {
                return new IMSettingsFeature();
            }
            case 25: {
                return new ScreenStateChecker((AccessibilityManager) scope.get(Reflection.getOrCreateKotlinClass(AccessibilityManager.class), null, null), (AppForegroundObserver) scope.get(Reflection.getOrCreateKotlinClass(AppForegroundObserver.class), null, null), (PowerManager) scope.get(Reflection.getOrCreateKotlinClass(PowerManager.class), null, null), (KeyguardManager) scope.get(Reflection.getOrCreateKotlinClass(KeyguardManager.class), null, null));
            }
            case 26: {
                // EngineHost is an interface; LogoutManager2 is its implementation.
                return new LogoutManager2(ModuleExtKt.androidContext(scope), (ImProvider) scope.get(Reflection.getOrCreateKotlinClass(ImProvider.class), null, null), (BrandConfig) scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null), (LogoutManager) scope.get(Reflection.getOrCreateKotlinClass(LogoutManager.class), null, null), (PhoneCallHelper) scope.get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null), (ContactsRepository) scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (NativeContactsRepository) scope.get(Reflection.getOrCreateKotlinClass(NativeContactsRepository.class), null, null), (EmergencyCallSettings) scope.get(Reflection.getOrCreateKotlinClass(EmergencyCallSettings.class), null, null), (MailboxManager) scope.get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null), (CosManager) scope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null), (MailboxStore) scope.get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null), (OpenIdProviderSettings) scope.get(Reflection.getOrCreateKotlinClass(OpenIdProviderSettings.class), null, null));
            }
            case 27: {
                return new MessageDao((ContactsDatabaseHelperSession) scope.get(Reflection.getOrCreateKotlinClass(ContactsDatabaseHelperSession.class), null, null), (MailboxRepository) scope.get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null), (ContactFieldDecoder) scope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null));
            }
            case 28: {
                return new ElcSettings();
            }
            default: {
                return (WindowManager) ModuleExtKt.androidContext(scope).getSystemService(WindowManager.class);
            }
        }
    }
}
