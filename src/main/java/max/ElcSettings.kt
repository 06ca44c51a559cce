package max

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The external line code (ELC) of the user's class of service: the prefix dialled before a number
 * outside the business. Numbers may be stored or presented with or without it.
 */
class ElcSettings : KoinComponent {

    /** The ELC, or null when the class of service sets none. */
    fun getPrefix(): String? = get<CosManager>().getLoader().currentSettings?.externalLineCode

    fun elcPrefix(): String = getPrefix().orEmpty()

    /** True when the number starts with the ELC and has digits after it. */
    fun usesElc(number: String?): Boolean {
        val elc = getPrefix()
        return !elc.isNullOrEmpty() && number != null && number.length > elc.length && number.startsWith(elc)
    }

    /** True when there is an ELC and the number does not carry it yet. */
    fun hasPrefixFor(number: String): Boolean {
        val elc = getPrefix()
        return !elc.isNullOrEmpty() && !number.startsWith(elc)
    }
}
