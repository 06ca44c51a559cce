package max

/** A raw contact with the display contact it is shown under (null when not yet grouped). */
class RawContactWithDetails(
    @JvmField val rawContact: RawContact,
    @JvmField val displayContact: DisplayContact?,
)
