/*
 * Receives the outcome of an HTTP call, either an IOException with its cancelable call or an
 * OkHttp Response.
 */
package max;

import java.io.IOException;
import okhttp3.Response;

public interface HttpCallback {
    void onFailure(Cancelable call, IOException e);

    void onResponse(Response response);
}
