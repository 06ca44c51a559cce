package max

/**
 * The call manager profile in force: ring as normal, forward every call, or do not disturb.
 * Stored and broadcast by name (CallManagerStatusRow profileName, "key.profile").
 */
enum class CallMode {
    DEFAULT,
    FORWARD,
    DND,
}
