/*
 * Settings controller whose getChannelId always returns the fixed id RatingNotifications.
 */
package max;

public final class RatingNotificationsChannel extends BaseSettingsController {
    public final String channelId;

    public RatingNotificationsChannel() {
        channelId = "RatingNotifications";
    }

    @Override
    public final String getChannelId() {
        return channelId;
    }
}
