/*
 * Builds the objects behind a set of Koin definitions from a single class. invoke switches on
 * variant and casts its two arguments. It then resolves each dependency with scope.get by class,
 * reads any caller parameters by type and constructs the result. Several cases resolve types that
 * other cases build, such as PpsStore (built in case 3, used in case 20) and
 * HttpConfigs.Builders.Pps (built in case 22, used in case 2). Case 7 also writes shared static
 * fields on ErrorReportBuilder.
 */
package max;

import org.koin.core.error.DefinitionParameterException;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.accessibility.AccessibilityManager;

import com.cysadex.database.AppDatabase;
import com.cysadex.engine.MailboxManager;
import com.cysadex.engine.MailboxStore;
import com.cysadex.im.ImProviderWriter;
import com.cysadex.im.RosterProcessor;
import com.cysadex.im.RosterRepository;
import com.cysadex.im.frontend.ImFrontend;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.ext.KClassExtKt;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.reflect.KClass;

/**
 * One Function2 serves many definitions: variant picks which object invoke builds. The first
 * argument is always cast to KoinScope for lookups. The second is cast to ParametersHolder, which
 * holds the parameters the caller supplied.
 */
public final class ServiceFactory3 implements Function2 {

    /**
     * Fixed at construction, so one instance always builds the same kind of object. Values 0 to 27
     * each have a case. Any other value, negative ones included, falls through to the WifiManager
     * default.
     */
    public final int variant;

    public ServiceFactory3(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
        // Every case casts obj and obj2 first, so anything other than a Koin Scope and
        // ParametersHolder fails with ClassCastException before any lookup. The catch below
        // rethrows that exception unchanged.
        switch (this.variant) {
            case 0:
                Scope koinScope = (Scope) obj;
                ParametersHolder intentProvider = (ParametersHolder) obj2;
                // The scope is not consulted here. The DAO comes from the static database holder,
                // so this definition needs no other Koin definitions.
                return AppDatabase.DatabaseHolder.getDatabase().rawCosDao();
            case 1:
                Scope koinScope2 = (Scope) obj;
                ParametersHolder intentProvider2 = (ParametersHolder) obj2;
                Object charset = FileUploader.Companion;
                // The definition found for HttpConfigs.Builders.Cdap is cast to HttpConfigs, so
                // that builder must be an HttpConfigs for the cast to succeed. The client it
                // creates goes to FileUploader together with the resolved AppScope.
                HttpConfigs httpConfigs = (HttpConfigs) koinScope2.get(Reflection.getOrCreateKotlinClass(HttpConfigs.Builders.Cdap.class), null, null);
                Logger3 httpConfigsLog = HttpConfigs.LOG;
                HttpClient httpClientCreate = httpConfigs.create(true, null, null);
                AppScope appScope = (AppScope) koinScope2.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
                return new FileUploader(httpClientCreate, appScope);
            case 2:
                Scope koinScope3 = (Scope) obj;
                ParametersHolder intentProvider3 = (ParametersHolder) obj2;
                Object sasLog = SasAnalyticsReporter.LOG;
                KClass senderType = Reflection.getOrCreateKotlinClass(AnalyticsSender.class);
                HttpConfigs.Builders.Pps pps = (HttpConfigs.Builders.Pps) koinScope3.get(Reflection.getOrCreateKotlinClass(HttpConfigs.Builders.Pps.class), null, null);
                // The Pps builder is resolved right away, but the parameters function runs only
                // when Koin evaluates it while resolving AnalyticsSender. So pps.create is called
                // at that point, and its client becomes the single parameter handed to the
                // AnalyticsSender definition.
                return new SasAnalyticsReporter((AnalyticsSender) koinScope3.get(senderType, null, (Function0<ParametersHolder>) () -> ParametersHolderKt.parametersOf(new Object[]{pps.create(true, null, 20000L)})));
            case 3:
                Scope koinScope4 = (Scope) obj;
                ParametersHolder intentProvider4 = (ParametersHolder) obj2;
                Object ppsStoreLog = PpsStore.LOG;
                // androidContext fails when Koin was started without an Android context. Cases 3,
                // 6, 8, 10, 11, 12, 13, 18, 19 and the default all share that requirement.
                return new PpsStore(ModuleExtKt.androidContext(koinScope4), (SettingsProvider) koinScope4.get(Reflection.getOrCreateKotlinClass(SettingsProvider.class), null, null));
            case 4:
                Scope koinScope5 = (Scope) obj;
                ParametersHolder intentProvider5 = (ParametersHolder) obj2;
                Object teamsCompanion = TeamsServiceManager.Companion;
                // Java evaluates the arguments left to right. If TeamsMeetingRepository has no
                // definition, the other two lookups never happen.
                return new TeamsServiceManager((TeamsMeetingRepository) koinScope5.get(Reflection.getOrCreateKotlinClass(TeamsMeetingRepository.class), null, null), (OpenIdProviderSettings) koinScope5.get(Reflection.getOrCreateKotlinClass(OpenIdProviderSettings.class), null, null), (CosManager) koinScope5.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null));
            case 5:
                Scope koinScope6 = (Scope) obj;
                ParametersHolder intentProvider6 = (ParametersHolder) obj2;
                return new WhatsNewPreferences((AppVersionInfo) koinScope6.get(Reflection.getOrCreateKotlinClass(AppVersionInfo.class), null, null), (NetworkChecker) koinScope6.get(Reflection.getOrCreateKotlinClass(NetworkChecker.class), null, null));
            case 6:
                Scope koinScope7 = (Scope) obj;
                ParametersHolder intentProvider7 = (ParametersHolder) obj2;
                Object overlayLog = OverlayPermissionHandler.LOG;
                // The Android context is resolved before the caller's MutableLiveData is checked,
                // so a missing context is reported ahead of a missing parameter.
                Context contextResolveContext = ModuleExtKt.androidContext(koinScope7);
                // The caller must pass a MutableLiveData among the parameters, for example through
                // parametersOf(liveData). getOrNull matches by type, and without a match the case
                // throws DefinitionParameterException naming the full class name. CosManager and
                // the prompt are resolved only once the parameter is present.
                Object lifecycleArg = intentProvider7.getOrNull(Reflection.getOrCreateKotlinClass(MutableLiveData.class));
                if (lifecycleArg != null) {
                    return new OverlayPermissionHandler(contextResolveContext, (MutableLiveData) lifecycleArg, (CosManager) koinScope7.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null), (OverlayPermissionPrompt) koinScope7.get(Reflection.getOrCreateKotlinClass(OverlayPermissionPrompt.class), null, null));
                }
                throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(MutableLiveData.class)) + '\'');
            case 7:
                Scope koinScope8 = (Scope) obj;
                ParametersHolder intentProvider8 = (ParametersHolder) obj2;
                ErrorReportBuilder.ReportCollector errorReportCompanion = ErrorReportBuilder.collector;
                // ErrorReportParams must come from the caller's parameters. Without it,
                // construction is skipped and the DefinitionParameterException at the end of this
                // case is thrown.
                Object paramsArg = intentProvider8.getOrNull(Reflection.getOrCreateKotlinClass(ErrorReportBuilder.ErrorReportParams.class));
                if (paramsArg != null) {
                    ErrorReportBuilder.ErrorReportParams errorReportParams = (ErrorReportBuilder.ErrorReportParams) paramsArg;
                    ErrorReportBuilder.ppsConfigLazy.getClass();
                    // An existing report id is reused as given. Otherwise a fresh UUID string goes
                    // through StringUtils2.replace with "-" and "". Its last three characters are
                    // then swapped for "and", so the length stays the same.
                    String str = errorReportParams.existingReportUuid;
                    if (str == null) {
                        str = StringUtils2.replace(UUID.randomUUID().toString(), "-", "");
                        str = str.substring(0, str.length() - 3).concat("and");
                    }
                    // reportUuid, clientUuid and appName are static on ErrorReportBuilder, so each
                    // construction replaces the values left by the previous one.
                    ErrorReportBuilder.reportUuid = str;
                    // uniqueId stays cached in the static field, so preferences are read only
                    // while it is still null. When PREF_UNIQUE_ID holds nothing, a random UUID is
                    // generated and written back under that key, so later lookups of the key
                    // return the same id.
                    if (ErrorReportBuilder.uniqueId == null) {
                        BaseSettingsController preferences = new ErrorReportBuilder.ReportCollector.UniqueIdKey();
                        String storedId = preferences.getString("PREF_UNIQUE_ID", null);
                        if (storedId == null) {
                            storedId = UUID.randomUUID().toString();
                            preferences.putString("PREF_UNIQUE_ID", storedId, false);
                        }
                        ErrorReportBuilder.uniqueId = storedId;
                    }
                    String str2 = ErrorReportBuilder.uniqueId;
                    if (str2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uniqueID");
                        throw null;
                    }
                    ErrorReportBuilder.clientUuid = str2;
                    // appName receives the current time as formatted by fileDateFormat, not an
                    // application name.
                    ErrorReportBuilder.appName = ErrorReportBuilder.fileDateFormat.format(new Date());
                    String str3 = ErrorReportBuilder.reportUuid;
                    if (str3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reportUUID");
                        throw null;
                    }
                    // The activity from the params supplies every localized string, so the body
                    // follows that context's resources and locale.
                    Context context = errorReportParams.activity;
                    String string = context.getString(com.cysadex.cp.DTAC_16383.R.string.email_body_introductory_text);
                    String strIfEmpty = errorReportParams.directoryNumber;
                    // An empty directory number is replaced by the add_directory_number_value
                    // text. A null one would throw NullPointerException on length().
                    if (strIfEmpty.length() == 0) {
                        strIfEmpty = context.getString(com.cysadex.cp.DTAC_16383.R.string.add_directory_number_value);
                    }
                    String string2 = context.getString(com.cysadex.cp.DTAC_16383.R.string.error_report_and_follow_up_email_directory_number_label);
                    String string3 = context.getString(com.cysadex.cp.DTAC_16383.R.string.error_report_and_follow_up_email_business_group_id_label);
                    String string4 = context.getString(com.cysadex.cp.DTAC_16383.R.string.error_report_and_follow_up_email_report_id_label);
                    String string5 = context.getString(com.cysadex.cp.DTAC_16383.R.string.BRAND_SPAM_FILTER_IDENTIFIER);
                    String report = errorReportParams.report;
                    String bgName = errorReportParams.bgName;
                    // The body opens with the introductory text, a blank line and the report
                    // wrapped in double quotes, then the directory number label. The remaining
                    // labels and values go to t0.i in this order: directory number, business group
                    // name, report id, spam filter identifier. A final newline closes the body.
                    StringBuilder builder = new StringBuilder();
                    builder.append(string);
                    builder.append("\n\n\"");
                    builder.append(report);
                    builder.append("\"\n\n\n");
                    builder.append(string2);
                    io.sentry.android.core.t0.i(builder, "\n", strIfEmpty, "\n\n", string3);
                    io.sentry.android.core.t0.i(builder, "\n", bgName, "\n\n", string4);
                    io.sentry.android.core.t0.i(builder, "\n", str3, "\n\n", string5);
                    String body = builder.append("\n").toString();
                    // The builder starts with an empty list, the finished body and the report id
                    // re-read from the static field.
                    ArrayList list = new ArrayList<>();
                    String finalReportUuid = ErrorReportBuilder.reportUuid;
                    if (finalReportUuid == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reportUUID");
                        throw null;
                    }
                    return new ErrorReportBuilder(list, body, finalReportUuid);
                }
                throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(ErrorReportBuilder.ErrorReportParams.class)) + '\'');
            case 8:
                Scope koinScope9 = (Scope) obj;
                ParametersHolder intentProvider9 = (ParametersHolder) obj2;
                Object rosterLog = RosterProcessor.LOG;
                // RosterProcessor needs the Android context plus seven Koin definitions. It
                // resolves MailboxStore like case 12 and ContactsRepository like case 20, so those
                // types must be registered for any of these cases to build.
                return new RosterProcessor(ModuleExtKt.androidContext(koinScope9), (MailboxStore) koinScope9.get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null), (RosterRepository) koinScope9.get(Reflection.getOrCreateKotlinClass(RosterRepository.class), null, null), (ImProviderWriter) koinScope9.get(Reflection.getOrCreateKotlinClass(ImProviderWriter.class), null, null), (EmptyHolder4) koinScope9.get(Reflection.getOrCreateKotlinClass(EmptyHolder4.class), null, null), (ServerContactsRepository) koinScope9.get(Reflection.getOrCreateKotlinClass(ServerContactsRepository.class), null, null), (ContactsRepository) koinScope9.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (IMSettingsFeature) koinScope9.get(Reflection.getOrCreateKotlinClass(IMSettingsFeature.class), null, null));
            case 9:
                Scope koinScope10 = (Scope) obj;
                ParametersHolder intentProvider10 = (ParametersHolder) obj2;
                return new KoinServiceHolder((LifecycleState) koinScope10.get(Reflection.getOrCreateKotlinClass(LifecycleState.class), null, null), (PersistentNotificationController) koinScope10.get(Reflection.getOrCreateKotlinClass(PersistentNotificationController.class), null, null), (DiagnosticsCollector) koinScope10.get(Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class), null, null), (Analytics) koinScope10.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
            case 10:
                Scope koinScope11 = (Scope) obj;
                ParametersHolder intentProvider11 = (ParametersHolder) obj2;
                Object fileLogWriterLog = FileLogWriter.LOG;
                // Both parameters are found by type, not by position: the first String and the
                // first Long are taken. So parametersOf("app.log", 1024L) and parametersOf(1024L,
                // "app.log") build the same writer. The String is checked first, so when both are
                // missing the error names String.
                Object pathArg = intentProvider11.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
                if (pathArg == null) {
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(String.class)) + '\'');
                }
                String str4 = (String) pathArg;
                // An Int such as 1024 is not a Long, so getOrNull finds nothing and the case
                // throws. Callers must pass a long value.
                Object sizeArg = intentProvider11.getOrNull(Reflection.getOrCreateKotlinClass(Long.class));
                if (sizeArg == null) {
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Long.class)) + '\'');
                }
                long longValue = ((Number) sizeArg).longValue();
                return new FileLogWriter(str4, longValue, ModuleExtKt.androidContext(koinScope11));
            case 11:
                Scope koinScope12 = (Scope) obj;
                ParametersHolder intentProvider12 = (ParametersHolder) obj2;
                // The service comes straight from the Android context's getSystemService rather
                // than from Koin. Case 19 and the default do the same for ConnectivityManager and
                // WifiManager.
                return (AccessibilityManager) ModuleExtKt.androidContext(koinScope12).getSystemService(AccessibilityManager.class);
            case 12:
                Scope koinScope13 = (Scope) obj;
                ParametersHolder intentProvider13 = (ParametersHolder) obj2;
                Object callSettingsLog = CallSettingsViewModel.Companion;
                // ConnectivityManager is resolved from Koin here, not from the context. A
                // ConnectivityManager definition, such as the one case 19 can supply, must
                // therefore be registered.
                return new CallSettingsViewModel(ModuleExtKt.androidContext(koinScope13), (MailboxStore) koinScope13.get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null), (RingtonePicker) koinScope13.get(Reflection.getOrCreateKotlinClass(RingtonePicker.class), null, null), (OverlayPermissionPrompt) koinScope13.get(Reflection.getOrCreateKotlinClass(OverlayPermissionPrompt.class), null, null), (OutgoingNumberLabel) koinScope13.get(Reflection.getOrCreateKotlinClass(OutgoingNumberLabel.class), null, null), (ConnectivityManager) koinScope13.get(Reflection.getOrCreateKotlinClass(ConnectivityManager.class), null, null), (SettingsStore) koinScope13.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null));
            case 13:
                Scope koinScope14 = (Scope) obj;
                ParametersHolder intentProvider14 = (ParametersHolder) obj2;
                return new SettingsViewModel(ModuleExtKt.androidContext(koinScope14), (CosManager) koinScope14.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null), (ContactFieldDecoder) koinScope14.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null), (PhoneCallHelper) koinScope14.get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null));
            case 14:
                Scope koinScope15 = (Scope) obj;
                ParametersHolder intentProvider15 = (ParametersHolder) obj2;
                // ContactsFragment, ActiveAdditionalIdentityRepository, ActionRegistry and
                // GlobalCallState (cases 14, 16, 17 and 24) take no dependencies. Each invoke
                // creates a new object, and whether one is shared depends on how the definition is
                // registered.
                return new ContactsFragment();
            case 15:
                Scope koinScope16 = (Scope) obj;
                ParametersHolder intentProvider16 = (ParametersHolder) obj2;
                return new RosterSyncer((ApiBridge) koinScope16.get(Reflection.getOrCreateKotlinClass(ApiBridge.class), null, null), (ImFrontend) koinScope16.get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null), (ContactSettingsSection) koinScope16.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null));
            case 16:
                Scope koinScope17 = (Scope) obj;
                ParametersHolder intentProvider17 = (ParametersHolder) obj2;
                return new ActiveAdditionalIdentityRepository();
            case 17:
                Scope koinScope18 = (Scope) obj;
                ParametersHolder intentProvider18 = (ParametersHolder) obj2;
                return new ActionRegistry();
            case 18:
                Scope koinScope19 = (Scope) obj;
                ParametersHolder intentProvider19 = (ParametersHolder) obj2;
                Object brandingLog = BrandingConfig.LOG;
                return new BrandingConfig(ModuleExtKt.androidContext(koinScope19), (ToggleStore) koinScope19.get(Reflection.getOrCreateKotlinClass(ToggleStore.class), null, null));
            case 19:
                Scope koinScope20 = (Scope) obj;
                ParametersHolder intentProvider20 = (ParametersHolder) obj2;
                return (ConnectivityManager) ModuleExtKt.androidContext(koinScope20).getSystemService(ConnectivityManager.class);
            case 20:
                Scope koinScope21 = (Scope) obj;
                ParametersHolder intentProvider21 = (ParametersHolder) obj2;
                Object nameLookupLog = NameLookupRepo.LOG;
                // NameLookupRepo resolves PpsStore, which case 3 builds, so that definition must
                // be registered as well.
                return new NameLookupRepo((ContactFieldDecoder) koinScope21.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null), (PpsStore) koinScope21.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null), (ContactsRepository) koinScope21.get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null), (RawContactsRepository) koinScope21.get(Reflection.getOrCreateKotlinClass(RawContactsRepository.class), null, null), (ElcSettings) koinScope21.get(Reflection.getOrCreateKotlinClass(ElcSettings.class), null, null));
            case 21:
                Scope koinScope22 = (Scope) obj;
                ParametersHolder intentProvider22 = (ParametersHolder) obj2;
                Object contactGroupsLog = ContactGroupsRepository.Companion;
                return new ContactGroupsRepository((CommPortalService) koinScope22.get(Reflection.getOrCreateKotlinClass(CommPortalService.class), null, null));
            case 22:
                Scope koinScope23 = (Scope) obj;
                ParametersHolder intentProvider23 = (ParametersHolder) obj2;
                BrandConfig brandConfig = (BrandConfig) koinScope23.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                // The Pps endpoint built from BrandConfig is wrapped in HttpConfigs.Builders.Pps. Case
                // 23 builds the Cdap endpoint from the same config but returns it unwrapped.
                ServiceEndpoint.PpsEndpoint endpoint = new ServiceEndpoint.PpsEndpoint(brandConfig);
                return new HttpConfigs.Builders.Pps(endpoint);
            case 23:
                Scope koinScope24 = (Scope) obj;
                ParametersHolder intentProvider24 = (ParametersHolder) obj2;
                BrandConfig brandConfig2 = (BrandConfig) koinScope24.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                return new ServiceEndpoint.CdapEndpoint(brandConfig2);
            case 24:
                Scope koinScope25 = (Scope) obj;
                ParametersHolder intentProvider25 = (ParametersHolder) obj2;
                return new GlobalCallState();
            case 25:
                Scope koinScope26 = (Scope) obj;
                ParametersHolder intentProvider26 = (ParametersHolder) obj2;
                Object analyticsLog = AnalyticsReporter.log;
                KClass senderType2 = Reflection.getOrCreateKotlinClass(AnalyticsSender.class);
                // Same deferred-parameter pattern as case 2, but with the HttpConfigs.Analytics
                // config. Its client is created only when the parameters function is evaluated,
                // with the same arguments as the Pps client.
                HttpConfigs.Analytics analytics = (HttpConfigs.Analytics) koinScope26.get(Reflection.getOrCreateKotlinClass(HttpConfigs.Analytics.class), null, null);
                return new AnalyticsReporter((AnalyticsSender) koinScope26.get(senderType2, null, (Function0<ParametersHolder>) () -> ParametersHolderKt.parametersOf(new Object[]{analytics.create(true, null, 20000L)})));
            case 26:
                Scope koinScope27 = (Scope) obj;
                ParametersHolder intentProvider27 = (ParametersHolder) obj2;
                Object errorNotifierLog = ErrorNotifier.LOG;
                // This case resolves Context through scope.get instead of androidContext, so it
                // relies on a Context definition being resolvable in the scope.
                return new ErrorNotifier((Context) koinScope27.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 27:
                Scope koinScope28 = (Scope) obj;
                ParametersHolder intentProvider28 = (ParametersHolder) obj2;
                Object messageStoreLog = MessageStore.LOG;
                // CosManager is also resolved by cases 4, 6 and 13. Analytics and
                // DiagnosticsCollector are also resolved by case 9.
                return new MessageStore((CacheManager) koinScope28.get(Reflection.getOrCreateKotlinClass(CacheManager.class), null, null), (MailboxManager) koinScope28.get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null), (MailboxRepository) koinScope28.get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null), (MessageDao) koinScope28.get(Reflection.getOrCreateKotlinClass(MessageDao.class), null, null), (AnalyticsTracker2) koinScope28.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null), (Analytics) koinScope28.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (DiagnosticsCollector) koinScope28.get(Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class), null, null), (CosManager) koinScope28.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null));
            default:
                Scope koinScope29 = (Scope) obj;
                ParametersHolder intentProvider29 = (ParametersHolder) obj2;
                // A variant outside 0 to 27, including a mistyped one, builds a WifiManager here
                // instead of failing.
                return (WifiManager) ModuleExtKt.androidContext(koinScope29).getSystemService(WifiManager.class);
        }
        } catch (Throwable thrown) {
            // Koin's parameter errors are checked in Java; they leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original throwable is thrown
        // as the same object. The RuntimeException return type lets the caller write throw
        // sneakyThrow(thrown), though this method never returns normally.
        throw (T) thrown;
    }
}
