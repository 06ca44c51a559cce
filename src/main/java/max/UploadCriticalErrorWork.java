/*
 * Background work that, by workType, either uploads a trimmed critical-error report or asks the
 * session for service indications for the inbox-only observers. For type 0 it reads
 * criticalerrorsas.txt, drops trailing empty lines, reserves room for the last "Caused by:" block,
 * fills a 512-character budget with leading lines, strips common package prefixes, and sends the
 * result as URL-encoded ContextInfo on a GET to line/clientlog.gif. Both paths return 0.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.MailboxSyncThread;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.Regex;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class UploadCriticalErrorWork extends BackgroundWork {
    /**
     * Removed from each report line, together with the app's package name, to shorten the report.
     */
    public static final String[] PACKAGE_PREFIXES = {"java.lang.", "android.app."};
    /**
     * 0 selects the critical-error upload; any other value requests service indications.
     */
    public final int workType;

    public UploadCriticalErrorWork(MailboxSyncThread mailboxSyncThread, String str, long j, long j2, int i) {
        super(mailboxSyncThread, str, j, j2);
        this.workType = i;
    }

    @Override
    public final long execute() throws UnsupportedEncodingException {
        long j;
        switch (this.workType) {
            case 0:
                LOGGER.log(4, "UploadCriticalErrorToSasWorkItem running");
                CommPortalSession session = this.syncThread.session;
                String str = io.sentry.util.o.f(context.getString(R.string.BRAND_NAME), " client hit a critical error");
                Logger3 logger = this.LOGGER;
                logger.getClass();
                String diagsString = "";
                // Lines are split on the platform line separator, and the same separator joins the
                // output.
                String property = System.getProperty("line.separator");
                try {
                    Scope scope;
                    KClass fileReaderClass;
                    if ((Object) this instanceof KoinScopeComponent) {
                        scope = ((KoinScopeComponent) (Object) this).getScope();
                        fileReaderClass = Reflection.getOrCreateKotlinClass(FileReader.class);
                    } else {
                        scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                        fileReaderClass = Reflection.getOrCreateKotlinClass(FileReader.class);
                    }
                    FileReader fileReader = (FileReader) scope.get(fileReaderClass, null, null);
                    String criticalErrorFileContents = FileReader.read(context.getFileStreamPath("criticalerrorsas.txt"));
                    // Split with limit 0 keeps trailing empty strings, so the block below trims
                    // them.
                    List<String> lines = new Regex(property).split(criticalErrorFileContents, 0);
                    Collection collection;
                    trimTrailingEmpty: {
                        if (!lines.isEmpty()) {
                            // Scans from the end for the last non-empty line and keeps everything
                            // up to it, so [a, b, "", ""] keeps the first two; an empty or
                            // all-empty list becomes EmptyList.
                            ListIterator<String> listIterator = lines.listIterator(lines.size());
                            while (listIterator.hasPrevious()) {
                                if (listIterator.previous().length() != 0) {
                                    collection = CollectionsKt.take(lines, listIterator.nextIndex() + 1);
                                    break trimTrailingEmpty;
                                }
                            }
                        }
                        collection = EmptyList.INSTANCE;
                    }
                    String[] strArr = (String[]) collection.toArray(new String[0]);
                    int length = strArr.length;
                    int i = length - 1;
                    // Last "Caused by:" line plus up to two following lines.
                    String causeText;
                    // Searching backwards makes the last "Caused by:" line win; up to two lines
                    // after it are added when present, each behind a separator, and causeText
                    // stays empty if none is found.
                    while (true) {
                        if (i < 0) {
                            causeText = "";
                            break;
                        }
                        String str2 = strArr[i];
                        if (!StringsKt.startsWith(str2, "Caused by:", false)) {
                            i--;
                            continue;
                        }
                        int next = i + 1;
                        String str3 = next < length ? property + stripPackagePrefixes(strArr[next]) : "";
                        i += 2;
                        String str4 = i < length ? property + stripPackagePrefixes(strArr[i]) : "";
                        causeText = property + stripPackagePrefixes(str2) + str3 + str4;
                        break;
                    }
                    // What the cause block leaves of 512 characters goes to lines from the top; a
                    // whole line costs its length plus one. With 100 left, lines of 60 and 50 add
                    // the first whole (39 left) and 39 characters of the second, ending the loop.
                    // A cause block over 512 leaves no room for leading lines.
                    int length2 = 512 - causeText.length();
                    StringBuilder sb = new StringBuilder();
                    int i2 = 0;
                    while (length2 > 0 && i2 < strArr.length) {
                        String stripped = stripPackagePrefixes(strArr[i2]);
                        int length3 = stripped.length();
                        if (length3 <= length2) {
                            LogRedactor.INSTANCE.getClass();
                            LogRedactor.redactValue(String.valueOf(i2));
                            sb.append(stripped);
                            sb.append(property);
                            length2 = length2 - length3 - 1;
                        } else {
                            LogRedactor.INSTANCE.getClass();
                            LogRedactor.redactValue(String.valueOf(i2));
                            sb.append(stripped.substring(0, length2));
                            length2 = 0;
                        }
                        i2++;
                    }
                    // The cause block goes after the leading lines, so it may repeat lines already
                    // included.
                    diagsString = sb.append(causeText).toString();
                } catch (IOException e) {
                    logger.error("Failed to read critical error file for SAS diags", e);
                }
                session.getClass();
                CommPortalSession.LOG.getClass();
                String contextInfo = io.sentry.android.core.r0.g(StringBuilders.builderOf("version=", session.getClientVersion(), "&summary=", str, "&details="), diagsString,
                        "&error=1");
                String url;
                synchronized (session) {
                    StringBuilder builder = new StringBuilder(session.baseUrl()).append("line/clientlog.gif?ContextInfo=");
                    Logger3 helperLog = EncryptionHelper.LOG;
                    // The whole ContextInfo value is UTF-8 URL-encoded, so its own & and =
                    // characters stay inside the single ContextInfo parameter.
                    url = builder.append(URLEncoder.encode(contextInfo, "UTF-8")).toString();
                    Unit unit = Unit.INSTANCE;
                }
                String requestTag = session.getSessionId();
                // Sent as a GET through ProfileEventHandler, tagged with the current session id.
                new ProfileEventHandler(session, requestTag).execute(session.buildGetRequest(url));
                j = 0;
                break;
            default:
                MailboxSyncThread mailboxSyncThread = this.syncThread;
                mailboxSyncThread.session.requestServiceIndications(mailboxSyncThread.inboxOnlyObservers);
                j = 0;
                break;
        }
        return j;
    }

    /**
     * Replaces java.lang., android.app. and then the app's package name with nothing.
     */
    public String stripPackagePrefixes(String input) {
        for (int i = 0; i < 2; i++) {
            input = StringUtils2.replace(input, PACKAGE_PREFIXES[i], "");
        }
        return StringUtils2.replace(input, this.context.getPackageName(), "");
    }
}
