package max;

import com.cysadex.cp.DTAC_16383.R;

public final class NoPasswordException extends MessageException {

    public static final Logger3 LOG = new Logger3(NoPasswordException.class);

    public long timestamp;

    /** The sync to run again (work flags) when this interrupted a download; 0 when none. */
    public long syncType;

    public NoPasswordException(String contactId) {
        super(contactId);
        // Replaces the message resource so the no-password string is shown.
        this.messageResId = R.string.ERROR_NO_PASSWORD;
    }
}
