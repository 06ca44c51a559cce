package max

/** The buttons of the call overlay's bar. */
sealed class OverlayButton {
    object Favorites : OverlayButton()
    object Meeting : OverlayButton()
    object Transfer : OverlayButton()
    object SwitchDevice : OverlayButton()
    object Crm : OverlayButton()
    object Chat : OverlayButton()
    object OpenApp : OverlayButton()
    object ViewAllContacts : OverlayButton()
}
