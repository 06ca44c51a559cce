package max;

/** The server rejected the password that a settings change (such as the security email) was sent with. */
public final class ChangePasswordException extends VVMException {
    public ChangePasswordException() {
        messageResId = com.cysadex.cp.DTAC_16383.R.string.ERROR_SECURITY_EMAIL_INVALID_PASSWORD;
    }
}
