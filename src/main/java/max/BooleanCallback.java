/*
 * Single-method callback that is handed a boolean through onValueChanged.
 */
package max;

public interface BooleanCallback {
	public void onValueChanged(boolean value);
}
