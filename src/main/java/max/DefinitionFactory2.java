/*
 * Acts as a Koin definition body, a Function2 of the resolving Scope and the ParametersHolder
 * given at resolution time, whose branch is chosen by a number. Most branches pull their
 * collaborators out of the scope with get(type, no qualifier, no parameters). A few also require
 * values passed by the caller and throw DefinitionParameterException when one is absent. Numbers 0
 * to 28 each select their own branch, and every other number falls through to the AppVersionInfo
 * branch. Any exception raised while building leaves through the catch at the end without being
 * wrapped.
 */
package max;

import org.koin.ext.KClassExtKt;
import org.koin.core.error.DefinitionParameterException;
import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.cysadex.database.AppDatabase;
import com.cysadex.im.IMShutdownHandler;

import java.security.SecureRandom;
import java.util.List;

import com.squareup.moshi.Moshi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.carbons.CarbonManager;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolderKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Builds the dependency selected by {@link #factoryId} from the given scope and parameters. */
public final class DefinitionFactory2 implements Function2 {

    /**
     * Fixed at construction; a value outside 0..28, including a negative one, selects the default
     * branch.
     */
    public final int factoryId;

    public DefinitionFactory2(int factoryId) {
        this.factoryId = factoryId;
    }

    /**
     * Koin calls this with the Scope as receiver and the ParametersHolder as second argument; any
     * other types fail the casts below with a ClassCastException.
     */
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The whole switch sits inside the try, so failures from the casts, the scope lookups and
        // the constructors all reach the same catch.
        try {
        Scope scopedGet = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        switch (this.factoryId) {
            case 0: {
                Object defaults = ContactFieldDecoder.DEFAULTS;
                // Three collaborators come from the scope, each looked up by class alone; a type
                // with no definition makes get throw before the decoder is built.
                return new ContactFieldDecoder((BrandConfig) scopedGet.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null), (CosManager) scopedGet.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null), (FieldNormalizer) scopedGet.get(Reflection.getOrCreateKotlinClass(FieldNormalizer.class), null, null));
            }
            case 1:
                // The system service comes from the Android Context that Koin was started with,
                // not from a caller parameter.
                return ModuleExtKt.androidContext(scopedGet).getSystemService(ActivityManager.class);
            case 2:
                // Branches 2, 3, 4 and 24 need nothing from the scope or the parameters and build
                // a new object on each call.
                return new SecureRandom();
            case 3:
                return new TimeSource();
            case 4:
                return new FileReader();
            case 5: {
                Object companion = com.cysadex.engine.MailboxServiceSetup.log;
                // Context and LaunchScope are supplied by the caller at resolution time rather
                // than looked up in the scope; a missing one throws DefinitionParameterException
                // naming its type.
                Object context = params.getOrNull(Reflection.getOrCreateKotlinClass(Context.class));
                if (context == null) {
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Context.class)) + '\'');
                }
                Object scope = params.getOrNull(Reflection.getOrCreateKotlinClass(CoroutineScope.class));
                if (scope == null) {
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(CoroutineScope.class)) + '\'');
                }
                // The two caller-supplied values come first in the constructor call, followed by
                // five collaborators looked up in the scope.
                return new com.cysadex.engine.MailboxServiceSetup((Context) context, (CoroutineScope) scope, (com.cysadex.engine.EngineHost) scopedGet.get(Reflection.getOrCreateKotlinClass(com.cysadex.engine.EngineHost.class), null, null), (NativeContactsRepository) scopedGet.get(Reflection.getOrCreateKotlinClass(NativeContactsRepository.class), null, null), (PreferenceStore3) scopedGet.get(Reflection.getOrCreateKotlinClass(PreferenceStore3.class), null, null), (ContactSettingsSection) scopedGet.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null), (BrandConfig) scopedGet.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
            }
            case 6: {
                // The connection must come from the caller; without it this throws with a message
                // naming 'org.jivesoftware.smack.XMPPConnection'.
                Object connection = params.getOrNull(Reflection.getOrCreateKotlinClass(XMPPConnection.class));
                if (connection == null) {
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(XMPPConnection.class)) + '\'');
                }
                // Asks Smack for the carbon manager belonging to that connection instead of
                // constructing one directly.
                return CarbonManager.getInstanceFor((XMPPConnection) connection);
            }
            case 7:
                // Reaches the database through its static holder rather than through the scope, so
                // this branch has no Koin lookups.
                return AppDatabase.DatabaseHolder.getDatabase().userSettingsDao();
            case 8: {
                Object companion = com.cysadex.overlay.ui.CallOverlay.LOG;
                // Mixes the Koin Android context with two scope lookups; nothing is read from the
                // parameters.
                return new com.cysadex.overlay.ui.CallOverlay(ModuleExtKt.androidContext(scopedGet), (AppScope) scopedGet.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null), (ChatLauncher) scopedGet.get(Reflection.getOrCreateKotlinClass(ChatLauncher.class), null, null));
            }
            case 9: {
                // Unlike branches 1 and 15, the Context here is the one passed by the caller, not
                // the Koin Android context.
                Object context = params.getOrNull(Reflection.getOrCreateKotlinClass(Context.class));
                if (context == null) {
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Context.class)) + '\'');
                }
                return androidx.core.app.NotificationManagerCompat.from((Context) context);
            }
            case 10: {
                Object companion = com.cysadex.overlay.ui.SimpleMessageOverlay.LOG;
                // The context comes from Koin while the MutableLiveData must be passed by the
                // caller; only the latter can make this branch throw DefinitionParameterException.
                Context context = ModuleExtKt.androidContext(scopedGet);
                Object lifecycle = params.getOrNull(Reflection.getOrCreateKotlinClass(androidx.lifecycle.MutableLiveData.class));
                if (lifecycle == null) {
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(androidx.lifecycle.MutableLiveData.class)) + '\'');
                }
                return new com.cysadex.overlay.ui.SimpleMessageOverlay(context, (androidx.lifecycle.MutableLiveData) lifecycle, (OverlayPermissionPrompt) scopedGet.get(Reflection.getOrCreateKotlinClass(OverlayPermissionPrompt.class), null, null));
            }
            case 11: {
                Object companion = CallActionsController.Companion;
                // Four caller values are checked in a fixed order and the first missing one is
                // reported: with everything present except the Handler, the message reads No value
                // found for type 'android.os.Handler'.
                Object abstractDownloadTask = params.getOrNull(Reflection.getOrCreateKotlinClass(AbstractDownloadTask.class));
                if (abstractDownloadTask == null) {
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(AbstractDownloadTask.class)) + '\'');
                }
                Object meetingDataStore = params.getOrNull(Reflection.getOrCreateKotlinClass(MeetingDataStore.class));
                if (meetingDataStore == null) {
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(MeetingDataStore.class)) + '\'');
                }
                Object actionCallbacks = params.getOrNull(Reflection.getOrCreateKotlinClass(ActionCallbacks.class));
                if (actionCallbacks == null) {
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(ActionCallbacks.class)) + '\'');
                }
                Object handler = params.getOrNull(Reflection.getOrCreateKotlinClass(Handler.class));
                if (handler == null) {
                    throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Handler.class)) + '\'');
                }
                // Every constructor argument here comes from the parameters; no scope lookup
                // happens in this branch.
                return new CallActionsController((AbstractDownloadTask) abstractDownloadTask, (MeetingDataStore) meetingDataStore, (ActionCallbacks) actionCallbacks, (Handler) handler);
            }
            case 12: {
                Object companion = AdditionalIdentitiesRepository.class;
                // Ten collaborators, each looked up in the scope in argument order, so the first
                // type without a definition stops the build.
                return new AdditionalIdentitiesRepository((IdentitiesApi) scopedGet.get(Reflection.getOrCreateKotlinClass(IdentitiesApi.class), null, null), (CommPortalService) scopedGet.get(Reflection.getOrCreateKotlinClass(CommPortalService.class), null, null), (ActiveAdditionalIdentityRepository) scopedGet.get(Reflection.getOrCreateKotlinClass(ActiveAdditionalIdentityRepository.class), null, null), (CosManager) scopedGet.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null), (PpsStore) scopedGet.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null), (Analytics) scopedGet.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (LocalBroadcastManager) scopedGet.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null), (com.cysadex.engine.EngineHost) scopedGet.get(Reflection.getOrCreateKotlinClass(com.cysadex.engine.EngineHost.class), null, null), (AnalyticsTracker2) scopedGet.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null), (AppScope) scopedGet.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 13: {
                Object companion = CallingModeViewModel.Companion;
                // Combines the Koin Android context with eight scope lookups in argument order.
                return new CallingModeViewModel(ModuleExtKt.androidContext(scopedGet), (com.cysadex.engine.MailboxStore) scopedGet.get(Reflection.getOrCreateKotlinClass(com.cysadex.engine.MailboxStore.class), null, null), (BrandConfig) scopedGet.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null), (CosManager) scopedGet.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null), (SettingsStore) scopedGet.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (OutgoingNumberLabel) scopedGet.get(Reflection.getOrCreateKotlinClass(OutgoingNumberLabel.class), null, null), (MultiLineHuntGroupManager) scopedGet.get(Reflection.getOrCreateKotlinClass(MultiLineHuntGroupManager.class), null, null), (AppScope) scopedGet.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null), (AnalyticsTracker2) scopedGet.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null));
            }
            case 14: {
                BrandConfig brandConfig = (BrandConfig) scopedGet.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                // The endpoint is built here from BrandConfig rather than resolved, then wrapped
                // in the Cdap HTTP config builder.
                ServiceEndpoint.CdapEndpoint cdapEndpoint = new ServiceEndpoint.CdapEndpoint(brandConfig);
                return new HttpConfigs.Builders.Cdap(cdapEndpoint);
            }
            case 15:
                return ModuleExtKt.androidContext(scopedGet).getSystemService(AudioManager.class);
            case 16: {
                Object[] reporters = new VoicemailFilter[2];
                // The two reporters are resolved in a fixed order, AnalyticsReporter first and
                // SasAnalyticsReporter second, and the list handed to AnalyticsLogger keeps that
                // order.
                reporters[0] = scopedGet.get(Reflection.getOrCreateKotlinClass(AnalyticsReporter.class), null, null);
                reporters[1] = scopedGet.get(Reflection.getOrCreateKotlinClass(SasAnalyticsReporter.class), null, null);
                List list = ArraysKt.toList(reporters);
                return new AnalyticsLogger(list);
            }
            case 17: {
                Object companion = AudioManagerWrapper.LOG;
                // Takes the AudioManager through a scope lookup rather than asking the context for
                // it directly.
                return new AudioManagerWrapper(ModuleExtKt.androidContext(scopedGet), (BrandConfig) scopedGet.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null), (AudioManager) scopedGet.get(Reflection.getOrCreateKotlinClass(AudioManager.class), null, null));
            }
            case 18: {
                Object companion = ByodManager.LOG;
                return new ByodManager(ModuleExtKt.androidContext(scopedGet));
            }
            case 19:
                // Gets Context through an ordinary scope lookup instead of androidContext, so it
                // relies on a Context definition being resolvable from this scope.
                return new CallSessionProvider((Context) scopedGet.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ImProvider) scopedGet.get(Reflection.getOrCreateKotlinClass(ImProvider.class), null, null), (ElcSettings) scopedGet.get(Reflection.getOrCreateKotlinClass(ElcSettings.class), null, null));
            case 20: {
                Object companion = CommPortalService.Companion;
                // The first argument is resolved under ServiceEndpoint.CpEndpoint and passed as a
                // plain ServiceEndpoint. HttpClientFactory is resolved with a parameters lambda
                // that looks up the same CpEndpoint type again and wraps it with parametersOf, so
                // that definition receives the endpoint as its parameter.
                return new CommPortalService((ServiceEndpoint) scopedGet.get(Reflection.getOrCreateKotlinClass(ServiceEndpoint.CpEndpoint.class), null, null), (com.cysadex.engine.MailboxManager) scopedGet.get(Reflection.getOrCreateKotlinClass(com.cysadex.engine.MailboxManager.class), null, null), (BrandConfig) scopedGet.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null), (AccountConfig) scopedGet.get(Reflection.getOrCreateKotlinClass(AccountConfig.class), null, null), (Moshi) scopedGet.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null), (HttpClientFactory) scopedGet.get(Reflection.getOrCreateKotlinClass(HttpClientFactory.class), null, (Function0<ParametersHolder>) () -> ParametersHolderKt.parametersOf((Object) scopedGet.get(Reflection.getOrCreateKotlinClass(ServiceEndpoint.CpEndpoint.class), null, null))), (AppScope) scopedGet.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
            }
            case 21:
                return new ContactSettingsSection((PreferenceStore3) scopedGet.get(Reflection.getOrCreateKotlinClass(PreferenceStore3.class), null, null));
            case 22: {
                Object defaults = AccountHelper.DEFAULTS;
                return new AccountHelper(ModuleExtKt.androidContext(scopedGet), (SettingsProvider) scopedGet.get(Reflection.getOrCreateKotlinClass(SettingsProvider.class), null, null), (ContactSettingsSection) scopedGet.get(Reflection.getOrCreateKotlinClass(ContactSettingsSection.class), null, null));
            }
            case 23: {
                BrandConfig brandConfig = (BrandConfig) scopedGet.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                // Like branch 14, the endpoint is built directly from BrandConfig, but it is
                // returned without an HTTP config wrapper.
                return new ServiceEndpoint.AnalyticsEndpoint(brandConfig);
            }
            case 24:
                return new IMShutdownHandler();
            case 25: {
                Object companion = com.cysadex.im.ImProviderWriter.LOG;
                // Needs only the Koin Android context, as do branches 18 and 26.
                return new com.cysadex.im.ImProviderWriter(ModuleExtKt.androidContext(scopedGet));
            }
            case 26: {
                Object companion = ContactsDatabaseHelperSession.LOG;
                return new ContactsDatabaseHelperSession(ModuleExtKt.androidContext(scopedGet));
            }
            case 27: {
                Object companion = MsalAuthManager.Companion;
                return new MsalAuthManager(ModuleExtKt.androidContext(scopedGet), (OpenIdProviderSettings) scopedGet.get(Reflection.getOrCreateKotlinClass(OpenIdProviderSettings.class), null, null), (AnalyticsTracker2) scopedGet.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null), (NetworkRepository) scopedGet.get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null), (AnalyticsTracker2) scopedGet.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null));
            }
            case 28: {
                Object companion = ContactReader.logger;
                // The decoder is looked up in the scope by the same ContactFieldDecoder type that
                // branch 0 constructs.
                return new ContactReader(ModuleExtKt.androidContext(scopedGet), (ContactFieldDecoder) scopedGet.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null));
            }
            default:
                // Reached by every id not listed above, not by one reserved number, so a new
                // branch needs a new case label, and an unexpected id builds AppVersionInfo
                // without any error.
                return new AppVersionInfo(ModuleExtKt.androidContext(scopedGet), (WhatsNewContext) scopedGet.get(Reflection.getOrCreateKotlinClass(WhatsNewContext.class), null, null));
        }
        } catch (Throwable thrown) {
            // Koin's parameter errors are checked in Java; they leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is, with
        // its own type and stack trace. The method never returns; its RuntimeException return type
        // exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
