/*
 * Callback interface whose onSuccess receives a single result of type TResult.
 */
package max;

public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}
