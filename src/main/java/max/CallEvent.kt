package max

import com.cysadex.cp.DTAC_16383.R

/**
 * Something that happens during a call that the in-call screen tells the user about, sent as a
 * Serializable extra. Declaration order is importance: a lower ordinal displaces a toast shown
 * for a higher one. persistent events are broadcast to the call screen (and sound the outage
 * tone); persistentToast ones stay on screen until cancelled. An event with delayedAfterOutage is
 * dropped when it comes within 10 s of the last network outage. switchTextRes is shown instead
 * of textRes where switching the call to another network is offered.
 */
enum class CallEvent(
    @JvmField val textRes: Int,
    @JvmField val switchTextRes: Int,
    @JvmField val iconRes: Int,
    @JvmField val offerSwitch: Boolean,
    @JvmField val persistent: Boolean,
    @JvmField val persistentToast: Boolean,
    @JvmField val delayedAfterOutage: Boolean
) {
    LOST_WIFI_CONNECTION(R.string.call_event_lost_wifi_connection, R.string.call_event_lost_wifi_connection_switch,
        R.drawable.alert_dialog_icon, true, true, true, false),
    LOST_CELL_CONNECTION(R.string.call_event_lost_cell_connection, R.string.call_event_lost_cell_connection_switch,
        R.drawable.alert_dialog_icon, true, true, true, false),
    REMOTE_UPLIFT_WHILE_LOCKED(R.string.call_status_uplift_failed_locked, R.string.call_status_uplift_failed_locked,
        R.drawable.alert_dialog_icon, false, true, false, false),
    REMOTE_UPLIFTING_WHILE_LOCKED(R.string.call_status_uplifting, R.string.call_status_uplifting,
        R.drawable.alert_dialog_icon, false, true, false, false),
    ORIGINATING_IDENTITY_INFO_UPDATE(R.string.call_event_identity_info_updated, R.string.call_event_identity_info_updated,
        R.drawable.alert_dialog_icon, false, true, false, false),
    EXTRA_REMOTE_IDENTITY_CHANGE(R.string.call_event_remote_identity_changed, R.string.call_event_remote_identity_changed,
        R.drawable.alert_dialog_icon, false, true, false, false)
}
