/*
 * Runs one HTTP request for a CommPortal session and turns its reply into parsed data or a typed
 * exception. execute builds a client from a Koin-resolved factory using shouldRetry and
 * getTimeoutMillis. It hands 200 and 202 replies to the subclass's parseResponse and sends every
 * other status to handleErrorResponse. That method reads the body as newline-separated name=value
 * form data, whose error entry goes through throwForError, or else branches on status, with 400
 * bodies dispatched by dataType. Checked exceptions escape undeclared through sneakyThrow.
 */
package com.cysadex.engine;

import com.cysadex.cp.DTAC_16383.R;

import io.sentry.android.core.r0;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import max.Analytics;
import max.BaseEntity;
import max.ClassOfService;
import max.CommPortalSession;
import max.CredentialsException;
import max.DefaultMarker;
import max.AccountBlockedException;
import max.ExtendedOptions;
import max.FallbackSolverWidget;
import max.FragmentArgs;
import max.HttpClient;
import max.HttpClients;
import max.KoinComponent;
import max.LogRedactor;
import max.Logger3;
import max.NoPasswordException;
import max.NoPasswordException2;
import max.NoSuchObjectException;
import max.Placeholder;
import okhttp3.ResponseBody;
import okhttp3.Response;
import okhttp3.Request;
import kotlin.text.Regex;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import okhttp3.HttpUrl;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class BaseRequestHandler implements KoinComponent {
    public final CommPortalSession session;
    /**
     * Customisation of the session, read once in the constructor; handleErrorResponse passes its
     * class of service on for 400 replies.
     */
    public final Mailbox settings;
    /**
     * Passed on as the context type when errors are mapped, and wrapped into NoPasswordException2
     * when a reply cannot be parsed as JSON.
     */
    public final String requestName;
    public static final Logger3 log = new Logger3(BaseRequestHandler.class);
    /**
     * Reset to false at the start of each execute; set by handleRedirect when a 302 or 307 reply
     * carries a parsable Location.
     */
    public boolean redirected;

    /**
     * Receives only 200 and 202 replies; a JSONException it throws becomes NoPasswordException2 in
     * execute.
     */
    public abstract void parseResponse(Response resp) throws IOException, JSONException;

    /**
     * Returns normally when a form body has no error entry, or when handleDataResponse returns for
     * a 400; every other path throws.
     */
    public void handleErrorResponse(Response resp) {
        try {
            String respDesc;
            ResponseBody responseBody = resp.body();
            if (responseBody != null)
                respDesc = responseBody.string();
            else
                respDesc = null;
            Objects.toString(responseBody);
            log.getClass();

            // No correlator is known here, so throwForError and any session expiry receive null.
            String correlator = null;
            String contextType = this.requestName;
            boolean isCometErr = false;
            // A null body skips the form check and falls through to the status-code branches.
            if (respDesc != null) {
                // Treat the body as a form only when every line is a single name=value pair
                isCometErr = true;
                String[] entries = new Regex("\n").split(respDesc, 0).toArray(new String[0]);
                int count = entries.length;
                int index = 0;
                while (index < count) {
                    String entry = entries[index];
                    index++;
                    // For example "error=sessionExpired" splits into two parts and keeps the form
                    // flag, while a line like "a=b=c" has three parts and a line without '=' has
                    // one, and either clears it.
                    String nameValue[] = new Regex("=").split(entry, 0).toArray(new String[0]);
                    if (nameValue.length != 2) {
                        isCometErr = false;
                        break;
                    }
                }
            }

            // Entries are checked in order and the first one named error decides the exception;
            // other names are only logged.
            if (isCometErr) {
                List<Pair<String, String>> formData = parseForm(respDesc, "\n");
                Iterator<Pair<String, String>> iterator = formData.iterator();
                while (iterator.hasNext()) {
                    Pair<String, String> nameValue = iterator.next();
                    String name = nameValue.getFirst();
                    String value = nameValue.getSecond();
                    log.log(4, r0.e("Got response: ", name, " = ", value));
                    if ("error".equals(name)) {
                        throwForError(correlator, value, contextType);
                        throw null;
                    }
                }
            } else if (resp.code() == 400) {
                // A 400 reply is read as JSON and dispatched by its dataType; BadRequestHandler
                // replaces this with an unconditional failure.
                this.handleDataResponse(respDesc, this.settings.components.cos, contextType);
            } else if (resp.code() == 403) {
                throw new CredentialsException();
            } else if (resp.code() == 404) {
                throw new NoPasswordException(contextType);
            } else {
                throw new BaseEntity(resp.message());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps a server error name to a typed exception and throws on every path; several set a string
     * resource id in messageResId for display. correlator is used for session expiry and
     * analytics, contextType for expiry and NoPasswordException.
     */
    public final void throwForError(String correlator, String error, String contextType) {
        try {
            log.log(4, "Error response: ".concat(error));

            if (CollectionsKt.listOf(new String[]{"authenticationFailed", "expiredToken"}).contains(error)) {
                throw new CredentialsException();
            } else if (error.equals("sessionExpired")) {
                log.log(5, "Expiring session and throwing exception");

                // Without a context type the session is left as is, but NoPasswordException is
                // still thrown.
                if (contextType != null) {
                    CommPortalSession.expireSession(this.session, correlator, contextType, 4);
                }

                throw new NoPasswordException(contextType);
            } else if (error.equals("retryLimitExceeded")) {
                ExtendedOptions exceeded = new ExtendedOptions();
                exceeded.messageResId = R.string.ERROR_RETRY_LIMIT_EXCEEDED;
                throw exceeded;
            } else {
                // Errors reaching this branch are first sent as an analytics event; the three
                // cases above are not. Analytics comes from this component's own Koin scope if it
                // has one, otherwise from the global root scope.
                Analytics analytics = (Analytics) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
                analytics.trackEvent("SYS EAS CP error", "Error", error, "Indication", correlator);
                if (error.equals("accountBlocked")) {
                    AccountBlockedException blocked = new AccountBlockedException();
                    blocked.messageResId = R.string.ERROR_ACCOUNT_BLOCKED;
                    throw blocked;
                } else if (CollectionsKt.listOf(new String[]{"unknownDataType", "applicationVersionTooOld"}).contains(error)) {
                    Placeholder upgradeRequired = new Placeholder();
                    upgradeRequired.messageResId = R.string.ERROR_UPGRADE_REQUIRED;
                    throw upgradeRequired;
                } else if (error.equals("noSuchObject")) {
                    throw new NoSuchObjectException();
                } else if (error.equals("serviceUnavailable")) {
                    FallbackSolverWidget unavailable = new FallbackSolverWidget();
                    unavailable.messageResId = R.string.ERROR_SERVER_BUSY;
                    throw unavailable;
                } else if (error.equals("invalidParameters")) {
                    throw new DefaultMarker();
                } else {
                    throw new BaseEntity(error);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads data[0].dataType from the JSON reply and calls handle with the whole reply on each
     * FragmentArgs constant whose dataType matches; with no match it returns without effect.
     * Parameters are used as declared: contextType holds the class of service and owner the
     * request label.
     */
    public void handleDataResponse(String respData, ClassOfService contextType, String owner) throws BaseEntity, NoPasswordException2 {
        try {
            FragmentArgs.log.getClass();
            JSONObject respJSON = new JSONObject(respData);
            JSONArray dataArray = respJSON.getJSONArray("data");
            // Only the first element of data is examined; an empty array makes getJSONObject
            // throw, which lands in the catch below.
            JSONObject data = dataArray.getJSONObject(0);
            String dataType = data.getString("dataType");
            FragmentArgs[] frags = FragmentArgs.values();
            int fragCount = frags.length;
            int i = 0;

            while (i < fragCount) {
                FragmentArgs frag = frags[i];
                ++i;
                if (Intrinsics.areEqual(frag.dataType, dataType)) {
                    FragmentArgs.log.getClass();
                    frag.handle(respJSON, contextType, owner);
                }
            }
        } catch (JSONException ex) {
            FragmentArgs.log.log(5, "Could not extract datatype - assume session expired");
            throw new NoPasswordException2(ex, owner);
        }
    }

    public boolean shouldRetry() {
        return true;
    }

    /**
     * Default per-request timeout in milliseconds handed to the client factory;
     * EventsRequestHandler lengthens it for long polls.
     */
    public long getTimeoutMillis() {
        return 30000L;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Resolves the Standard client factory from this component's own Koin scope, or the global
     * root scope otherwise; EventsRequestHandler swaps in the Comet factory.
     */
    public HttpClients.Factory getRetryStrategy() {
        return (HttpClients.Factory) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(HttpClients.Factory.Standard.class), null, null);
    }

    /**
     * Only 302 and 307 are acted on, and only the first Location header is used. An absolute
     * target updates the session: a Location with scheme http and host h2 sets host to h2 and
     * useSsl to false.
     */
    public final void handleRedirect(Response resp) {
        CommPortalSession session = this.session;
        if (CollectionsKt.listOf(new Integer[]{302, 307}).contains(resp.code())) {
            List<String> locations = resp.headers().values("Location");
            if (!locations.isEmpty()) {
                String location = CollectionsKt.first(locations);
                try {
                    log.log(4, "Login redirected to " + location);
                    URI redirect = new URI(location);
                    // A relative Location keeps the request's host and scheme.
                    if (redirect.getHost() != null) {
                        session.host = redirect.getHost();
                        session.useSsl = "https".equalsIgnoreCase(redirect.getScheme());
                    }
                    // Set for relative targets too; a Location that fails URI parsing is only
                    // logged and leaves redirected as it was.
                    this.redirected = true;
                } catch (URISyntaxException ex) {
                    log.warn("Unable to process Location url, exception: " + ex);
                }
            }
        }
    }

    /**
     * Sends the request once through a client built for this handler and routes the reply by
     * status. JSONException from parsing becomes NoPasswordException2 tagged with requestName; IO
     * and runtime failures pass through unchanged.
     */
    public final void execute(Request request) {
        try {
            String requestDesc = this.requestName;
            Logger3 logger = log;
            HttpUrl url = request.url();
            // The last argument stays 30000 whatever getTimeoutMillis returns.
            HttpClient client = this.getRetryStrategy().create(this.shouldRetry(), this.getTimeoutMillis(), 30000L);
            this.redirected = false;

            ResponseBody resp = null;
            try {
                logger.log(4, "Execute request " + LogRedactor.INSTANCE.redactRequest(url));
                Response response = client.execute(request);
                logger.log(4, "Execute returned from " + LogRedactor.INSTANCE.redactRequest(url));
                int code = response.code();
                logger.log(4, "Response code " + code);
                resp = response.body();
                // Both 200 and 202 count as success; every other code goes to handleErrorResponse.
                switch (code) {
                    case 200:
                        this.parseResponse(response);
                        return;
                    case 202:
                        this.parseResponse(response);
                        return;
                    default:
                        logger.warn("Response to " + LogRedactor.INSTANCE.redactRequest(url) + " is " + response.message());
                        this.handleErrorResponse(response);
                }
            } catch (JSONException ex) {
                throw new NoPasswordException2(ex, requestDesc);
            } catch (IOException ex) {
                throw ex;
            } catch (RuntimeException ex) {
                throw ex;
            } finally {
                logger.log(4, "RequestHandler finally");
                if (resp != null) {
                    try {
                        resp.close();
                    } catch (Exception ex) {
                        logger.log(4, "Caught IOException trying to consume data, skip it");
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public BaseRequestHandler(CommPortalSession session, String ct) {
        this.session = session;
        this.requestName = ct;
        this.settings = session.customisation;
    }

    /**
     * Splits a body on the lineSep regex and each line on '=' into UTF-8 URL-decoded name and
     * value pairs; a blank body gives an empty list. For example "a+b=c%3D" yields ("a b", "c="),
     * so a literal '=' in a value must arrive encoded. handleErrorResponse checks that each line
     * has exactly one '=' before calling this.
     */
    public static List<Pair<String, String>> parseForm(String response, String lineSep) throws UnsupportedEncodingException {
        if (StringsKt.isBlank(response)) {
            return EmptyList.INSTANCE;
        } else {
            String lines[] = (new Regex(lineSep)).split(response, 0).toArray(new String[0]);
            ArrayList form = new ArrayList(lines.length);
            String[] allLines = lines;
            int lineCount = lines.length;
            int index = 0;

            while (index < lineCount) {
                String line_ = allLines[index];
                ++index;
                String nameVal[] = (new Regex("=")).split(line_, 0).toArray(new String[0]);
                form.add(new Pair(URLDecoder.decode(nameVal[0], "UTF-8"), URLDecoder.decode(nameVal[1], "UTF-8")));
            }

            return form;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged; callers write "throw sneakyThrow(x)" only to satisfy the compiler,
        // as this method never returns.
        throw (T) thrown;
    }
}
