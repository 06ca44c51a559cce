package max;

import com.cysadex.cp.DTAC_16383.R;

public final class NoPasswordException extends MessageException {

    public static final Logger3 LOG = new Logger3(NoPasswordException.class);

    public long timestamp;

    public NoPasswordException(String contactId) {
        super(contactId);
        // Replaces the message resource so the no-password string is shown.
        this.messageResId = R.string.ERROR_NO_PASSWORD;
    }
}
