/*
 * Builds dependencies for a Koin module. Each instance fixes one factoryIndex at construction, and
 * every invoke call runs only the matching switch branch, given the resolving Scope and the
 * caller's ParametersHolder. Branches take the Android Context from the scope, resolve other
 * dependencies from the same scope by type, or read required values from the parameters, throwing
 * DefinitionParameterException when one is absent. Indexes 0 through 42 have their own case, and
 * all other values build a PhoneCallHelper. Every Throwable raised inside is rethrown unchanged
 * through rethrow.
 */
package max;

import org.koin.core.error.DefinitionParameterException;
import android.app.NotificationManager;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.cysadex.engine.CallStateManager;
import com.cysadex.engine.Mailbox;
import com.cysadex.engine.MailboxManager;
import com.cysadex.im.IMParticipantStore;
import com.cysadex.im.frontend.ImLoginState;
import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.cysadex.login.frontend.LoginStateHolder;
import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController;

import java.util.logging.Logger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.ext.KClassExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.lifecycle.MutableLiveData;

/**
 * Each instance is one factory, chosen by factoryIndex. invoke builds the matching dependency from
 * a Scope and a ParametersHolder. Any index outside 0 to 41 falls through to the default branch
 * and builds a PhoneCallHelper.
 */
public final class ServiceFactory4 implements Function2 {
   /**
    * Set once in the constructor and never changed, so a given instance always builds the same
    * kind of object; for example, index 22 yields a new CosManager on every call.
    */
   public final int factoryIndex;

   public ServiceFactory4(int i) {
      this.factoryIndex = i;
   }

   /**
    * scopeObject must be a Koin Scope and paramsObject a ParametersHolder. Each case casts them,
    * so any other type fails with ClassCastException, which the catch passes on unchanged. No
    * branch keeps its result in this class.
    */
   @Override
   public final Object invoke(Object scopeObject, Object paramsObject) {
      // Function2.invoke declares no checked exceptions, yet some branches call code that throws
      // them; EncryptedSharedPreferences.create in case 2 can throw GeneralSecurityException or
      // IOException. Catching Throwable and rethrowing lets those pass out without wrapping.
      try {
         // The branch depends only on factoryIndex; the arguments never change which case runs.
         switch (this.factoryIndex) {
            case 0: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // androidContext gives the Android Context registered with this Koin application,
               // read through the scope. Later branches get their Context the same way unless they
               // take one from the parameters.
               Context resolveContext = ModuleExtKt.androidContext(scope);
               // The phone number formatter: android.telephony.PhoneNumberUtils does the work that
               // the unserved libphonenumber metadata (read from the assets) did.
               PhoneFormatter loader = new PhoneFormatter(resolveContext);
               return loader;
            }
            case 1: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;

               AbstractFeatureCheck installer;
               // API 29 and above get RingtoneInstaller, older releases get LegacyRingtoneInstaller.
               // Both are returned as BaseRingtoneInstaller, so callers never branch on the SDK
               // level.
               if (Build.VERSION.SDK_INT >= 29) {
                  Object log = RingtoneInstaller.LOG;
                  installer = new RingtoneInstaller(ModuleExtKt.androidContext(scope));
               } else {
                  Object log = LegacyRingtoneInstaller.LOG;
                  installer = new LegacyRingtoneInstaller(ModuleExtKt.androidContext(scope));
               }
               return installer;
            }
            case 2: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // A new MasterKey.Builder runs on every call. Entry names are encrypted with
               // AES256_SIV, which is deterministic, so the same key name always maps to the same
               // stored name and lookups work; values use AES256_GCM. The file name must stay the
               // same, or data stored earlier is no longer found.
               Context resolveContext = ModuleExtKt.androidContext(scope);
               return EncryptedSharedPreferences.create(
                   resolveContext,
                   "encrypted_shared_preferences",
                   new MasterKey.Builder(resolveContext).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                   EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                   EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            }
            case 3: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // Needs nothing from the scope or the parameters; each call returns a fresh
               // LoginStateHolder.
               return new LoginStateHolder();
            }
            case 4: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = ToastDisplay.LOG;

               // Java evaluates arguments left to right, so the Context is read before AppScope is
               // resolved, and both exist before the constructor runs.
               return new ToastDisplay(ModuleExtKt.androidContext(scope),
                   (AppScope)scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 5: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = SsoHelper.class;

               // Six dependencies are resolved by type with no qualifier and no parameters, in the
               // order the constructor takes them. ConnectivityManager also comes from the scope
               // rather than from the Context.
               return new SsoHelper(
                   (AppLog)scope.get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null),
                   (AnalyticsTracker2)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null),
                   (BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null),
                   (ConnectivityManager)scope.get(Reflection.getOrCreateKotlinClass(ConnectivityManager.class), null, null),
                   (OpenIdProviderSettings)scope.get(Reflection.getOrCreateKotlinClass(OpenIdProviderSettings.class), null, null),
                   (LatestEventTimeRepository)scope.get(Reflection.getOrCreateKotlinClass(LatestEventTimeRepository.class), null, null));
            }
            case 6: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = VoiceMailHelper.LOG;

               ModuleExtKt.androidContext(scope);
               ToggleStore prefs = (ToggleStore)scope.get(Reflection.getOrCreateKotlinClass(ToggleStore.class), null, null);
               return new VoiceMailHelper();
            }
            case 7: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = CdapBrandingChecker.Companion;

               // PhoneCallHelper is resolved from the scope; it is the type that this class's
               // default branch builds. ToggleStore, ImProvider and AppScope are resolved
               // alongside it.
               return new CdapBrandingChecker(
                   (ToggleStore)scope.get(Reflection.getOrCreateKotlinClass(ToggleStore.class), null, null),
                   (PhoneCallHelper)scope.get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null),
                   (ImProvider)scope.get(Reflection.getOrCreateKotlinClass(ImProvider.class), null, null),
                   (AppScope)scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 8: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = TextSenderPresenter.LOG;

               // Both the fragment and the handler must be passed as parameters. If either is
               // missing, an DefinitionParameterException is thrown whose message names that class.
               // Parameters are looked up by type, so at most one value of each type can be
               // supplied here.
               TextSenderFragment fragmentValue = (TextSenderFragment)parametersHolder.getOrNull(Reflection.getOrCreateKotlinClass(TextSenderFragment.class));
               // The fragment is checked before the handler, so when both are missing the message
               // names TextSenderFragment.
               if (fragmentValue == null) {
                  throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(TextSenderFragment.class)) + '\'');
               }

               Handler handlerValue = (Handler)parametersHolder.getOrNull(Reflection.getOrCreateKotlinClass(Handler.class));
               if (handlerValue == null) {
                  throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Handler.class)) + '\'');
               }

               // Only the fragment and the handler come from the parameters; IMParticipantStore
               // and ToastDisplay are resolved from the scope.
               return new TextSenderPresenter(
                   fragmentValue,
                   handlerValue,
                   (IMParticipantStore)scope.get(Reflection.getOrCreateKotlinClass(IMParticipantStore.class), null, null),
                   (ToastDisplay)scope.get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null));
            }
            case 9: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = PermissionRequestManager.logger;

               // This Context comes from the parameters, not from androidContext, so the caller
               // chooses which Context the manager receives.
               Context contextValue = (Context)parametersHolder.getOrNull(Reflection.getOrCreateKotlinClass(Context.class));
               if (contextValue == null) {
                  throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Context.class)) + '\'');
               }

               // PermissionCallback is optional: getOrNull may return null, and that null is
               // passed on as is. The required Context, by contrast, throws when absent.
               return new PermissionRequestManager(
                   contextValue,
                   (PermissionCallback)parametersHolder.getOrNull(Reflection.getOrCreateKotlinClass(PermissionCallback.class)),
                   (ResourceRegistry)scope.get(Reflection.getOrCreateKotlinClass(ResourceRegistry.class), null, null),
                   (NotificationManager)scope.get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null),
                   (PermissionLogger)scope.get(Reflection.getOrCreateKotlinClass(PermissionLogger.class), null, null));
            }
            case 10: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;

               // Parameters are matched by type, so a String and a Long must both be supplied.
               // Example: parameters "abc" and 5L give TimedValue("abc", 5); with only "abc"
               // supplied, the Long check throws.
               String strValue = (String)parametersHolder.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
               if (strValue == null) {
                  throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(String.class)) + '\'');
               }

               // Looked up by Long's KClass, read as Number, then narrowed with longValue().
               Number longValue = (Number)parametersHolder.getOrNull(Reflection.getOrCreateKotlinClass(Long.class));
               if (longValue == null) {
                  throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Long.class)) + '\'');
               }

               return new TimedValue(strValue, longValue.longValue());
            }
            case 11: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = CallStateManager.LOG;

               // Mailbox is checked first, then String, so when neither is supplied the exception
               // names Mailbox.
               Mailbox mailboxValue = (Mailbox)parametersHolder.getOrNull(Reflection.getOrCreateKotlinClass(Mailbox.class));
               if (mailboxValue == null) {
                  throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Mailbox.class)) + '\'');
               }

               String strValue = (String)parametersHolder.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
               if (strValue == null) {
                  throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(String.class)) + '\'');
               }

               // Built only from the two parameters; nothing is resolved from the scope.
               return new CallStateManager(mailboxValue, strValue);
            }
            case 12: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = ForwardVoicemailCoroutineController.Companion;

               // The Long parameter is required and becomes the controller's first constructor
               // argument; every other argument is resolved from the scope.
               Number longValue = (Number)parametersHolder.getOrNull(Reflection.getOrCreateKotlinClass(Long.class));
               if (longValue == null) {
                  throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Long.class)) + '\'');
               }

               VoicemailForwarder forwarder = (VoicemailForwarder)scope.get(Reflection.getOrCreateKotlinClass(VoicemailForwarder.class), null, null);
               MeetingDataStore meetingDataStore = (MeetingDataStore)scope.get(Reflection.getOrCreateKotlinClass(MeetingDataStore.class), null, null);
               AnalyticsTracker2 tracker = (AnalyticsTracker2)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
               Analytics analytics = (Analytics)scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
               ToastDisplay toastDisplay = (ToastDisplay)scope.get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null);
               AudioManager audioManager = (AudioManager)scope.get(Reflection.getOrCreateKotlinClass(AudioManager.class), null, null);
               // All scope lookups above finish, in order, before the constructor is called.
               return new ForwardVoicemailCoroutineController(
                   longValue.longValue(),
                   forwarder,
                   meetingDataStore,
                   tracker,
                   analytics,
                   toastDisplay);
            }
            case 13: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;

               BrandConfig brandConfig = (BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
               LoggerHolder holder = new LoggerHolder();
               new MutableLiveData<>();
               new MutableLiveData<>();
               return holder;
            }
            case 14: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = FaxSettingsLoader.log;

               // The Context comes from androidContext and the four other arguments from the
               // scope. PhoneCallHelper is again the default branch's type.
               return new FaxSettingsLoader(
                   ModuleExtKt.androidContext(scope),
                   (BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null),
                   (LocalBroadcastManager)scope.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null),
                   (CosDao)scope.get(Reflection.getOrCreateKotlinClass(CosDao.class), null, null),
                   (PhoneCallHelper)scope.get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null));
            }
            case 15: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // Context.getSystemService(Class) returns null when the class is not a supported
               // system service, so this branch can yield null rather than throw.
               return ModuleExtKt.androidContext(scope).getSystemService(PowerManager.class);
            }
            case 16: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;

               // TelephonyManager and WifiManager are resolved through the scope by type instead
               // of being taken from the Context; case 24 is this class's TelephonyManager
               // builder.
               return new DiagnosticsCollector(
                   ModuleExtKt.androidContext(scope),
                   (AnalyticsLogger)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null),
                   (NetworkRepository)scope.get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null),
                   (TelephonyManager)scope.get(Reflection.getOrCreateKotlinClass(TelephonyManager.class), null, null),
                   (WifiManager)scope.get(Reflection.getOrCreateKotlinClass(WifiManager.class), null, null));
            }
            case 17: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;

               // Three collaborators are resolved by type, with AppScope last.
               return new ContactSourceResolver(
                   (ContactsRepository)scope.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null),
                   (AnalyticsTracker2)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null),
                   (AppScope)scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 18: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = CtdCallHandler.log;

               // The handler receives the MailboxManager and the tracker from the scope.
               return new CtdCallHandler(
                   (MailboxManager)scope.get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null),
                   (AnalyticsTracker2)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null));
            }
            case 19: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;

               // Both collaborators come from the scope; no parameters are read.
               return new CallEventHandler(
                   (ImProvider)scope.get(Reflection.getOrCreateKotlinClass(ImProvider.class), null, null),
                   (CallNotifier)scope.get(Reflection.getOrCreateKotlinClass(CallNotifier.class), null, null));
            }
            case 20: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = CommpDeviceFetcher.Companion;

               // Five collaborators are resolved by type; CosManager is the type that case 22
               // builds.
               return new CommpDeviceFetcher(
                   (BatchWorker)scope.get(Reflection.getOrCreateKotlinClass(BatchWorker.class), null, null),
                   (CommPortalService)scope.get(Reflection.getOrCreateKotlinClass(CommPortalService.class), null, null),
                   (AdditionalIdentitiesRepository)scope.get(Reflection.getOrCreateKotlinClass(AdditionalIdentitiesRepository.class), null, null),
                   (ContactFieldDecoder)scope.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null),
                   (CosManager)scope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null));
            }
            case 21: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // Same null rule as case 15, here for InputMethodManager.
               return ModuleExtKt.androidContext(scope).getSystemService(InputMethodManager.class);
            }
            case 22: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               return new CosManager();
            }
            case 23: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;

               // The endpoint wraps the BrandConfig resolved from the scope.
               return new ServiceEndpoint.OtpEndpoint((BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
            }
            case 24: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // Same null rule as case 15. Case 16 and the default branch ask the scope for this
               // type.
               return ModuleExtKt.androidContext(scope).getSystemService(TelephonyManager.class);
            }
            case 25: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = ServiceConfigLoader.class;

               // The loader takes only the AppLog from the scope.
               return new ServiceConfigLoader((AppLog)scope.get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null));
            }
            case 26: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = MailboxRepository.LOG;

               // Case 27 in turn resolves this MailboxRepository type from the scope for
               // NotificationCoordinator.
               return new MailboxRepository(
                   (ContactsDatabaseHelperSession)scope.get(Reflection.getOrCreateKotlinClass(ContactsDatabaseHelperSession.class), null, null));
            }
            case 27: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = NotificationCoordinator.LOG;

               // The Context comes from androidContext and everything else from the scope,
               // including the NotificationManager.
               return new NotificationCoordinator(
                   ModuleExtKt.androidContext(scope),
                   (AppScope)scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null),
                   (MailboxRepository)scope.get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null),
                   (NotificationManager)scope.get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null),
                   (ChannelHelper)scope.get(Reflection.getOrCreateKotlinClass(ChannelHelper.class), null, null));
            }
            case 28: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // AccountManager is resolved from the scope, not obtained through getSystemService.
               return new AccountStore((AccountManager)scope.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null));
            }
            case 29: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // A no-argument settings object; cases 41 and 42 resolve HttpClientSettings from
               // the scope for their HttpClientFactory.
               return new HttpClientSettings();
            }
            case 30: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // Case 9 resolves this PermissionLogger type for PermissionRequestManager.
               return new PermissionLogger((Analytics)scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
            }
            case 31: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               return new PreferenceStore3();
            }
            case 32: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               return new FieldNormalizer();
            }
            case 33: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               return new ImLoginState();
            }
            case 34: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               return new SessionState();
            }
            case 35: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // VersionInfo takes the SessionState resolved from the scope, the type that case 34
               // builds.
               return new VersionInfo((SessionState)scope.get(Reflection.getOrCreateKotlinClass(SessionState.class), null, null));
            }
            case 36: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // Passes the MainUiLauncher singleton directly instead of looking anything up.
               return new SettingsProvider(MainUiLauncher.INSTANCE);
            }
            case 37: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // Cases 37 to 39 each wrap the same resolved BrandConfig in a different AuthModule
               // type, so each can be requested by its own class.
               return new AuthModule.Config((BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
            }
            case 38: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               return new AuthModule.Options((BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
            }
            case 39: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               return new AuthModule.Settings((BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
            }
            case 40: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // A new AnalyticsEndpoint is built from BrandConfig on each call and wrapped in
               // HttpConfigs.Analytics.
               return new HttpConfigs.Analytics(new ServiceEndpoint.AnalyticsEndpoint((BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null)));
            }
            case 41: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // Standard (ordinary requests) and Comet (the event long-poll) each get their own
               // HttpClientFactory on the CommPortal endpoint, so neither shares the other's pool.
               return new HttpClients.Factory.Standard(new HttpClientFactory(
                   ModuleExtKt.androidContext(scope),
                   new ServiceEndpoint.CpEndpoint((BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null)),
                   (HttpClientSettings)scope.get(Reflection.getOrCreateKotlinClass(HttpClientSettings.class), null, null)));
            }
            case 42: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               // The arguments are the same as in case 41; only the wrapper type differs, so a
               // request for Comet or for Standard reaches its own branch by class.
               return new HttpClients.Factory.Comet(new HttpClientFactory(
                   ModuleExtKt.androidContext(scope),
                   new ServiceEndpoint.CpEndpoint((BrandConfig)scope.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null)),
                   (HttpClientSettings)scope.get(Reflection.getOrCreateKotlinClass(HttpClientSettings.class), null, null)));
            }
            default: {
               Scope scope = (Scope)scopeObject;
               ParametersHolder parametersHolder = (ParametersHolder)paramsObject;
               Object log = PhoneCallHelper.LOG;

               // Reached for every negative index and every index of 43 or more. Builds
               // PhoneCallHelper from the Context and the TelephonyManager in the scope.
               return new PhoneCallHelper(
                   ModuleExtKt.androidContext(scope),
                   (TelephonyManager)scope.get(Reflection.getOrCreateKotlinClass(TelephonyManager.class), null, null));
            }
         }
      } catch (Throwable t) {
         // rethrow never returns normally; the throw keyword here only tells the compiler that the
         // path ends. The same Throwable object reaches the caller, so a
         // DefinitionParameterException from cases 8 to 12 keeps its type and message.
         throw rethrow(t);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so no check happens at run time and any Throwable, checked or
      // not, is thrown as is. At the call site T is inferred as RuntimeException.
      throw (T) thrown;
   }
}
