/*
 * Keeps one client's session with a CommPortal server and turns each operation into an okhttp
 * Request passed to a request handler's execute. Login and token validation post forms through
 * sendLoginRequest, which needs no session id. Calls, token requests, message downloads and
 * service-indication reads and writes build their URLs with sessionUrlBuilder and their headers
 * with addDefaultHeaders; both throw NoPasswordException once the session id is null. The id lives
 * in the Koin-provided SessionState. Callers read it through getSessionId, and logout and
 * expireSession clear it under this object's lock, only when the caller's id matches.
 * Collaborators such as brand config, subscriber store and analytics are resolved lazily from
 * Koin.
 */
package max;

import android.database.Cursor;

import com.cysadex.engine.BaseRequestHandler;
import com.cysadex.engine.CallJumpWorkItem;
import com.cysadex.engine.CookieAuthHandler;
import com.cysadex.engine.EndCallRequestHandler;
import com.cysadex.engine.EngineWorkThread;
import com.cysadex.engine.Mailbox;
import com.cysadex.engine.MailboxStore;
import com.cysadex.engine.MakeCallRequestHandler;
import com.cysadex.engine.SubscriberIndicationHandler;
import com.cysadex.engine.TokenResponseHandler;
import com.cysadex.engine.ValidateTokenHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import kotlin.NoWhenBranchMatchedException;
import okhttp3.MediaType;
import okhttp3.FormBody;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import okhttp3.Response;

/**
 * Implements KoinComponent but not KoinScopeComponent, so every lookup below that tests for
 * KoinScopeComponent falls through to the root scope of the global Koin context.
 */
public final class CommPortalSession implements KoinComponent {
    /**
     * Shared with LogoutCallback and the static helpers, which log through it.
     */
    public static final Logger2 LOG = new Logger2(CommPortalSession.class);

    /**
     * Source of the download task that downloadMessageBody looks up by database row id.
     */
    public final CacheManager messageStore;

    /**
     * Its pendingNumber is the middle fallback in getDirectoryNumber; the whole object is also
     * printed in the requestToken log line.
     */
    public final Mailbox customisation;

    // Current host for talking commportal
    public String host;

    // Current customisation
    public final String customisationName;
    /**
     * Path appended to baseUrl() for password, SSO and token logins, e.g. "/login?version=7.4".
     */
    public final String loginPath;
    /**
     * Inserted by baseUrl() right after the host; empty when there is no customisation name.
     */
    public final String customisationPath;
    /**
     * Last fallback in getDirectoryNumber, and sent as-is as DirectoryNumber in password logins.
     */
    public final String directoryNumber;

    // Configuration
    public final Object configuration = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
    /**
     * PpsStore resolved on first getValue(); its username takes precedence in getDirectoryNumber.
     */
    public final Object subscriber = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null));

    // Session state
    public final Object sessionState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SessionState.class), null, null));
    /**
     * Unwraps the lazy holder; the first call resolves SessionState from Koin, and SYNCHRONIZED
     * mode makes concurrent first calls get one instance.
     */
    public final SessionState getSessionState() {
        return (SessionState) ((Lazy) sessionState).getValue();
    }

    // Clock/engine settings
    public final Object clockSettings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(TimeSource.class), null, null));
    /**
     * Resolved from Koin only when its lazy value is first read.
     */
    public final Object engineSettings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null));
    public final Object accountManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AccountStore.class), null, null));

    // Protocol version requested from the server
    public final String protocolVersion = "7.4";

    /**
     * Header for protocolVersion. requestServiceIndications falls back to it and always accepts
     * tasks at this version.
     */
    public final ServiceIndicationHeader defaultVersion = new ServiceIndicationHeader(protocolVersion);

    /**
     * Resolved eagerly during construction from DeviceIdentity's deviceId. addDefaultHeaders and
     * sendLoginRequest send it as User-Agent.
     */
    public final String userAgent = (String) ((DeviceIdentity) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null)).deviceId.getValue();
    /**
     * Guarded by its own monitor in removeListener, not by the session lock.
     */
    public final ArrayList listeners = new ArrayList<>();

    /**
     * Null until baseUrl() first runs, then cached from the scheme of the brand's server config,
     * or true when there is no server config.
     */
    public Boolean useSsl;

    public boolean flag;

    /** Set after a failed event poll, so the next events.js request asks the server to reset. */
    public boolean resetRequested;

    /** True while an event poll is outstanding; the events handler clears it on any answer. */
    public boolean awaitingEvents;

    /**
     * Logs hashCode() so that log lines from different session instances can be told apart.
     */
    public CommPortalSession(CacheManager messageStore, Mailbox customisation, String host, String customisationName, String directoryNumber) {
        this.messageStore = messageStore;
        this.customisation = customisation;
        this.host = host;
        this.customisationName = customisationName;
        this.directoryNumber = directoryNumber;

        loginPath = "/login?version=" + protocolVersion;
        // "cust" becomes "/cust"; an empty name adds nothing, so baseUrl() ends at the host.
        customisationPath = (customisationName.length() == 0 ? "" : "/".concat(customisationName));

        LOG.log(4, "Create CommPortalSession: " + hashCode() + " Host: " + this.host + ", Cust: " + customisationName);
    }

    /**
     * Static so callers can pass the session explicitly; when bit 0 of defaults is set the
     * indication is replaced by null before it is logged.
     */
    public static void expireSession(CommPortalSession session, String indication, String sessionId, int defaults) {
        if ((defaults & 1) != 0) {
            indication = null;
        }

        // Holding the session lock makes the id comparison and the clearing below one step with
        // respect to logout and the other synchronized methods.
        synchronized (session) {
            String currentSessionId = session.getSessionId();
            if (currentSessionId == null) {
                LOG.log(4, "Session expiration requested for: " + LogRedactor.redactSession(sessionId) + " with no session");
            } else if (currentSessionId.equals(sessionId)) {
                LOG.log(4, "Session " + LogRedactor.redactSession(session.getSessionId()) + " has expired");

                Analytics analytics = (Analytics) ((Object) session instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) session).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
                Analytics.logEvent(analytics, "SYS session expired", "Indication", indication);

                // Clears the id through the delegate's setter, using the first delegated property.
                // After this, isLoggedOut returns true and sessionUrlBuilder and addDefaultHeaders
                // throw NoPasswordException.
                session.getSessionState().sessionIdDelegate.setValue(SessionState.delegatedProperties[0], null);
                session.getSessionState().sessionDetails = null;
            } else {
                LOG.log(4, "Session expiration requested for: "
                    + LogRedactor.redactSession(sessionId)
                    + " with session: "
                    + LogRedactor.redactSession(session.getSessionId()));
            }
        }
    }

    /**
     * Posts a JSON body to the current session's URL plus path. sessionBound picks the handler,
     * and both handlers receive the session id read at send time. The callers shown here all pass
     * true.
     */
    public static void postBody(CommPortalSession session, String body, String path, boolean sessionBound) {
        LOG.verbose("postServiceIndicationBody to " + session.host + "/" + session.customisationName);
        String url;
        synchronized (session) {
            // Throws NoPasswordException unchecked when there is no session id, before any request
            // is built.
            url = session.sessionUrlBuilder().append(path).toString();
        }

        Request.Builder requestBuilder = new Request.Builder();

        requestBuilder.url(url);
        session.addDefaultHeaders(requestBuilder);
        requestBuilder.addHeader("Content-Type", "application/json");

        // Both checks are case-sensitive. Bodies with the message-security key or any "Contact"
        // text are not logged at all; others are logged after JSON redaction.
        if (StringsKt.contains(body, "Meta_Subscriber_MetaSphere_MessageSecurity", false)) {
            LOG.verbose("Body: *** hidden as contains password ***");
        } else if (StringsKt.contains(body, "Contact", false)) {
            LOG.verbose("Body: *** hidden as contains names, see above for details ***");
        } else {
            LOG.verbose("Body: ".concat(LogRedactor.redactJson(body)));
        }

        // Sent as UTF-8; okhttp adds "; charset=utf-8" to the media type.
        requestBuilder.method("POST", RequestBody.create(body, MediaType.parse("application/json")));
        BaseRequestHandler handler;
        // false selects PostBodyHandler and true selects SessionPostBodyHandler; the id passed is
        // the same either way.
        if (!sessionBound) {
            String sessionId = session.getSessionId();
            handler = new PostBodyHandler(session, sessionId);
        } else {
            String sessionId = session.getSessionId();
            handler = new SessionPostBodyHandler(session, sessionId);
        }
        handler.execute(requestBuilder.build());
    }

    /**
     * Posts to the validatePat path with the token URL-encoded. The form starts empty, so it
     * carries only what sendLoginRequest adds on its first pass.
     */
    public final void validatePat(String token) throws UnsupportedEncodingException {
        ValidateTokenHandler handler = new ValidateTokenHandler(this, null);
        String number = this.getDirectoryNumber();
        sendLoginRequest(handler, "/validatePat?DirectoryNumber=" + number + "&Encrypted=" + URLEncoder.encode(token, "UTF-8"),
            new FormBody.Builder());
    }

    /** The app's version as this client reports it to the server (the brand version). */
    public final String getClientVersion() {
        return ((BrandConfig) ((Lazy) this.configuration).getValue()).getBrandVersion();
    }

    /**
     * HttpUrl.get throws IllegalArgumentException for a malformed URL. addDefaultHeaders throws
     * when there is no session, so only session-bound GETs can be built here.
     */
    public final Request buildGetRequest(String url) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        // Current millis, so repeated requests for the same resource get distinct URLs, e.g.
        // "...?id=5" becomes "...?id=5&cb=<millis>".
        String cacheBuster = String.valueOf(System.currentTimeMillis());

        // Any existing "cb" parameters are replaced by one holding a fresh value
        urlBuilder.setQueryParameter("cb", cacheBuster);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlBuilder.build());
        requestBuilder.method("GET", null);
        addDefaultHeaders(requestBuilder);
        return requestBuilder.build();
    }

    /**
     * Reads the current cursor row; getColumnIndexOrThrow throws IllegalArgumentException if a
     * column is absent. The anonymous handler streams the response into the cached download task
     * for that row. A NoPasswordException leaves carrying a sync type so the caller can resync.
     */
    public final void downloadMessageBody(Cursor cursor) throws NoPasswordException, NoCachedBodyException {
        String messageId = cursor.getString(cursor.getColumnIndexOrThrow("commportal_id"));
        int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        int folder = cursor.getInt(cursor.getColumnIndexOrThrow("folder"));
        long rowId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));

        LOG.log(4, "Download message body ID " + messageId);

        // The task must exist before the request runs, because the handler below writes into it.
        AbstractDownloadTask downloadTask = messageStore.getOrCreateCache().getBody(rowId);
        String url;
        try {
            synchronized (this) {
                url = this.buildMessageUrl(type, folder, messageId, false);
            }

            // Lets the catch below compile: the request throws this without declaring it
            if (false) {
                throw (NoPasswordException) null;
            }
            String sessionId = this.getSessionId();
            new BaseRequestHandler(this, sessionId) {
                @Override
                public final void parseResponse(Response response) throws IOException {
                    AbstractDownloadTask task = downloadTask;
                    InputStream stream = response.body().source().inputStream();
                    long contentLength = response.body().contentLength();
                    stream.toString();
                    task.finished = false;
                    StreamOptions options = null;

                    try {
                        try {
                            options = ((StreamOptions.Factory) null).open(task.file);
                            StreamDecoder decoder = task.readBody(stream, options, contentLength);
                            decoder.callback = task;
                            decoder.run();
                            // Success means the callback set finished during run(); otherwise this
                            // throws AssertionError, and the finally block below notifies failure.
                            if (!task.finished) {
                                throw new AssertionError("Not complete");
                            }
                        } catch (IOException e) {
                            AbstractDownloadTask.LOG.error("IOException while downloading file (ID=" + task.downloadId + ")", e);
                            // Forces the failure path in the finally block even if the decoder had
                            // already marked the task finished.
                            task.finished = false;
                            throw e;
                        } finally {
                            if (!task.finished) {
                                AbstractDownloadTask.LOG.log(5, "The download did not complete normally (ID=" + task.downloadId + ")");
                                task.notifyFailure();
                            }
                        }
                    } finally {
                        // The outer finally closes the options even when decoding threw or the
                        // assertion failed.
                        if (options != null) {
                            options.close();
                        }
                    }
                }
            }.execute(this.buildGetRequest(url));
        } catch (NoPasswordException e) {
            LOG.log(5, "Possible session expiry while downloading message, triggering resync");
            long syncType;
            // Folder 1 maps to sync type 2 and every other folder to 256; the exception is
            // rethrown with this value attached.
            if (folder == 1) {
                syncType = 2L;
            } else {
                syncType = 256L;
            }
            e.syncType = syncType;
            throw e;
        }
    }

    /**
     * Type 2 gives fax.pdf; type 4 with video gives videomessage.mp4; every other combination
     * gives voicemail.wav. For example, type 1 in folder 2 with id "abc" yields "<session
     * url>voicemail.wav?id=abc&markAsRead=false&folder=Trash". downloadMessageBody passes
     * video=false.
     */
    public final String buildMessageUrl(int type, int folder, String messageId, boolean video) {
        String fileName;
        if (type != 2) {
            fileName = "voicemail.wav";
            if (type == 4 && video) {
                fileName = "videomessage.mp4";
            }
        } else {
            fileName = "fax.pdf";
        }

        StringBuilder builder = this.sessionUrlBuilder();
        builder.append(fileName);
        builder.append("?id=");
        builder.append(messageId);
        builder.append("&markAsRead=false");
        if (folder == 2) {
            builder.append("&folder=Trash");
        }
        return builder.toString();
    }

    /**
     * Builds an EndCall JSON request by plain concatenation and sends it URL-encoded as the
     * request query parameter of line/action.js.
     */
    public final void endCall(String callId, String deviceId) throws UnsupportedEncodingException {
        LogRedactor.redactValue(callId);
        String request = "{\"objectType\":\"EndCall\",\"connectionToBeCleared\":{\"callID\":\"" + callId + "\",\"deviceID\":\""
            + deviceId + "\"}}";

        String url;
        // The lock keeps the session URL and id consistent while the URL is built.
        synchronized (this) {
            StringBuilder builder = this.sessionUrlBuilder().append("line/").append("action.js")
                .append("?returnerrorsnow=true&version=").append(this.protocolVersion).append("&request=");
            url = builder.append(URLEncoder.encode(request, "UTF-8")).toString();
        }

        new EndCallRequestHandler(this, this.getSessionId()).execute(this.buildGetRequest(url));
    }

    public final String baseUrl() {
        // The SSL choice is made once; later config changes do not affect it.
        if (this.useSsl == null) {
            HttpUrl serverConfig = ((BrandConfig) ((Lazy) this.configuration).getValue()).getServerConfig();
            this.useSsl = serverConfig != null ? serverConfig.isHttps() : true;
        }

        if (!this.useSsl) {
            LOG.log(4, "Not using SSL");
        }

        StringBuilder builder = new StringBuilder();
        builder.append(this.useSsl ? "https://" : "http://");
        builder.append(host);
        builder.append(customisationPath);
        return builder.toString();
    }

    public final synchronized StringBuilder sessionUrlBuilder() {
        try {
            StringBuilder builder = new StringBuilder(this.baseUrl());
            builder.append("/session");
            builder.append(this.getSessionId());
            builder.append("/");
            if (this.getSessionId() != null) {
                return builder;
            } else {
                throw new NoPasswordException(this.getSessionId());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Every Koin lookup made through this component uses the global context.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Sends a MakeCall action that prompts the calling device to originate, then returns the call
     * id the handler holds once execute returns. The handler also gets LocalBroadcastManager from
     * Koin.
     */
    public final String makeCall(String callingDevice, String calledNumber) throws UnsupportedEncodingException {
        LogRedactor.redactValue(callingDevice);
        LogRedactor.redactValue(calledNumber);
        String request = "{\"objectType\":\"MakeCall\",\"callingDevice\":\"" + callingDevice + "\",\"calledDirectoryNumber\":\""
            + calledNumber + "\",\"autoOriginate\":\"prompt\"}";

        String url;
        synchronized (this) {
            StringBuilder builder = this.sessionUrlBuilder().append("line/").append("action.js")
                .append("?returnerrorsnow=true&version=").append(this.protocolVersion).append("&request=");
            url = builder.append(URLEncoder.encode(request, "UTF-8")).toString();
        }

        MakeCallRequestHandler handler = new MakeCallRequestHandler(this, this.getSessionId(),
            (LocalBroadcastManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null));
        handler.execute(this.buildGetRequest(url));
        return handler.callId;
    }

    /**
     * Precedence is the subscriber store's username, then the mailbox's pending number, then the
     * constructor's number. The result is null only when all three are null.
     */
    public final String getDirectoryNumber() {
        String number = ((PpsStore) ((Lazy) this.subscriber).getValue()).getUsername();
        if (number == null) {
            number = customisation.pendingNumber;
            if (number == null) {
                number = directoryNumber;
            }
        }

        return number;
    }

    public final void requestServiceIndication(SyncTask task) {
        this.requestServiceIndications(Collections.singletonList(task));
    }

    /**
     * data is the comma-joined list of indication names and is appended without encoding. path is
     * "data.js" or "data", and version becomes the version query parameter.
     */
    public final void fetchServiceIndications(String data, String path, String version) {
        String url;
        synchronized (this) {
            LOG.log(4, "getServiceIndications from " + this.host + "/" + this.customisationName + " "
                + LogRedactor.redactSession(this.getSessionId()) + " " + path + " for " + data);
            url = this.sessionUrlBuilder().append(path).append("?returnerrorsnow=true&version=").append(version)
                .append("&data=").append(data).toString();
        }

        new SubscriberIndicationHandler(this, this.getSessionId()).execute(this.buildGetRequest(url));
    }

    /**
     * Sorts supported tasks into one group per chosen version and sends one fetch per non-empty
     * group. A task asking for "use latest version possible" gets the server's version, or the
     * default when the server's is unknown. An explicit version is used as given, and null means
     * the default. Because HashMap order is unspecified, the groups are sent in no fixed order.
     */
    public final void requestServiceIndications(List<? extends SyncTask> tasks) {
        // Grouping relies on equal ServiceIndicationHeader values mapping to one key.
        HashMap<ServiceIndicationHeader, BuilderState> statesByVersion = new HashMap<>(1);
        for (SyncTask task : tasks) {
            String name = task.name;
            LOG.log(4, "Get ".concat(name));
            if (task.isSupported()) {
                String requestedVersion = task.getVersion();
                ServiceIndicationHeader version = this.getSessionState().getServerVersion();
                boolean useLatest = Intrinsics.areEqual(requestedVersion, "use latest version possible");
                if (useLatest) {
                    if (version == null) {
                        version = this.defaultVersion;
                    }
                } else if (requestedVersion != null) {
                    version = new ServiceIndicationHeader(requestedVersion);
                } else {
                    version = this.defaultVersion;
                }

                // A group is accepted when its version compares at or below the known server
                // version, or equals the default. A task asking for 7.4 is therefore sent even
                // when the server's version compares below it.
                if (this.getSessionState().getServerVersion() != null && version.compareTo(this.getSessionState().getServerVersion()) <= 0
                    || version.equals(this.defaultVersion)) {
                    BuilderState state = statesByVersion.get(version);
                    if (state == null) {
                        state = new BuilderState(version);
                        statesByVersion.put(version, state);
                    }
                    StringBuilder names = state.tempBuffer;
                    // Names are comma-separated within a group, e.g. tasks A and B at one version
                    // give "A,B".
                    if (names.length() > 0) {
                        names.append(",");
                    }
                    names.append(name);
                    continue;
                }

                ServiceIndicationHeader serverVersion = this.getSessionState().getServerVersion();
                LOG.log(4, StringBuilders.concatAll("Not requesting ", name, " as ", this.protocolVersion, " not supported by the server ")
                    .append(serverVersion).toString());
                continue;
            }
            // Reached only for tasks whose isSupported() is false.
            LOG.log(4, name.concat(" not supported by server, not sending it"));
        }

        for (BuilderState state : statesByVersion.values()) {
            StringBuilder buffer = state.buffer;
            String version = state.owner.version;
            StringBuilder names = state.tempBuffer;
            // Names collected in tempBuffer go to "data.js"; a non-empty buffer goes to "data".
            if (names.length() > 0) {
                this.fetchServiceIndications(names.toString(), "data.js", version);
            }

            if (buffer.length() > 0) {
                this.fetchServiceIndications(buffer.toString(), "data", version);
            }
        }
    }

    /**
     * Synchronized so reads see the latest value written by login, logout or expireSession.
     */
    public final synchronized String getSessionId() {
        return (String) this.getSessionState().sessionIdDelegate.value;
    }

    /**
     * Asks the session for a RememberMe token, sending the literal "*" as Password, and returns
     * the encrypted token the handler holds after execute.
     */
    public final String requestToken() {
        LOG.log(4, StringBuilders.concatAll("Get token from ", host, " customisation '", customisationName, "' for ").append(customisation).toString());
        String url;
        synchronized (this) {
            url = sessionUrlBuilder()
                .append("token?returnerrorsnow=true&version=").append(protocolVersion).append("&Password=*")
                .append("&AllowCapTokenGeneration=RememberMe").append("&Capabilities=RememberMe").toString();
        }

        TokenResponseHandler handler = new TokenResponseHandler(this, getSessionId());
        handler.execute(buildGetRequest(url));
        return handler.encryptedToken;
    }

    /**
     * Returns the cached SSL flag as-is, so the result is null until baseUrl() has run once.
     */
    public final Boolean isCellVoipAllowedOrSsl() {
        return this.useSsl;
    }

    /**
     * Holds the session lock for the whole request. The form fields depend on the credential kind.
     * Null or any other kind throws NoWhenBranchMatchedException, because none of the instanceof
     * tests match.
     */
    public final synchronized void login(LoginCredentials credentials) {
        CookieAuthHandler handler = new CookieAuthHandler(this, this.getSessionState());
        FormBody.Builder form = new FormBody.Builder();
        if (credentials instanceof LoginCredentials.Password) {
            LOG.log(4, "Login with username (" + LogRedactor.redactValue(directoryNumber) + ") and password");
            form.add("DirectoryNumber", directoryNumber);
            form.add("Password", ((LoginCredentials.Password) credentials).value);
        } else if (credentials instanceof LoginCredentials.SsoToken) {
            LOG.log(4, "Login with SSO access token");
            form.add("AccessToken", ((LoginCredentials.SsoToken) credentials).value);
        } else {
            if (!(credentials instanceof LoginCredentials.EncryptedToken)) {
                throw new NoWhenBranchMatchedException();
            }
            LOG.log(4, "Login with token");
            form.add("Encrypted", ((LoginCredentials.EncryptedToken) credentials).value);
        }
        sendLoginRequest(handler, this.loginPath, form);
    }

    /**
     * Ignores requests for a session id other than the current one. params must hold an even count
     * of alternating keys and values; an odd count makes params[i + 1] throw
     * ArrayIndexOutOfBoundsException. For example, ("Code", 401) logs {Reason: reason, Code: 401}.
     */
    public final synchronized void logout(String sessionId, String reason, Object... params) {
        String currentSessionId = this.getSessionId();
        if (currentSessionId == null) {
            LOG.log(4, "No session - request log out from: " + LogRedactor.redactSession(sessionId));
        } else if (currentSessionId.equals(sessionId)) {
            int length = params.length;
            // Sized for Reason plus one entry per key/value pair.
            JsonMap eventParams = new JsonMap(length / 2 + 1);
            eventParams.put("Reason", reason);

            // Params come as alternating keys and values
            for (int i = 0; i < length; i += 2) {
                eventParams.put(params[i].toString(), params[i + 1]);
            }

            Analytics analytics = (Analytics) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
            Analytics.logEventWithParams(analytics, "SYS logout", eventParams);

            LOG.log(4, "Log out from " + host + "/" + customisationName + "/" + LogRedactor.redactSession(this.getSessionId()) + " due to " + reason);

            // Built before the id is cleared below, because sessionUrlBuilder() and
            // addDefaultHeaders() throw once the id is null (the thread gets this lock only then).
            String logoutUrl = sessionUrlBuilder().append("logout").toString();
            final Request logoutRequest = buildGetRequest(logoutUrl);
            String threadName = "CommPortal Logout Thread " + LogRedactor.redactSession(this.getSessionId());

            // The logout request runs on its own thread so that this locked method returns without
            // waiting for the server.
            new Thread(threadName) {
                @Override
                public final void run() {
                    CommPortalSession session = CommPortalSession.this;
                    try {
                        // Lets the catch below compile: the request throws this without declaring it
                        if (false) {
                            throw (NoPasswordException) null;
                        }
                        // Sends the id that was current when logout began, captured before it is
                        // cleared below.
                        String logoutSessionId = currentSessionId;
                        new LogoutCallback(session, logoutSessionId).execute(logoutRequest);
                    } catch (NoPasswordException e) {
                        LOG.log(4, "Session expired when logging out from " + LogRedactor.redactSession(session.getSessionId()));
                    } catch (Exception e) {
                        LOG.error("Hit error logging out", e);
                    }
                }
            }.start();

            // Cleared at once, whether or not the background request has been sent or has
            // succeeded.
            this.getSessionState().sessionIdDelegate.setValue(SessionState.delegatedProperties[0], null);
            this.getSessionState().sessionDetails = null;
        } else {
            LOG.log(4, "Changed session: requested logout for: " + LogRedactor.redactSession(sessionId) + " now using: " + LogRedactor.redactSession(this.getSessionId()));
        }
    }

    public final synchronized boolean isLoggedOut() {
        return this.getSessionId() == null;
    }

    /**
     * Sends a SingleStepTransferCall naming this subscriber's directory number as the device and
     * alertInfo as the target alert info. The URL pins protocol version 7.3 instead of
     * protocolVersion.
     */
    public final CallJumpResult singleStepTransfer(String target, String callId, String alertInfo) throws UnsupportedEncodingException {
        LogRedactor.redactValue(callId);
        LogRedactor.redactValue(target);
        String request = StringBuilders.concatAll("{\"objectType\":\"SingleStepTransferCall\",\"activeCall\":{\"callID\":\"", callId,
            "\",\"deviceID\":\"", this.getDirectoryNumber(),
            "\"},\"extensions\":{\"privateData\":{\"private\":{\"callJumpTargetType\":\"number\",\"targetAlertInfo\":\"")
            .append(alertInfo).append("\"}}},\"transferredTo\":\"").append(target)
            .append("\",\"reason\":\"singleStepTransfer\"}").toString();
        LogRedactor.redactJson(request);

        String url;
        synchronized (this) {
            StringBuilder builder = this.sessionUrlBuilder().append("line/").append("action.js")
                .append("?returnerrorsnow=true&version=").append("7.3").append("&request=");
            url = builder.append(URLEncoder.encode(request, "UTF-8")).toString();
        }

        CallJumpWorkItem workItem = new CallJumpWorkItem(this, this.getSessionId());

        // Preset to FAILED, so a handler that never sets a result makes the transfer report
        // failure.
        workItem.result = CallJumpResult.FAILED;
        workItem.execute(this.buildGetRequest(url));
        CallJumpResult result = workItem.result;
        Objects.toString(result);
        Analytics analytics = (Analytics) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
        // The outcome is logged to analytics before it is returned.
        Analytics.logEvent(analytics, "Jump complete", "State", result);
        return result;
    }

    /**
     * resolveName() is inserted unquoted, so it must already be valid JSON. The folder's query
     * picks the version, with protocolVersion when it is null.
     */
    public final void postServiceIndication(FolderBase folder, String path) throws IOException, VVMException {
        String query = folder.getQuery();
        String version = query == null ? protocolVersion : query;

        postBody(this, new StringBuilder("{\"data\":[{\"data\":").append(folder.resolveName()).append(",\"dataType\":\"")
            .append(folder.uri).append("\"}]}").toString(), path + "?returnerrorsnow=true&version=" + version, true);
    }

    /**
     * Combines every folder into one data.js post. An empty list sends nothing. A query equal to
     * protocolVersion counts as no override. When folders ask for different versions, a warning is
     * logged and the last one wins: queries null, "8.1", "8.2" send version "8.2".
     */
    public final void postServiceIndications(List<? extends FolderBase> folders) throws IOException, VVMException {
        if (folders.isEmpty()) {
            LOG.log(4, "No service indications to post");
        } else {
            StringBuilder builder = new StringBuilder("{\"data\":[");
            Iterator<? extends FolderBase> iterator = folders.iterator();
            String version = null;
            boolean first = true;

            while (iterator.hasNext()) {
                FolderBase folder = iterator.next();
                String requestedVersion = folder.getQuery();
                if (requestedVersion != null && !Intrinsics.areEqual(protocolVersion, requestedVersion)) {
                    if (version != null && !version.equals(requestedVersion)) {
                        LOG.warn("Multiple versions specified: " + version + " " + requestedVersion);
                    }

                    version = requestedVersion;
                }

                if (!first) {
                    builder.append(",");
                } else {
                    first = false;
                }

                builder.append("{\"data\":");
                builder.append(folder.resolveName());
                builder.append(",\"dataType\":\"");
                builder.append(folder.uri);
                builder.append("\"}");
            }

            builder.append("]}");
            if (version == null) {
                version = protocolVersion;
            }

            postBody(this, builder.toString(), "data.js?returnerrorsnow=true&version=" + version, true);
        }
    }

    /**
     * Locks the list itself, so removal does not need the session lock.
     */
    public final void removeListener(EngineWorkThread thread) {
        synchronized (this.listeners) {
            this.listeners.remove(thread);
        }
    }

    /**
     * Sends the form until the handler stops reporting a redirect, or six sends have been made,
     * since the check follows the increment. The same form builder is reused, so standard params
     * and ContextInfo are added only on the first pass to avoid duplicate fields. baseUrl() is
     * rebuilt each pass, so any change to host between passes is used.
     */
    public final void sendLoginRequest(BaseRequestHandler handler, String path, FormBody.Builder form) {
        int attempts = 0;

        do {
            attempts += 1;
            LOG.log(4, "Login/validate to " + host + " customisation " + customisationName);
            String url = io.sentry.util.o.f(this.baseUrl(), path);
            String version = ((BrandConfig) ((Lazy) this.configuration).getValue()).getBrandVersion();
            if (attempts == 1) {
                StandardFormParams.INSTANCE.addTo(form);
                form.add("ContextInfo", "version=".concat(version));
            }

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.addHeader("User-Agent", this.userAgent);
            requestBuilder.addHeader("Content-type", "application/x-www-form-urlencoded");
            requestBuilder.addHeader("Cache-Control", "No-Transform");
            requestBuilder.method("POST", form.build());
            handler.execute(requestBuilder.build());
        } while (handler.redirected && attempts <= 5);
    }

    /**
     * Both headers are added before the session check, so the builder is modified even when this
     * throws.
     */
    public final synchronized void addDefaultHeaders(Request.Builder builder) {
        try {
            builder.addHeader("User-Agent", this.userAgent);
            builder.addHeader("Cache-Control", "No-Transform");
            if (this.getSessionId() == null) {
                throw new NoPasswordException(null);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
