/*
 * Builds OkHttp clients for the service endpoint held by the factory. create pins the endpoint's
 * certificates, adds the interceptor, applies the retry flag and any timeouts, then wraps the
 * built client together with serverConfig in an HttpClient. Each create call builds a new
 * OkHttpClient, but all of them share the one ClientInterceptor made in the constructor. That
 * interceptor receives the factory itself.
 */
package max;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public final class HttpClientFactory {
    public static final Logger3 LOG = new Logger3(HttpClientFactory.class);
    public final ServiceEndpoint serverConfig;
    public final HttpClientSettings appSettings;
    public final ClientInterceptor interceptor;

    /**
     * appSettings is only stored here. The interceptor is built last, after both config fields are
     * set, and it receives this factory.
     */
    public HttpClientFactory(Context context, ServiceEndpoint serverConfig, HttpClientSettings appSettings) {
        this.serverConfig = serverConfig;
        this.appSettings = appSettings;
        new Logger3("HTTP Client", null);
        ClientInterceptor clientInterceptor = new ClientInterceptor(this);
        this.interceptor = clientInterceptor;
    }

    /**
     * A null timeout leaves OkHttp's default for that timeout in place. Pin errors propagate out
     * of this method, so no client is returned for an endpoint with a malformed pin.
     */
    public final HttpClient create(boolean isRetryOnConnectionFailure, Long callTimeoutMs, Long readTimeoutMs) {
        CertificatePinner certPinner3;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        ServiceEndpoint serverConfig = this.serverConfig;
        PinnedEndpoint endpoint = serverConfig.endpoint;
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        List listBuilder = builder.getPins();
        if (endpoint != null) {
            String iIface = endpoint.host;
            Iterator i = endpoint.pins.iterator();
            while (true) {
                if (!i.hasNext()) { break; }
                else {
                    String pin = (String) i.next();
                    try {
                        listBuilder.add(new CertificatePinner.Pin(iIface, pin));
                        // The same pin is also registered for "*.host", so a subdomain of the host
                        // must present the same certificate. For host h and pin p this adds (h, p)
                        // and (*.h, p).
                        if (endpoint.includeSubdomains) {
                            String stringBuilder = "*." + iIface;
                            listBuilder.add(new CertificatePinner.Pin(stringBuilder, pin));
                        }
                    } catch (IllegalArgumentException e) {
                        StringBuilder s = new StringBuilder();
                        s.append("SSL Pin for the ");
                        s.append(serverConfig);
                        s.append(" HTTP interface was supplied in an invalid format.");
                        String message = s.toString();
                        LOG.error(message, e);
                        throw e;
                    }
                }
            }
        }
        // Converting to a set collapses duplicate host/pin pairs.
        certPinner3 = new CertificatePinner(CollectionsKt.toSet(listBuilder), null);
        httpClient.certificatePinner(certPinner3);
        ClientInterceptor interceptorCopy = this.interceptor;
        httpClient.addInterceptor(interceptorCopy);
        httpClient.retryOnConnectionFailure(isRetryOnConnectionFailure);
        if (callTimeoutMs != null) {
            long timeoutInMillis = callTimeoutMs.longValue();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            httpClient.callTimeout(timeoutInMillis, unit);
        }
        if (readTimeoutMs != null) {
            long readTimeoutInMillis = readTimeoutMs.longValue();
            TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
            httpClient.readTimeout(readTimeoutInMillis, timeUnit2);
        }
        return new HttpClient(httpClient.build(), serverConfig);
    }
}
