package max

import java.util.Locale

/** MAC addresses (BSSIDs) in one written form: trimmed, lower case. */
object MacAddress {
    @JvmStatic
    fun normalize(address: String): String = address.trim().lowercase(Locale.ROOT)
}
