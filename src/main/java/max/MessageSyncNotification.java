package max;

/**
 * The mailbox's message-sync notification, one of the notifiers NotificationCoordinator clears.
 * specState is the state it shows now, or null; SendMessageListWorkItem asks for a resync when it
 * is Active and deletes were sent. Smallest version: nothing in the tree posts a state yet.
 */
public final class MessageSyncNotification extends NotificationHelper {
    public NotificationHelper.NotificationSpec specState;

    /** The state shown while the message list is being brought up to date. */
    public abstract static class Active extends NotificationHelper.NotificationSpec {
    }
}
