package max;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Added to every client an HttpClientFactory builds: logs each request with its URL redacted, and
 * the response code and time taken, or the failure.
 */
public final class ClientInterceptor implements Interceptor {
    public final HttpClientFactory factory;

    public ClientInterceptor(HttpClientFactory factory) {
        this.factory = factory;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = String.valueOf(LogRedactor.redactRequest(request.url()));
        HttpClientFactory.LOG.log(4, "--> " + request.method() + " " + url);
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            long tookMs = (System.nanoTime() - start) / 1000000L;
            HttpClientFactory.LOG.log(4, "<-- " + response.code() + " " + url + " (" + tookMs + "ms)");
            return response;
        } catch (IOException e) {
            HttpClientFactory.LOG.log(5, "<-- HTTP FAILED " + url + ": " + e);
            throw e;
        }
    }
}
