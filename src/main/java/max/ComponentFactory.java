/*
 * A single Function2 that stands in for many Koin definition factories, with the branch chosen by
 * the $id given to the constructor. invoke receives the resolving Scope and the call-time
 * ParametersHolder, resolves dependencies by Kotlin class through scope.get, and returns one built
 * or fetched component. Some branches take required values from the parameters and throw
 * DefinitionParameterException when one is absent. Ids without their own case fall to the default
 * branch. Any Throwable from a branch leaves through sneakyThrow unchanged.
 */
package max;

import org.koin.ext.KClassExtKt;
import org.koin.core.error.DefinitionParameterException;
import android.app.AlarmManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.PowerManager;

import com.cysadex.call.MiscBroadcastReceiver;
import com.cysadex.call.frontend.CallRatingSettingsController;
import com.cysadex.database.AppDatabase;
import com.cysadex.engine.EngineHost;
import com.cysadex.engine.MailboxStore;
import com.cysadex.global.App;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.network.NetworkBroadcastReceiver;
import com.cysadex.settings.mlhg.groupmembers.MlhgMembersViewModel;

import java.security.SecureRandom;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ComponentFactory implements Function2 {
    /**
     * Fixed at construction and read on every invoke, so one instance always produces the same
     * kind of component.
     */
    public final int $id;

    /**
     * Every branch casts both arguments, even branches that use neither, so a caller passing the
     * wrong argument types gets a ClassCastException in any branch; the catch passes it through as
     * is.
     */
    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        try {
        // Ids 0 through 28 each have their own case; every other int, negatives included, reaches
        // default.
        switch (this.$id) {
            case 0: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // The static read here, like the similar reads in several later branches, keeps a
                // value that is never used afterwards in the branch.
                Object companion = PpsClient.logger;
                Context context = ModuleExtKt.androidContext(scope);
                // AuthModule is resolved twice under two different keys, AuthModule.Config and
                // AuthModule.Options, and both results are cast to AuthModule. Swapping the keys
                // would swap the second and third constructor arguments without any compile error.
                // Lookups run in source order, so if a later one fails the earlier ones have
                // already been resolved.
                AuthModule configModule = (AuthModule) scope.get(Reflection.getOrCreateKotlinClass(AuthModule.Config.class), null, null);
                AuthModule optionsModule = (AuthModule) scope.get(Reflection.getOrCreateKotlinClass(AuthModule.Options.class), null, null);
                BrandConfig brandConfig = (BrandConfig) scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                AccountStore accountStore = (AccountStore) scope.get(Reflection.getOrCreateKotlinClass(AccountStore.class), null, null);
                // Resolved but not passed on
                AppScope appScope = (AppScope) scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
                VersionInfo versionInfo = (VersionInfo) scope.get(Reflection.getOrCreateKotlinClass(VersionInfo.class), null, null);
                MailboxStore mailboxStore = (MailboxStore) scope.get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null);
                return new PpsClient(context, configModule, optionsModule, brandConfig, accountStore, versionInfo, mailboxStore);
            }
            case 1: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Object companion = ReportRecipients.LOG;
                // Takes the same ContactsDatabaseHelperSession dependency as branch 13.
                return new ReportRecipients((ContactsDatabaseHelperSession) scope.get(Reflection.getOrCreateKotlinClass(ContactsDatabaseHelperSession.class), null, null));
            }
            case 2: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // The DAO comes straight from the database holder rather than from the scope, so
                // the result depends on what getDatabase returns at call time; neither argument is
                // used.
                return AppDatabase.DatabaseHolder.getDatabase().additionalIdentityDao();
            }
            case 3: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Object companion = PresenceTracker.Companion;
                Context context = ModuleExtKt.androidContext(scope);
                // The Context is obtained first, and then the four scope lookups run left to right
                // as constructor arguments are evaluated.
                return new PresenceTracker(context, (NetworkChecker) scope.get(Reflection.getOrCreateKotlinClass(NetworkChecker.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (AnalyticsTracker2) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null), (AppLog) scope.get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null));
            }
            case 4: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                return new ImContactResolver((ImFrontend) scope.get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null));
            }
            case 5: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                return new ContactCache((AppScope) scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 6: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Object companion = AppForegroundObserver.logger;
                return new AppForegroundObserver((SettingsStore) scope.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null));
            }
            case 7: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Object log = CdapVersionRequester.Companion;
                // Context comes from the call-time parameters here, not from the scope. If it is
                // missing, DefinitionParameterException is thrown before any scope lookup in this branch
                // runs.
                Object contextValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(Context.class));
                if (contextValue == null) {
                    // The message is the literal prefix, the class's full name from
                    // KClassExtKt.getFullName, and a closing single quote.
                    String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Context.class)) + '\'';
                    throw new DefinitionParameterException(message);
                }
                Context context = (Context) contextValue;
                // The module is resolved under the AuthModule.Settings key, but only the result of
                // getConfig(true, null, null) is passed on; authLog on the next line is not used.
                AuthModule authModule = (AuthModule) scope.get(Reflection.getOrCreateKotlinClass(AuthModule.Settings.class), null, null);
                Logger authLog = AuthModule.LOG;
                // Disposable and Boolean are read with getOrNull and no null check. Unlike Context
                // they are optional, and when the caller omits them null goes into the
                // constructor. Parameter reads and scope lookups are mixed in one argument list
                // and evaluated left to right.
                return new CdapVersionRequester(context, authModule.getConfig(true, null, null), (LocalBroadcastManager) scope.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null), (ToggleStore) scope.get(Reflection.getOrCreateKotlinClass(ToggleStore.class), null, null), (LegalDocumentsManager) scope.get(Reflection.getOrCreateKotlinClass(LegalDocumentsManager.class), null, null), (FileReader) scope.get(Reflection.getOrCreateKotlinClass(FileReader.class), null, null), (Disposable) parameters.getOrNull(Reflection.getOrCreateKotlinClass(Disposable.class)), (AppScope) scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null), (AnalyticsTracker2) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null), (EngineHost) scope.get(Reflection.getOrCreateKotlinClass(EngineHost.class), null, null), (Boolean) parameters.getOrNull(Reflection.getOrCreateKotlinClass(Boolean.class)));
            }
            case 8: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // Like branch 2, this returns a DAO from the database holder rather than building
                // anything through the scope.
                return AppDatabase.DatabaseHolder.getDatabase().displayContactDao();
            }
            case 9: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Object companion = PJSipManager.LOG;
                // Here the Context comes from androidContext, while four other required values
                // come from the call-time parameters.
                Context context = ModuleExtKt.androidContext(scope);
                // The four required parameter checks are interleaved with scope lookups. A missing
                // ImProvider throws before anything is resolved, but a missing Handler throws only
                // after SecureRandom and EngineHost were resolved, and a missing CallManager only
                // after PowerWatcher and CallNotifier as well.
                Object imProviderValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(ImProvider.class));
                if (imProviderValue == null) {
                    String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(ImProvider.class)) + '\'';
                    throw new DefinitionParameterException(message);
                }
                ImProvider imProvider = (ImProvider) imProviderValue;
                // In this branch MailboxStore is a required call-time parameter, whereas branches
                // 0 and 22 resolve it from the scope.
                Object mailboxStoreValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(MailboxStore.class));
                if (mailboxStoreValue == null) {
                    String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(MailboxStore.class)) + '\'';
                    throw new DefinitionParameterException(message);
                }
                MailboxStore mailboxStore = (MailboxStore) mailboxStoreValue;
                SecureRandom random = (SecureRandom) scope.get(Reflection.getOrCreateKotlinClass(SecureRandom.class), null, null);
                EngineHost engineHost = (EngineHost) scope.get(Reflection.getOrCreateKotlinClass(EngineHost.class), null, null);
                Object handlerValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(Handler.class));
                if (handlerValue == null) {
                    String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Handler.class)) + '\'';
                    throw new DefinitionParameterException(message);
                }
                Handler handler = (Handler) handlerValue;
                PowerWatcher powerWatcher = (PowerWatcher) scope.get(Reflection.getOrCreateKotlinClass(PowerWatcher.class), null, null);
                CallNotifier callNotifier = (CallNotifier) scope.get(Reflection.getOrCreateKotlinClass(CallNotifier.class), null, null);
                Object callManagerValue = parameters.getOrNull(Reflection.getOrCreateKotlinClass(CallManager.class));
                if (callManagerValue == null) {
                    String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(CallManager.class)) + '\'';
                    throw new DefinitionParameterException(message);
                }
                CallManager callManager = (CallManager) callManagerValue;
                AudioManagerWrapper audioRouteManager = (AudioManagerWrapper) scope.get(Reflection.getOrCreateKotlinClass(AudioManagerWrapper.class), null, null);
                PowerManager powerManager = (PowerManager) scope.get(Reflection.getOrCreateKotlinClass(PowerManager.class), null, null);
                WifiManager wifiManager = (WifiManager) scope.get(Reflection.getOrCreateKotlinClass(WifiManager.class), null, null);
                // The twelve arguments are positional, so their order must match the constructor
                // exactly.
                return new PJSipManager(context, imProvider, mailboxStore, random, engineHost, handler, powerWatcher, callNotifier, callManager, audioRouteManager, powerManager, wifiManager);
            }
            case 10: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Object log = RegistrationScheduler.LOG;
                Context context = ModuleExtKt.androidContext(scope);
                // The Context comes from androidContext, and AlarmManager and AppLog are resolved
                // from the scope in argument order.
                return new RegistrationScheduler(context, (AlarmManager) scope.get(Reflection.getOrCreateKotlinClass(AlarmManager.class), null, null), (AppLog) scope.get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null));
            }
            case 11: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Context context = ModuleExtKt.androidContext(scope);
                return new MailContext(context, (UrlConfig) scope.get(Reflection.getOrCreateKotlinClass(UrlConfig.class), null, null), (BrandConfig) scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
            }
            case 12: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // The Context is passed first, followed by seven scope lookups evaluated left to
                // right; nothing is read from the parameters.
                return new MlhgMembersViewModel(ModuleExtKt.androidContext(scope), (MultiLineHuntGroupManager) scope.get(Reflection.getOrCreateKotlinClass(MultiLineHuntGroupManager.class), null, null), (ContactsRepository) scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (ImAccount) scope.get(Reflection.getOrCreateKotlinClass(ImAccount.class), null, null), (ContactFieldDecoder) scope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null), (PpsStore) scope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null), (EmptyHolder2) scope.get(Reflection.getOrCreateKotlinClass(EmptyHolder2.class), null, null), (AppScope) scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 13: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Object companion = CallListDao.LOG;
                // Same single dependency as branch 1, resolved from the scope.
                return new CallListDao((ContactsDatabaseHelperSession) scope.get(Reflection.getOrCreateKotlinClass(ContactsDatabaseHelperSession.class), null, null));
            }
            case 14: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                return new ContentLoader((RawCosDao) scope.get(Reflection.getOrCreateKotlinClass(RawCosDao.class), null, null));
            }
            case 15: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Logger3 log = App.LOG;
                // Returns the engine context held by App's companion rather than building a new
                // object; the scope is not consulted.
                return App.Companion.getEngineContext();
            }
            case 16: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // The provider's only dependency is BrandConfig, resolved from the scope.
                return new AuthModule.Builder.Provider((BrandConfig) scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
            }
            case 17: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // Needs no dependencies, so each run of this branch constructs a fresh object from
                // the no-argument constructor.
                return new BaseInfoRepository();
            }
            case 18: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Object log = CacheManager.log;
                Context context = ModuleExtKt.androidContext(scope);
                // Four constructor arguments: the Context and then three scope lookups in this
                // order.
                return new CacheManager(context, (MailboxRepository) scope.get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null), (MessageDao) scope.get(Reflection.getOrCreateKotlinClass(MessageDao.class), null, null), (AppScope) scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 19: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // Needs no dependencies; a new instance is built on each invocation of this
                // branch.
                return new ToggleStore();
            }
            case 20: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Object companion = ProvisioningState.Companion;
                // The only dependency is BrandConfig, the same one branches 16, 20 and 23 use.
                return new ProvisioningState((BrandConfig) scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
            }
            case 21: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Object log = ContactsHelper.Companion;
                Context context = ModuleExtKt.androidContext(scope);
                // Eleven arguments after the Context, all resolved from the scope in left-to-right
                // order; a failure in any lookup stops the later ones.
                return new ContactsHelper(context, (ContactSettingsSection) scope.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null), (ContactsRepository) scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (CpContactSyncer) scope.get(Reflection.getOrCreateKotlinClass(CpContactSyncer.class), null, null), (ContactMatcher2) scope.get(Reflection.getOrCreateKotlinClass(ContactMatcher2.class), null, null), (CallRecordLookup) scope.get(Reflection.getOrCreateKotlinClass(CallRecordLookup.class), null, null), (CosManager) scope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null), (AppScope) scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (AnalyticsTracker2) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null), (ToastDisplay) scope.get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null));
            }
            case 22: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                Object log = AnalyticsReporter2.Companion;
                // This branch resolves Context as an ordinary scope definition by class instead of
                // through androidContext, so it fails here if no Context definition is registered.
                Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                Analytics analytics = (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
                AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
                CallRatingSettingsController callRatingSettingsController = (CallRatingSettingsController) scope.get(Reflection.getOrCreateKotlinClass(CallRatingSettingsController.class), null, null);
                // Resolved but not passed on
                ToggleStore voiceMailSharedPrefs = (ToggleStore) scope.get(Reflection.getOrCreateKotlinClass(ToggleStore.class), null, null);
                CosManager cosManager = (CosManager) scope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
                ImFrontend imFrontend = (ImFrontend) scope.get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
                FeatureHolder featureHolder = (FeatureHolder) scope.get(Reflection.getOrCreateKotlinClass(FeatureHolder.class), null, null);
                ContactSettingsSection contactSettingsSection = (ContactSettingsSection) scope.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null);
                ElcSettings elcSettings = (ElcSettings) scope.get(Reflection.getOrCreateKotlinClass(ElcSettings.class), null, null);
                BrandConfig brandConfig = (BrandConfig) scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                PresenceProvider presenceProvider = (PresenceProvider) scope.get(Reflection.getOrCreateKotlinClass(PresenceProvider.class), null, null);
                UsageStatisticsStore usageStatisticsStore = (UsageStatisticsStore) scope.get(Reflection.getOrCreateKotlinClass(UsageStatisticsStore.class), null, null);
                PpsStore ppsStore = (PpsStore) scope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
                PhoneCallHelper phoneCallHelper = (PhoneCallHelper) scope.get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null);
                ContactsRepository contactsRepository = (ContactsRepository) scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null);
                OrientationRepository orientationRepository = (OrientationRepository) scope.get(Reflection.getOrCreateKotlinClass(OrientationRepository.class), null, null);
                SettingsStore settingsStore = (SettingsStore) scope.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
                BaseInfoRepository baseInfoRepository = (BaseInfoRepository) scope.get(Reflection.getOrCreateKotlinClass(BaseInfoRepository.class), null, null);
                CtdValueResolver ctdValueResolver = (CtdValueResolver) scope.get(Reflection.getOrCreateKotlinClass(CtdValueResolver.class), null, null);
                MailboxStore mailboxStore = (MailboxStore) scope.get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null);
                OverlayPermissionPrompt overlayPermissionPrompt = (OverlayPermissionPrompt) scope.get(Reflection.getOrCreateKotlinClass(OverlayPermissionPrompt.class), null, null);
                TeamsServiceManager teamsServiceManager = (TeamsServiceManager) scope.get(Reflection.getOrCreateKotlinClass(TeamsServiceManager.class), null, null);
                // The constructor takes twenty-two positional arguments in exactly this order.
                // Several neighbouring ones are distinct types, so a reorder in the constructor
                // shows up as a compile error only where the types differ.
                AnalyticsReporter2 analyticsReporter2 = new AnalyticsReporter2(context, analytics, analyticsTracker, callRatingSettingsController, cosManager, imFrontend, featureHolder, contactSettingsSection, elcSettings, brandConfig, presenceProvider, usageStatisticsStore, ppsStore, phoneCallHelper, contactsRepository, orientationRepository, settingsStore, baseInfoRepository, ctdValueResolver, mailboxStore, overlayPermissionPrompt, teamsServiceManager);
                return analyticsReporter2;
            }
            case 23: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // The Context comes from androidContext, and BrandConfig is resolved from the
                // scope.
                return new DeviceIdentity(ModuleExtKt.androidContext(scope), (BrandConfig) scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
            }
            case 24: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // Needs no dependencies; a new instance is returned each time.
                return new FeatureHolder();
            }
            case 25: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // LocalBroadcastManager.getInstance hands back its shared instance tied to the
                // application context, so repeated runs of this branch return the same object.
                return LocalBroadcastManager.getInstance(ModuleExtKt.androidContext(scope));
            }
            case 26: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                return new FeatureTracker((Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
            }
            case 27: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // Both receiver branches, this one and 306, construct their objects with no
                // dependencies.
                return new MiscBroadcastReceiver();
            }
            case 28: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                return new NetworkBroadcastReceiver();
            }
            default: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parameters = (ParametersHolder) parametersObject;
                // Catches every id outside 0 to 28, so an unexpected id quietly builds
                // OpenIdProviderSettings instead of failing.
                return new OpenIdProviderSettings();
            }
        }
        } catch (Throwable thrown) {
            // Koin's parameter errors are checked in Java; they leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable object is thrown as it is.
        // The declared RuntimeException return never happens. It exists so a caller can write
        // throw sneakyThrow(...) and the compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * Any id outside 0 through 28 yields an instance that always takes the default branch.
     */
    public ComponentFactory(int i) {
        this.$id = i;
    }
}
