package max;

/**
 * Holds the pending spec of the notification shown while messages are being synced; it is posted
 * and cleared like every NotificationHelper (NotificationCoordinator clears it with the others
 * when the account logs out).
 */
public final class MessageSyncNotification extends NotificationHelper {
}
