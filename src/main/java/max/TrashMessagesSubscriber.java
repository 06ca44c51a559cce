/*
 * Message sync task for the Trash folder. The resource name is URL-encoded (%3F is "?" and %3D is
 * "="), and isEnabled returns true only when the class of service sets voicemailTrash.
 */
package max;

import android.content.Context;

public final class TrashMessagesSubscriber extends MessageSyncTask {
    public final ClassOfService settings;

    public TrashMessagesSubscriber(Context context, String str, ClassOfService classOfService, SubscriberAccountSettingsHandler dateParser) {
        super("SubscriberAllMessages%3Ffolder%3DTrash", context, str, dateParser);
        this.settings = classOfService;
    }

    @Override
    public final boolean isEnabled() {
        return this.settings.voicemailTrash;
    }
}
