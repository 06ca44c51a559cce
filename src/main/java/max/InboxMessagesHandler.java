package max;

import android.content.Context;

/**
 * Syncs the messages of the inbox folder (the "SubscriberAllMessages" indication), as
 * TrashMessagesSubscriber does for the trash.
 */
public final class InboxMessagesHandler extends MessageSyncTask {
    public InboxMessagesHandler(String dataType, Context context, String folderName, SubscriberAccountSettingsHandler dateParser) {
        super(dataType, context, folderName, dateParser);
    }
}
