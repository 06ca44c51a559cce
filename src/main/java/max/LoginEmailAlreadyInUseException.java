package max;

/** The email address sent as the login address is already linked with another account. */
public final class LoginEmailAlreadyInUseException extends VVMException {
    public LoginEmailAlreadyInUseException() {
        messageResId = com.cysadex.cp.DTAC_16383.R.string.change_security_email_in_use_message;
    }
}
