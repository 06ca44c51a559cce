package max

/**
 * Which messages a voicemail list fragment shows; passed to it as "key:inbox:type".
 */
enum class VoicemailListType {
    MESSAGE_LIST,
    INBOX,
    FAXES
}
