/*
 * A DomError built from a type string, given directly or chosen from an int code.
 */
package max;

public final class CredentialTypeException2 extends androidx.credentials.exceptions.domerrors.DomError {

    // Selects the error type string for the given variant
    public CredentialTypeException2(int type) {
        // 1 gives the encoding error, 2 the not-supported error, and any other value, such as 0,
        // the data error.
        super(type != 1
                ? type != 2 ? "androidx.credentials.TYPE_DATA_ERROR" : "androidx.credentials.TYPE_NOT_SUPPORTED_ERROR"
                : "androidx.credentials.TYPE_ENCODING_ERROR");
    }

    public CredentialTypeException2(String type) {
        super(type);
    }
}
