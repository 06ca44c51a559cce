/*
 * Builds the request that posts a security address and an email-login flag. getQuery picks the
 * protocol version string from the server version found through Koin. resolveName turns the two
 * fields into the JSON body, so callers must set securityAddress and allowEmailLogin before the
 * body is built.
 */
package max;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class SecurityAddressRequest extends FolderBase implements KoinComponent {
    public static final Logger2 logger;
    public static final ServiceIndicationHeader defaultVersion;
    public boolean allowEmailLogin;
    /**
     * Starts empty; while it is empty or null, resolveName posts {} and logs an error.
     */
    public String securityAddress;

    public SecurityAddressRequest() {
        super(FragmentArgs.MSPH_SUB_BASE_INFO);
        this.securityAddress = "";
    }

    static {
        logger = new Logger2(SecurityAddressRequest.class);
        defaultVersion = new ServiceIndicationHeader("9.2");
    }

    @Override
    public final String getQuery() {
        EasVersionSelector easVersionSelector = EasVersionSelector.INSTANCE;
        // Takes VersionInfo from this component's own scope if it is a KoinScopeComponent,
        // otherwise from the global root scope.
        ServiceIndicationHeader serverVersion = ((VersionInfo) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(VersionInfo.class), null, null)).getVersion();
        ServiceIndicationHeader lowestSupportedversion = serverVersion;
        // Without a server version, the 9.2 default is used.
        if (lowestSupportedversion == null) {
            lowestSupportedversion = defaultVersion;
        }
        easVersionSelector.getClass();
        return EasVersionSelector.selectVersion(lowestSupportedversion);
    }

    @Override
    public final String resolveName() {
        Logger2 logger2 = logger;
        logger2.getClass();
        JSONObject jsonObject = new JSONObject();
        if (securityAddress == null || securityAddress.length() == 0)
            logger2.error("Failed to set security address: email address was not provided to the SI before it was posted.");
        else {
            try {
                // Each value is wrapped as an object under the key _, giving for example
                // {"SecurityAddress":{"_":"x"},"AllowEmailLogin":{"_":false}}.
                JSONObject mobileNumberJson = new JSONObject();
                mobileNumberJson.put("_", securityAddress);
                JSONObject allowEmailLoginJson = new JSONObject();
                allowEmailLoginJson.put("_", allowEmailLogin);
                jsonObject.put("SecurityAddress", mobileNumberJson);
                jsonObject.put("AllowEmailLogin", allowEmailLoginJson);
            } catch (JSONException unused) {
                // A JSONException is swallowed, leaving whatever keys were added before it.
                Unit unit = Unit.INSTANCE;
            }
        }
        String jsonStr = jsonObject.toString();
        LogRedactor logRedactor = LogRedactor.INSTANCE;
        // Only the logged text is redacted; the returned body keeps the real values.
        logger2.log(4, "InnerPostData: " + LogRedactor.redactJsonRoot(logRedactor, jsonObject));
        return jsonStr;
    }

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
