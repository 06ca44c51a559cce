package max;

public final class CredentialAbortException extends CredentialException {
    /**
     * The default message is the androidx abort error type string.
     */
    public CredentialAbortException() {
        super("androidx.credentials.TYPE_ABORT_ERROR");
    }

    public CredentialAbortException(String str) {
        super(str);
    }
}
