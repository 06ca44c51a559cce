/*
 * Message exception for a missing password that carries a string resource id for the user-facing
 * message and keeps the JSON error as its cause.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;

import org.json.JSONException;

public final class NoPasswordException2 extends MessageException {

	public NoPasswordException2(JSONException e, String ex) {
		super(ex);
		this.messageResId = R.string.ERROR_NO_PASSWORD;
		this.initCause(e);
	}

}
