/*
 * DomError of the abort error type by default, or of whatever type string the second constructor
 * receives.
 */
package max;

import androidx.credentials.exceptions.domerrors.DomError;

public final class CredentialAbortException extends DomError {
    public CredentialAbortException() {
        super("androidx.credentials.TYPE_ABORT_ERROR");
    }

    public CredentialAbortException(String str) {
        super(str);
    }
}
