package max

/**
 * The call manager profile a BCM change selects, sent and stored by name
 * ("CallManagerProfileName"): ring as normal, do not disturb, or one of the ring rules.
 */
enum class DndMode {
    DEFAULT,
    DND,
    RING_ACCOUNT,
    RING_TOGETHER,
    RING_ORDER,
    RING_FORWARD,
}
