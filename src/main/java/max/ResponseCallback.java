/*
 * Callback pair for a Retrofit call: a wrapped response, or a failure.
 */
package max;

import retrofit2.Call;

public interface ResponseCallback<T> {

    void onResponse(Call<T> call, ResultHolder<T> response);
    void onFailure(Throwable t);
}
