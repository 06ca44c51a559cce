package max;

/**
 * A notification state that can show its error inside the app. While the error notification is
 * posted or cleared, NotificationCoordinator.dismissError takes the in-app error down.
 */
public interface HasError {
    boolean getShowsError();

    void setShowsError(boolean showsError);
}
