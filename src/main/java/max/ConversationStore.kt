package max

/** The chat conversations' stored state, in its own preferences file; an account reset clears it. */
class ConversationStore : BaseSettingsController() {
    override fun getPreferencesName(): String = "conversations"
}
