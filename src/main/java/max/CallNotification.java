package max;

/**
 * Holds the pending spec of the ongoing-call notification; it is posted and cleared like every
 * NotificationHelper (NotificationCoordinator clears it with the others when the account logs
 * out).
 */
public final class CallNotification extends NotificationHelper {
}
