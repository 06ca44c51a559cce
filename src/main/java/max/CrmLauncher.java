/*
 * Opens the first configured CRM web page for a phone number and records the attempt in analytics.
 * launchCrm reads the CRM services from the PpsStore data, decodes the number, looks up a search
 * value with a blocking CrmNameMatchJob, fills the URL template and fires a VIEW intent. The
 * outcome, or the lack of any CRM service, is logged as a "User - Call - CRM" event. Dependencies
 * come from Koin, with the toast and analytics providers held in lazy delegates on one shared
 * instance.
 */
package max;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.pjsip.PPSData;

import java.net.URLEncoder;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class CrmLauncher implements KoinComponent {
    /**
     * Declared before the two delegates below, so the instance they capture already exists when
     * the static initializer builds them.
     */
    public static final CrmLauncher INSTANCE = new CrmLauncher();
    public static final Logger3 LOG = new Logger3(CrmLauncher.class);
    /**
     * Built with SYNCHRONIZED mode; read later as a LazyValue whose value is the ToastDisplay
     * supplied by ToastProviderFactory.
     */
    public static final Object toastProvider$delegate = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new ToastProviderFactory(INSTANCE));
    public static final Object analyticsProvider$delegate = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new AnalyticsProviderFactory(INSTANCE));

    /**
     * The int i is used only for the analytics "Type" attribute, context starts the activity and
     * str is the raw phone number. Any Throwable, including checked ones from URL encoding, leaves
     * unchanged through rethrow$.
     */
    public final void launchCrm(int i, Context context, String str) {
        try {
            LogRedactor.INSTANCE.getClass();
            // Only the redacted form of the number goes into the log message.
            String redactedNumber = LogRedactor.redactValue(str);
            String message = "Launch CRM with context: " + context + " and phone number: " + redactedNumber;
            Logger3 log = LOG;
            log.log(4, message);
            // Computed once and reused for every Koin lookup in this method.
            boolean isScopeOwner = (Object) this instanceof KoinScopeComponent;
            PPSData ppsData = ((PpsStore) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null)).getPpsData();
            Object analyticsProvider = analyticsProvider$delegate;
            // A null at any step (no PPS data, no service array, an empty array) falls through to
            // the no-services warning and failure event below.
            if (ppsData != null) {
                CrmService[] crmServices = ppsData.getCrmServices();
                if (crmServices != null) {
                    // Only the first CRM service is used; any others are ignored.
                    CrmService crmService = ArraysKt.firstOrNull(crmServices);
                    if (crmService != null) {
                        String urlTemplate = crmService.getUrl();
                        ContactFieldDecoder contactFieldDecoder = (ContactFieldDecoder) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
                        String number = str;
                        // Falls back to the raw number when the decoder returns null.
                        String decodedNumber = contactFieldDecoder.decode(str);
                        if (decodedNumber == null) {
                            decodedNumber = number;
                        }
                        LogRedactor.redactValue(str);
                        LogRedactor.redactValue(decodedNumber);
                        CrmNameMatchJob nameMatchJob = new CrmNameMatchJob(decodedNumber);
                        // Blocks the calling thread until the name-match job finishes; a null or
                        // empty result makes the search use the decoded number instead.
                        String searchValue = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, nameMatchJob);
                        if (searchValue == null || searchValue.equals("")) {
                            searchValue = decodedNumber;
                        }
                        LogRedactor.redactValue(searchValue);
                        LogRedactor.redactValue(decodedNumber);
                        Logger3 helperLog = EncryptionHelper.LOG;
                        // Both placeholders get UTF-8 URL-encoded values: {SEARCH_VALUE} the match
                        // result or number, {SEARCH_NUMBER_ONLY} always the decoded number. For
                        // example, a template ending ?q={SEARCH_VALUE} with search value "Ann Lee"
                        // becomes ?q=Ann+Lee.
                        String crmUrl = StringUtils2.replace(StringUtils2.replace(urlTemplate, "{SEARCH_VALUE}", URLEncoder.encode(searchValue, "UTF-8")),
                                "{SEARCH_NUMBER_ONLY}", URLEncoder.encode(decodedNumber, "UTF-8"));
                        String redactedSearchValue = LogRedactor.redactValue(searchValue);
                        String redactedDecodedNumber = LogRedactor.redactValue(decodedNumber);
                        StringUtils2.replace(StringUtils2.replace(urlTemplate, "{SEARCH_VALUE}", URLEncoder.encode(redactedSearchValue, "UTF-8")),
                                "{SEARCH_NUMBER_ONLY}", URLEncoder.encode(redactedDecodedNumber, "UTF-8"));
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(crmUrl));
                        intent.setFlags(268435456);
                        ConnectionFailureReason crmExternalConnectionFailureReason;
                        // A missing browser is shown to the user as a toast and recorded as a
                        // NO_WEB_BROWSER failure instead of propagating; any other exception
                        // leaves the method before an analytics event is sent.
                        try {
                            context.startActivity(intent);
                            crmExternalConnectionFailureReason = ConnectionFailureReason.SuccessResult.INSTANCE;
                        } catch (ActivityNotFoundException unused) {
                            ((ToastDisplay) ((LazyValue) toastProvider$delegate).getValue()).show(R.string.call_crm_no_web_browser);
                            crmExternalConnectionFailureReason = new ConnectionFailureReason.PrefixedFailure(SupportFailureReason.NO_WEB_BROWSER);
                        }
                        ((Analytics) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).track("CRM Query");
                        AnalyticsTracker tracker = ((AnalyticsTracker2) ((LazyValue) analyticsProvider).getValue()).tracker;
                        Pair[] pairs = new Pair[2];
                        String callType = io.sentry.android.core.a.e(i);
                        pairs[0] = new Pair<>("Type", callType);
                        // SuccessResult and PrefixedFailure both expose their outcome text through
                        // the value field read here.
                        String result = crmExternalConnectionFailureReason.value;
                        pairs[1] = new Pair<>("Result", result);
                        tracker.logEvent("User - Call - CRM", MapsKt.mapOf(pairs));
                        return;
                    }
                }
            }
            // Reached when PPS data, its CRM services or the first service is missing; the event
            // records the fixed result "Failure - No CRM services".
            log.warn("Asked to launch CRM, but there are no CRM services available");
            AnalyticsTracker tracker = ((AnalyticsTracker2) ((LazyValue) analyticsProvider).getValue()).tracker;
            Pair[] pairs = new Pair[2];
            String callType = io.sentry.android.core.a.e(i);
            pairs[0] = new Pair<>("Type", callType);
            pairs[1] = new Pair<>("Result", "Failure - No CRM services");
            tracker.logEvent("User - Call - CRM", MapsKt.mapOf(pairs));
        } catch (Throwable undeclared$) {
            // Rethrows the original Throwable as is, so checked exceptions such as
            // UnsupportedEncodingException escape without being declared.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * The cast to the type parameter T is erased at run time, so the original Throwable is thrown
     * unchanged while nothing checked is declared; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
