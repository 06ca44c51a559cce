/*
 * Callback interface with one method that receives the exception from a failed operation.
 */
package max;

public interface FailureCallback {
	void onFailure(Exception exception);
}
