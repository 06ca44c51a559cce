package max;

/**
 * What a conversation is: one to one (with one matching contact, several, or none), a group chat,
 * or the composer of a new message. Passed to the conversation screen as the
 * "conversation_summary_type" extra.
 */
public enum ConversationType {
    ONE_TO_ONE_WITH_CONTACT,
    ONE_TO_ONE_NO_CONTACT,
    ONE_TO_ONE_WITH_MULTIPLE_CONTACTS,
    GROUP_CHAT,
    MESSAGE_COMPOSER
}
