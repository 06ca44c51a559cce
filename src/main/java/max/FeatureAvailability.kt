package max

/**
 * The main-screen features: those that have a tab of their own (supported) and, of those, the ones
 * the current tab list shows (available).
 */
object FeatureAvailability {
    @JvmField
    val LOG = Logger2(FeatureAvailability::class.java)

    @JvmField
    val supportedFeatures: Set<FeatureFlag2> =
        setOf(FeatureFlag2.CONTACTS, FeatureFlag2.PHONE, FeatureFlag2.CHAT, FeatureFlag2.MEETINGS)

    @JvmField
    var availableFeatures: ArrayList<FeatureFlag2> = ArrayList()
}
