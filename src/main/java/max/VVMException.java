package max;

import com.cysadex.cp.DTAC_16383.R;

/**
 * A failure that the CommPortal server reported, or that was met while talking to it, with the
 * string resource that tells the user about it. The request handlers throw its subtypes; the login
 * thread shows its reason.
 */
public class VVMException extends Exception {
    public int messageResId = R.string.ERROR_SERVER_ERROR;

    public VVMException() {
    }

    public VVMException(String message) {
        super(message);
    }

    public VVMException(Throwable cause) {
        super(cause);
    }

    public final int getReason() {
        return messageResId;
    }
}
