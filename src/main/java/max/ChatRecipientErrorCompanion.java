package max;

import java.util.Comparator;

/**
 * Orders recipient errors by their declaration order in ChatRecipientError, so that when a contact
 * has several problems the first declared one is the one shown.
 */
public final class ChatRecipientErrorCompanion implements Comparator<ChatRecipientError> {
    @Override
    public final int compare(ChatRecipientError first, ChatRecipientError second) {
        return Integer.compare(first.ordinal(), second.ordinal());
    }
}
