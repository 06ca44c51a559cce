package max;

/**
 * What a conversation is: one to one (with one matching contact, several, or none), a group chat,
 * or the composer of a new message. Passed to the conversation screen as the
 * "conversation_summary_type" extra.
 */
public enum ConversationType {
    // Ordinals as ConversationSummaryFactory.create reads them (0 group, 1 and 2 one to one); the
    // order of the last two is a guess.
    GROUP_CHAT,
    ONE_TO_ONE_NO_CONTACT,
    ONE_TO_ONE_WITH_MULTIPLE_CONTACTS,
    ONE_TO_ONE_WITH_CONTACT,
    MESSAGE_COMPOSER
}
