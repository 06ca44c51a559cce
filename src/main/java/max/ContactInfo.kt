package max

/**
 * A contact as found by a lookup: its name, the number or address looked up and whether it is a
 * saved contact. onLoaded is called once the lookup has filled it in.
 */
open class ContactInfo {
    var displayName: String? = null
@JvmField
    var number: String? = null
    var address: String? = null
    var lookupKey: String? = null
    var photo: ByteArray? = null
    var isContact: Boolean = false

    open fun onLoaded() {}
}
