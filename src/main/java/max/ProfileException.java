package max;

/** A call manager profile that cannot be sent to the server: which check failed and on which field. */
public final class ProfileException extends Exception {
    public enum ErrorCode {
        ERROR_INVALID_TYPE,
        ERROR_INVALID_RINGERS,
        ERROR_MISSING_RINGER,
        ERROR_MISSING_DESTINATION,
        ERROR_MISSING_NORMAL,
        ERROR_REQUIRES_DESTINATION
    }

    public final ErrorCode errorCode;
    public final String field;

    public ProfileException(ErrorCode errorCode, String field) {
        super(errorCode + ": " + field);
        this.errorCode = errorCode;
        this.field = field;
    }
}
