package max;

import android.content.Context;

import com.cysadex.cp.DTAC_16383.R;

/**
 * Why the PPS server gave no provisioning data: the names are the /phoneConfig/reason values the
 * server sends (Unknown for any other), plus the client's own FailedGet and InternalError. Each
 * carries the error text shown and the failure reported. A fatal status is not retried later.
 */
public enum RetrievalStatus {
    AuthFailed(R.string.ERROR_BAD_CREDENTIALS, ConnectionFailureReason.InvalidCredentialsFailure.INSTANCE, true),
    FailedGet(R.string.ERROR_COULD_NOT_RETRIEVE_CONFIG, ConnectionFailureReason.ServerErrorFailure.INSTANCE, false),
    InternalError(R.string.ERROR_COULD_NOT_RETRIEVE_CONFIG, ConnectionFailureReason.ServerErrorFailure.INSTANCE, false),
    Unknown(R.string.ERROR_COULD_NOT_RETRIEVE_CONFIG, ConnectionFailureReason.ServerErrorFailure.INSTANCE, false);

    public final int messageId;
    public final ConnectionFailureReason failureReason;
    public final boolean fatal;

    RetrievalStatus(int messageId, ConnectionFailureReason failureReason, boolean fatal) {
        this.messageId = messageId;
        this.failureReason = failureReason;
        this.fatal = fatal;
    }

    public final boolean isFatal(Context context) {
        return fatal;
    }
}
