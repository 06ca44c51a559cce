package max;

import android.content.Context;
import android.util.Log;

import com.cysadex.cp.DTAC_16383.R;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.io.IOException;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Subclasses supply only the operation path; the base URL, query parameters, device ID and log
 * redactor registration are shared.
 */
public abstract class ApiRequestBuilder
{
    public static final Logger3 LOG = new Logger3(ApiRequestBuilder.class);

    public final Context              context;
    public final HttpClient           httpClient;
    public final LocalBroadcastManager          broadcaster;
    public final ToggleStore settings;
    public final AppScope             dispatchers;
  
    public ApiRequestBuilder(
        Context context,
        HttpClient httpClient,
        LocalBroadcastManager clock,
        ToggleStore settings,
        AppScope session)
    {
        this.context    = context;
        this.httpClient = httpClient;
        this.broadcaster = clock;
        this.settings   = settings;
        this.dispatchers = session;
    }

    /**
     * Appended after the base URL's trailing slash. For "branding" and "poll" a missing service
     * provider ID is logged as a warning.
     */
    public abstract String getPath();

    /**
     * Helper method to build a URL to access branding data from the CDAP backend.
     * This can be used for both the "poll" and "branding" operations supported by CDAP.
     *
     * @return The URL string.
     */
    public final String buildUrl()
    {
        ApiUrlComponent component = new ApiUrlComponent();
        String path = getPath();
        // Worked out once and reused by both dependency lookups below, so the brand config and the
        // device identity come from the same scope.
        boolean isScopeComponent = (Object) component instanceof KoinScopeComponent;
        String url = null;

        // Dependencies come from the component's own scope if it has one, else from the root scope
        BrandConfig brandConfig = (BrandConfig) (isScopeComponent
            ? ((KoinScopeComponent) (Object) component).getScope()
            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
        String cdapVersion = "1";
        String cdapApp = "accandroid";
        String cdapPasskey = "CDAP_PASSKEY_PLACEHOLDER";

        // If we're overriding branding to use the dev CDAP URL, do the right thing
        if (settings.getBoolean(
            "com.cysadex.cp.DTAC_16383.UseDevCdap",
            false))
        {
            ApiUrlComponent.LOG.log(Log.INFO, "Override branding to use dev CDAP server");
            // With this setting on, the brand's base URL resource is not read at all.
            url = "https://cdap-test.example";
        }
        else
        {
            url = context.getString(
                R.string.BRAND_CDAP_SERVICE_BASE_URL);
        }

        // If necessary, add a "/" on the end of the base URL so that we have
        // something to join our new path portion to.
        if (!url.endsWith("/"))
        {
            url = url + "/";
        }

        // Add the path to the operation being requested
        url = url + path;

        // Add the query parameters - version, app and passkey.
        url = url + "?version=" + cdapVersion + "&app=" + cdapApp + "&passkey=" + cdapPasskey;

        // Add the device ID parameter
        DeviceIdentity identity = (DeviceIdentity) (isScopeComponent
            ? ((KoinScopeComponent) (Object) component).getScope()
            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null);
        // The lookup result is dereferenced directly, so the chosen scope must provide a
        // DeviceIdentity.
        url = url + "&cid=" + identity.androidId;

        // Add the Service Provider ID if it exists.
        String id = settings.getPreferences(false).getString(
            "com.cysadex.cp.DTAC_16383.ServiceProviderID",
            null);
        if (id != null)
        {
            // Values are appended as-is. For path "poll" the result has the form
            // base/poll?version=1&app=accandroid&passkey=...&cid=<androidId>&id=<id>.
            url = url + "&id=" + id;
        }
        else if (path.equals("branding") || path.equals("poll"))
        {
            // Only a warning; the URL is still returned without the id parameter.
            ApiUrlComponent.LOG.log(Log.WARN, "Unexpected missing CDAP branding ID");
        }

        // Register the parsed URL with the log redactor (null if the URL could not be parsed)
        HttpUrl parsedUrl = null;
        // A URL that cannot be parsed is still returned to the caller; only the redactor
        // registration receives null.
        try
        {
            parsedUrl = HttpUrl.get(url);
        } catch (IllegalArgumentException e)
        {
        }
        LogRedactor.redactRequest(parsedUrl);

        return url;
    }

    /**
     * GETs the operation's URL and returns the reply's body; a reply other than 2xx is an
     * IOException.
     */
    public final String sendRequest() throws IOException
    {
        Response response = httpClient.execute(new Request.Builder().url(buildUrl()).build());
        try
        {
            if (!response.isSuccessful())
            {
                throw new IOException("CDAP " + getPath() + " request failed with HTTP " + response.code());
            }
            return response.body().string();
        } finally
        {
            response.close();
        }
    }
}
