package max;

/**
 * A NotificationHelper that nothing posts. NotificationCoordinator's clear list named it where it
 * meant QuotaWarning (the mailbox notice), and now names that one.
 */
public final class MwiNotification extends NotificationHelper {
}
