package max;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The kinds of service indication the app posts, each named by its data type. The data type goes
 * into the posted body (FolderBase.uri) and picks the kind that handles a 400 answer to it.
 */
public enum FragmentArgs {
    DND("SubscriberDoNotDisturb"),
    MSPH_SUB_BASE_INFO("Msph_Subscriber_BaseInformation"),
    MESSAGE_SECURITY("Meta_Subscriber_MetaSphere_MessageSecurity"),
    TRANSCRIPTION_SETTINGS("SubscriberTranscriptionSettings"),
    // The message lists that the sync thread posts, and the settings a BCM change posts.
    ALL_MESSAGES_TO_MARK_AS_READ("SubscriberAllMessagesToMarkAsRead"),
    ALL_MESSAGES_TO_MARK_AS_UNREAD("SubscriberAllMessagesToMarkAsUnread"),
    ALL_MESSAGES_TO_DELETE("SubscriberAllMessagesToDelete"),
    ALL_MESSAGES_TO_UNDELETE("SubscriberAllMessagesToUndelete"),
    META_SUB_BASE_INFO("Meta_Subscriber_BaseInformation"),
    FMFM("SubscriberFMFM"),
    UCF("SubscriberUncondCallForw");

    public static final Logger3 log = new Logger3(FragmentArgs.class);

    public final String uri;
    public final String dataType;

    FragmentArgs(String dataType) {
        this.uri = dataType;
        this.dataType = dataType;
    }

    /**
     * Handles the server's 400 answer to a post of this kind: the first error the server gives for
     * the data, e.g. {"data":[{"dataType":..,"errors":[{"type":"invalidParameters"}]}]}, becomes a
     * BaseEntity carrying its type; a refused password change that ChangePasswordHelper can word
     * (type, field, subtype) becomes a PasswordValidationException with that text, a refused password
     * sent with a security address a ChangePasswordException. An answer without
     * errors is only logged.
     */
    public final void handle(JSONObject response, ClassOfService classOfService, String owner) throws BaseEntity, JSONException {
        JSONObject data = response.getJSONArray("data").optJSONObject(0);
        JSONArray errors = data != null ? data.optJSONArray("errors") : null;
        JSONObject error = errors != null ? errors.optJSONObject(0) : null;
        if (error == null) {
            log.log(5, "No errors in the answer to " + dataType + " from " + owner);
            return;
        }
        String type = error.optString("type");
        log.log(5, "Error " + type + " for " + dataType + " from " + owner);
        if (this == MESSAGE_SECURITY && "OldPassword".equals(error.optString("field")) && response.getJSONArray("data").toString().contains(MSPH_SUB_BASE_INFO.dataType)) {
            // guess: the password went with a new security address (ChangeSecurityEmailWorkItem posts
            // both; the answer has an entry per update): its work item words a refused one itself.
            throw FragmentArgs.<RuntimeException>sneakyThrow(new ChangePasswordException());
        }
        if (this == MESSAGE_SECURITY) {
            String message = ChangePasswordRequest.ChangePasswordHelper.getErrorMessage(
                org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class), null, null),
                error, classOfService);
            if (!message.isEmpty()) {
                // Unchecked to the compiler, as BaseRequestHandler rethrows its errors.
                throw FragmentArgs.<RuntimeException>sneakyThrow(new PasswordValidationException(message, ChangePasswordRequest.lastError));
            }
        }
        throw new BaseEntity(type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
