/*
 * DomError whose type is either given directly or chosen from a code: 4 gives TYPE_UNKNOWN_ERROR,
 * any other code TYPE_CONSTRAINT_ERROR.
 */
package max;

import androidx.credentials.exceptions.domerrors.DomError;

public final class CredentialErrorType extends DomError {
    public CredentialErrorType(int errorCode) {
        super(errorCode == 4 ? "androidx.credentials.TYPE_UNKNOWN_ERROR" : "androidx.credentials.TYPE_CONSTRAINT_ERROR");
    }

    public CredentialErrorType(String type) {
        super(type);
    }
}
