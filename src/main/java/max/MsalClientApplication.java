/*
 * Creates an MSAL public client from a ClientConfiguration and then applies that configuration's
 * settings: the environment, known authorities, logger settings, an internet-permission check and
 * an HTTP cache in the app's cache directory. It then logs the call and builds a
 * SharedPreferences-backed file manager for the native auth credential cache, encrypted with the
 * Android auth SDK encryption manager.
 */
package max;

import android.content.Context;

import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.PublicClientApplicationConfiguration;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.common.crypto.AndroidAuthSdkStorageEncryptionManager;
import com.microsoft.identity.common.internal.cache.SharedPreferencesFileManager;
import com.microsoft.identity.common.internal.net.cache.HttpCache;
import com.microsoft.identity.common.java.authorities.Authority;
import com.microsoft.identity.common.java.logging.LogSession;
import com.microsoft.identity.common.java.providers.microsoft.azureactivedirectory.AzureActiveDirectory;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The MsalClientApplication class extends the public MSAL
 * PublicClientApplication class.
 */
public final class MsalClientApplication extends PublicClientApplication implements ClientApplication {

    /**
     * Class.toString prefixes the name with "class ", so TAG reads as "class " followed by the
     * full class name.
     */
    public static final String TAG = MsalClientApplication.class.toString();


    public final ClientConfiguration clientConfiguration;


    static {
        // Creates a coroutine scope when the class loads; the scope is not kept.
        CoroutineJob job = JobFactory.createJob();
        DispatcherHandle dispatcher = DispatcherProvider.defaultDispatcher;
        CoroutineScopeKt.CoroutineScope(CoroutineContextOps.Defaults.plus(job, ContextElements.defaultElement));
    }


    /**
     * Initialises the application from the given configuration.
     * @throws MsalClientException
     */
    public MsalClientApplication(ClientConfiguration configuration) throws MsalClientException {
        // The superclass is built first with the same configuration. If it throws
        // MsalClientException, none of the setup below runs.
        super(configuration);
        this.clientConfiguration = configuration;

        PublicClientApplicationConfiguration config = clientConfiguration;
        Context appContext = config.getAppContext();


        // These calls are made on classes rather than on this instance, so the environment and
        // authorities they set are not confined to this client.
        AzureActiveDirectory.setEnvironment(config.getEnvironment());
        Authority.addKnownAuthorities(config.getAuthorities());
        initializeLoggerSettings(config.getLoggerConfiguration());
        checkInternetPermission(config);
        // The HTTP cache lives under the app context's cache directory.
        HttpCache.initialize(appContext.getCacheDir());

        final String methodName = "initializeApplication";
        LogSession.Companion.logMethodCall(TAG, null, TAG + "." + methodName);


        // Create a storage instance using AndroidAuthSdkStorageEncryptionManager
        Context context = clientConfiguration.getAppContext();

        // The file manager and its encryption manager are both built from the same app context.
        new SharedPreferencesFileManager(
                context,
                "com.microsoft.identity.client.native_auth_credential_cache",
                new AndroidAuthSdkStorageEncryptionManager(context));
    }

}
