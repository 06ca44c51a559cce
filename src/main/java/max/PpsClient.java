/*
 * Fetches PPS data over HTTP and parses the XML reply with a caller-supplied PpsConfigReader.
 * fetchPpsData picks the route from the server version: at 9.6.60 or later it POSTs to the refresh
 * URL through postPpsData, which follows a bounded number of redirects; below that it sends a GET
 * whose form fields buildUrl copies into the query string. Both routes send the standard form
 * fields, the directory number, a stored token when one exists and a User-Agent taken from the
 * Koin-resolved DeviceIdentity. A non-200 reply becomes an HttpException, which is an IOException,
 * so it is logged with a redacted URL and rethrown.
 */
package max;

import android.accounts.Account;
import android.content.Context;

import com.cysadex.engine.MailboxStore;
import com.cysadex.global.App;
import com.cysadex.pjsip.PPSData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.FormBody;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.io.CloseableKt;
import okhttp3.Response;

public final class PpsClient implements KoinComponent {

    public final AccountStore accountStore;
    public static final Logger3 logger = new Logger3(PpsClient.class);
    public final BrandConfig settings;
    public final HttpClient getClient;
    public final HttpClient postClient;
    public final VersionInfo versionGate;
    public final Context context;
    public final MailboxStore deviceInfo;

    /**
     * Creates two separate HTTP clients that differ only in the Boolean passed to create, and both
     * get 60000 for the two long settings. GET requests use the first client and POST requests the
     * second.
     */
    public PpsClient(
            Context context,
            AuthModule getClientFactory,
            AuthModule postClientFactory,
            BrandConfig settings,
            AccountStore accountStore,
            VersionInfo versionGate,
            MailboxStore deviceInfo
    ) {
        this.context = context;
        this.getClient = getClientFactory.create(Boolean.TRUE, 60000L, 60000L);
        this.settings = settings;
        this.accountStore = accountStore;
        this.postClient = postClientFactory.create(Boolean.FALSE, 60000L, 60000L);
        this.versionGate = versionGate;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Koin getKoin() {
        // Looks up the global Koin instance on every call instead of caching it.
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Throws IOException on transport failure, and HttpException for any non-200 reply. Errors
     * from the reader propagate after every opened stream has been closed.
     */
    public final PPSData fetchPpsData(PpsConfigReader reader, String directoryNumber) throws IOException, PpsRetrievalException {
        // When versionGate reports at least 9.6.60, the POST route runs with a budget of 10
        // redirects; otherwise the GET route below runs.
        if (versionGate.isAtLeast(new ServiceIndicationHeader("9.6.60"))) {
            String serverUrl = settings.getRefreshUrl();
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.parse$okhttp(null, serverUrl);
            return postPpsData(reader, directoryNumber, builder.build(), 10);
        }
        // Builds two copies of the same fields. The GET copy carries the real token. The other
        // copy is used only to build a URL for the failure log, and it holds a placeholder where
        // the token would be.
        FormBody.Builder getBuilder = new FormBody.Builder();
        StandardFormParams.INSTANCE.addTo(getBuilder);
        getBuilder.add("DirectoryNumber", directoryNumber);
        FormBody.Builder postBuilder = new FormBody.Builder();
        StandardFormParams.INSTANCE.addTo(postBuilder);
        postBuilder.add("DirectoryNumber", directoryNumber);
        // When no customer is on record, the directory number serves as the account name for the
        // token lookup.
        String customer = deviceInfo.getCustomer();
        if (customer == null) {
            customer = directoryNumber;
        }
        String token = accountStore.getToken(new Account(customer, AppPrefs.accountSuffix), AppPrefs.accountSuffix);
        // Without a stored token the request still goes out, only without the Encrypted field.
        if (token != null) {
            logger.log(4, "Token found");
            getBuilder.add("Encrypted", token);
            postBuilder.add("Encrypted", "**removed**");
        }
        // buildUrl appends each field as a query parameter, so on this route the token travels in
        // the URL.
        HttpUrl getUrl = buildUrl(getBuilder.build());
        HttpUrl postUrl = buildUrl(postBuilder.build());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(getUrl);
        // The User-Agent is the DeviceIdentity's deviceId. It is looked up in this object's own
        // scope when it is a KoinScopeComponent, and in Koin's root scope otherwise.
        String value = (String) ((DeviceIdentity) (!((Object) this instanceof KoinScopeComponent) ? (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope() : ((KoinScopeComponent) (Object) this).getScope()).get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null)).deviceId.getValue();
        requestBuilder.header("User-Agent", value);
        requestBuilder.header("accept", "text/xml");
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();
        Logger3 app = App.logger;
        try {
            try {
                Response call = getClient.execute(request);
                int i = call.code();
                // The response is closed before throwing so its connection is released. The
                // HttpException is then caught by the IOException handler below and logged.
                if (i != 200) {
                    call.close();
                    throw new HttpException(i, call.message());
                }
                // Assumes a 200 reply carries a body, and decodes the stream as UTF-8.
                InputStream stream = call.body().source().inputStream();
                PPSData parse;
                // The nested try blocks close the buffered reader, the input reader and the stream
                // in turn. On a failure, closeFinally closes the resource with the throwable
                // attached, and the throwable is then rethrown.
                try {
                    InputStreamReader inputStreamReader = new InputStreamReader(stream, "UTF-8");
                    try {
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        try {
                            logger.log(4, "Got PPSData from the server");
                            parse = reader.parse(context, bufferedReader, new XmlSettingsReader.UsernameReader());
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(bufferedReader, th);
                            throw th;
                        }
                        bufferedReader.close();
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(inputStreamReader, th);
                        throw th;
                    }
                    inputStreamReader.close();
                } catch (Throwable th) {
                    CloseableKt.closeFinally(stream, th);
                    throw th;
                }
                stream.close();
                return parse;
            } catch (IOException e) {
                HttpUrl httpUrl = postUrl;
                String redactRequest = String.valueOf(LogRedactor.redactRequest(httpUrl));
                logger.error("Failed to GET " + redactRequest, e);
                throw e;
            }
        } finally {
            Logger3 app2 = App.logger;
        }
    }

    /**
     * i is the remaining redirect budget. Example: starting at 10, each 302 that has a Location
     * header recurses with 9, then 8 and so on. Once i reaches 0, a further 302 is handled like
     * any other non-200 code.
     */
    public final PPSData postPpsData(PpsConfigReader reader, String directoryNumber, HttpUrl url, int i) throws IOException, PpsRetrievalException {
        FormBody.Builder formBuilder = new FormBody.Builder();
        StandardFormParams.INSTANCE.addTo(formBuilder);
        formBuilder.add("DirectoryNumber", directoryNumber);
        String customer = deviceInfo.getCustomer();
        if (customer == null) {
            customer = directoryNumber;
        }
        String token = accountStore.getToken(new Account(customer, AppPrefs.accountSuffix), AppPrefs.accountSuffix);
        if (token != null) {
            logger.log(4, "Token found");
            formBuilder.add("Encrypted", token);
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // Uses the same DeviceIdentity lookup as the GET route.
        requestBuilder.header("User-Agent", (String) ((DeviceIdentity) (!((Object) this instanceof KoinScopeComponent) ? (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope() : ((KoinScopeComponent) (Object) this).getScope()).get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null)).deviceId.getValue());
        requestBuilder.header("accept", "text/xml");
        // The fields, token included, go in the form-encoded body rather than in the URL.
        requestBuilder.method("POST", formBuilder.build());
        Request request = requestBuilder.build();
        Logger3 app = App.logger;
        try {
            try {
                Response call = postClient.execute(request);
                int i2 = call.code();
                String message = call.message();
                if (i2 == 200) {
                    InputStream stream = call.body().source().inputStream();
                    PPSData parse;
                    try {
                        InputStreamReader inputStreamReader = new InputStreamReader(stream, "UTF-8");
                        try {
                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            try {
                                logger.log(4, "Got PPSData from the server");
                                parse = reader.parse(context, bufferedReader, new XmlSettingsReader.UsernameReader());
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(bufferedReader, th);
                                throw th;
                            }
                            bufferedReader.close();
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(inputStreamReader, th);
                            throw th;
                        }
                        inputStreamReader.close();
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(stream, th);
                        throw th;
                    }
                    stream.close();
                    return parse;
                } else if (i2 == 302 && i > 0) {
                    Logger3 log = logger;
                    log.log(4, "@Request wants to be redirected, get the URL to send a new request");
                    // The Location value may be relative. parse$okhttp resolves it against the
                    // current url, so a bare path keeps the current scheme and host.
                    String location = call.headers().get("Location");
                    call.close();
                    log.log(4, "Redirect URL from location header: " + location);
                    if (location != null) {
                        HttpUrl.Builder builder = new HttpUrl.Builder();
                        builder.parse$okhttp(url, location);
                        return postPpsData(reader, directoryNumber, builder.build(), i - 1);
                    }
                    // A 302 without a Location header ends in HttpException; the response was
                    // already closed above.
                    throw new HttpException(i2, message);
                } else {
                    call.close();
                    // Any other status, including a 302 once the budget is spent, is closed and
                    // raised with its status code and message.
                    throw new HttpException(i2, message);
                }
            } catch (IOException e) {
                // Logs the URL of the current attempt, which may be a redirect target rather than
                // the refresh URL.
                String redactRequest = String.valueOf(LogRedactor.redactRequest(url));
                logger.error("Failed to POST " + redactRequest, e);
                throw e;
            }
        } finally {
            Logger3 app2 = App.logger;
        }
    }

    /**
     * Parses the refresh URL and copies every form field, in builder order, into the query string,
     * and addQueryParameter percent-encodes each one. Example: a refresh URL with no query plus
     * the single field DirectoryNumber=123 yields that URL with the query DirectoryNumber=123.
     */
    public final HttpUrl buildUrl(FormBody formUrlEncodedBody) {
        String serverUrl = settings.getRefreshUrl();
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.parse$okhttp(null, serverUrl);
        HttpUrl.Builder urlBuilder = builder.build().newBuilder();
        int size = formUrlEncodedBody.size();
        for (int i = 0; i < size; i++) {
            urlBuilder.addQueryParameter(formUrlEncodedBody.name(i), formUrlEncodedBody.value(i));
        }
        return urlBuilder.build();
    }

    /**
     * IOException that carries an HTTP status code and message. Two instances are equal when both
     * code and message match, and hashCode is the message hash plus 31 times the code, which keeps
     * it consistent with equals.
     */
    public static final class HttpException extends IOException {
        public final int statusCode;
        public final String statusMessage;

        public HttpException(int i, String str) {
            statusCode = i;
            statusMessage = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HttpException)) {
                return false;
            }
            HttpException exception = (HttpException) obj;
            return statusCode == exception.statusCode && Intrinsics.areEqual(statusMessage, exception.statusMessage);
        }

        @Override
        public final String getMessage() {
            // Returns the server's status text unchanged, so a 404 with message "Not Found"
            // reports just "Not Found".
            return statusMessage;
        }

        @Override
        public final int hashCode() {
            int hashCode = Integer.hashCode(statusCode);
            return statusMessage.hashCode() + hashCode * 31;
        }

        @Override
        public final String toString() {
            return "HttpResponseException(code=" + statusCode + ", message=" + statusMessage + ")";
        }
    }
}
