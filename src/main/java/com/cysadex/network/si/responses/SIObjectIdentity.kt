package com.cysadex.network.si.responses

import max.c12
import max.h12

/**
 * Every field defaults to null, so any subset may be set. The JSON key "identity" maps to
 * additionalIdentity.
 */
@h12(generateAdapter = true)
data class SIObjectIdentity(
        @c12(name = "bg")
        val bg: String? = null,
        @c12(name = "mlhg")
        val mlhg: String? = null,
        @c12(name = "dn")
        val dn: String? = null,
        @c12(name = "identity")
        val additionalIdentity: String? = null)
