package max

import com.cysadex.cp.DTAC_16383.R

/**
 * Whether a row of the call overlay can be used now, and if not, the message that explains why
 * for a given button.
 */
enum class RowState(@JvmField val isEnabled: Boolean, @JvmField val messageFor: (OverlayButton) -> Int) {
    ENABLED(true, { R.string.feature_unavailable }),
    IN_TWO_CALLS(false, {
        when (it) {
            OverlayButton.Chat -> R.string.overlay_error_chat_not_available_in_two_calls
            OverlayButton.Crm -> R.string.overlay_error_crm_not_available_in_two_calls
            OverlayButton.Favorites -> R.string.overlay_error_favourites_not_available_when_in_two_calls
            OverlayButton.Meeting -> R.string.overlay_error_meeting_not_available_in_two_calls
            OverlayButton.SwitchDevice -> R.string.overlay_error_switch_device_not_available_when_in_two_calls
            else -> R.string.feature_unavailable
        }
    }),
    NO_NUMBER(false, {
        when (it) {
            OverlayButton.Chat -> R.string.overlay_error_chat_not_available_with_no_number
            OverlayButton.Crm -> R.string.overlay_error_crm_not_available_with_no_number
            OverlayButton.Meeting -> R.string.overlay_error_meeting_not_available_with_no_number
            else -> R.string.feature_unavailable
        }
    }),
    NOT_IM_CONTACT(false, {
        when (it) {
            OverlayButton.Chat -> R.string.overlay_error_chat_not_im_contact
            OverlayButton.Meeting -> R.string.overlay_error_meeting_not_im_contact
            else -> R.string.feature_unavailable
        }
    }),
    NOT_SIGNED_IN_TO_CHAT(false, {
        when (it) {
            OverlayButton.Chat -> R.string.overlay_error_chat_not_signed_in_to_chat
            OverlayButton.Meeting -> R.string.overlay_error_meeting_not_signed_in_to_chat
            else -> R.string.feature_unavailable
        }
    }),
    IN_ONE_CALL(false, {
        if (it == OverlayButton.Transfer) R.string.overlay_error_transfer_not_available_in_one_call else R.string.feature_unavailable
    }),
    SWITCH_IN_PROGRESS(false, {
        if (it == OverlayButton.SwitchDevice) R.string.overlay_switch_device_in_progress else R.string.feature_unavailable
    })
}
