package max;

import com.cysadex.cp.DTAC_16383.R;

/**
 * Outcome of an IM request (connect, log in, roster change, group chat, file transfer): the
 * reason analytics report for it and the string a toast shows for it.
 */
public enum Result {
    SUCCESS(ConnectionFailureReason.SuccessResult.INSTANCE, 0),
    ERROR_BAD_CREDENTIALS(ConnectionFailureReason.InvalidCredentialsFailure.INSTANCE, R.string.ERROR_BAD_CREDENTIALS),
    ERROR_UNABLE_TO_CONTACT_SERVER(ConnectionFailureReason.ServerErrorFailure.INSTANCE, R.string.im_unable_to_contact_server),
    ERROR_NO_NETWORK(ConnectionFailureReason.NetworkErrorFailure.INSTANCE, R.string.ERROR_NETWORK_ERROR),
    ERROR_NO_SERVICE(ConnectionFailureReason.GenericFailure.INSTANCE, R.string.im_unable_to_contact_server),
    ERROR_NO_GROUP_CHAT(ConnectionFailureReason.InvalidRequestFailure.INSTANCE, R.string.im_group_delivery_error),
    ERROR_NO_VALID_ROOM_JID(ConnectionFailureReason.InvalidDataFailure.INSTANCE, R.string.im_group_delivery_error),
    ERROR_FILE_TRANSFER(ConnectionFailureReason.GenericFailure.INSTANCE, R.string.im_delivery_error);

    public final ConnectionFailureReason reason;
    public final int messageResId;

    Result(ConnectionFailureReason reason, int messageResId) {
        this.reason = reason;
        this.messageResId = messageResId;
    }

    public final boolean isSuccess() {
        return this == SUCCESS;
    }
}
