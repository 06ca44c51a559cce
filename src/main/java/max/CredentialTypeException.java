/*
 * An exception for a failed credential creation whose type string combines the DOM exception
 * prefix with the holder's type.
 */
package max;

/** Credential creation failure typed by a DOM error. */
public final class CredentialTypeException extends CredentialException {
    public final String type;

    public CredentialTypeException(CredentialTypeHolder credentialTypeHolder, String message) {
        super(message);
        // The holder's type is appended directly after the trailing slash of the prefix.
        String type = "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(credentialTypeHolder.type);
        if (type.length() <= 0) {
            throw new IllegalArgumentException("type must not be empty");
        }
        this.type = type;
    }
}
