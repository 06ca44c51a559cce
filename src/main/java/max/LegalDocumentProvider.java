/*
 * Singleton that supplies the app's legal documents and looks up brand and URL settings through
 * the global Koin context. getPrivacyDocument searches a list of file names for the privacy
 * statement. If it finds one, it builds a TermsDocument from a localized title, a URL derived from
 * the file's base name, and revision 2. If not, it returns null. showEula logs its attempt and the
 * note that app and carrier EULAs are combined.
 */
package max;

import android.content.Context;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.login.frontend.TermsOrPrivacyActivity;

import java.util.Locale;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.text.StringsKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class LegalDocumentProvider implements KoinComponent {
    public static final LegalDocumentProvider INSTANCE = new LegalDocumentProvider();
    public static final Logger3 log = new Logger3(TermsOrPrivacyActivity.class);
    /**
     * Alias of log, so both names write through the same logger, which is tagged with
     * TermsOrPrivacyActivity.
     */
    public static final Logger3 LOG = log;

    public final void showEula() {
        Logger3 logger = log;
        logger.log(4, "Trying to show app EULA document.");
        BrandConfig brandConfig = (BrandConfig) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
        logger.log(4, "App EULA document and Carrier EULA are combined for Tailored branding");
    }

    public final TermsDocument getPrivacyDocument(Context context, String[] strArr) {
        String found;
        TermsDocument termsDocument;
        BrandConfig brandConfig = (BrandConfig) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
        Logger3 logger = log;
        logger.log(4, "Trying to show app privacy document. Revision is 2");
        // A null or empty list logs an error and returns null without searching.
        if (strArr == null || strArr.length == 0) {
            logger.error("App privacy document does not exist!");
            termsDocument = null;
        } else {
            // Linear search for the first name equal to privacy-statement.html, ignoring case
            // under the root locale; found keeps the name's own spelling, e.g. {"EULA.html",
            // "Privacy-Statement.HTML"} gives "Privacy-Statement.HTML", and found stays null when
            // nothing matches.
            int length = strArr.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    found = null;
                    break;
                }
                found = strArr[index];
                if (found.toLowerCase(Locale.ROOT).equals("privacy-statement.html")) {
                    break;
                }
                index++;
            }
            if (found != null) {
                logger.log(4, "Returning app privacy document.");
                String string = context.getString(R.string.signup_activity_view_app_developer_privacy_statement);
                // Keeps the text before the first dot, e.g. "Privacy-Statement.HTML" gives
                // "Privacy-Statement"; the fallback to the whole name is never taken because any
                // matched name contains a dot.
                String substringBefore = StringsKt.substringBefore(found, ".", found);
                LegalDocumentProvider legalDocumentProvider = INSTANCE;
                // Looked up through INSTANCE instead of this; both lead to the root scope, since
                // the class is not a KoinScopeComponent.
                UrlConfig urlConfig = (UrlConfig) ((Object) legalDocumentProvider instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) legalDocumentProvider).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(UrlConfig.class), null, null);
                // Title from a string resource, URL from urlFor on the base name, and 2 as the
                // same revision the log line above reports.
                termsDocument = new TermsDocument(string, urlConfig.urlFor(substringBefore), 2);
            } else {
                termsDocument = null;
            }
        }
        return termsDocument;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
