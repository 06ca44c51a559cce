package max

import java.text.Normalizer
import java.util.Locale

/** The form of a display name kept for sorting and search: lower case, accents removed. */
object NameNormalizer {
    private val marks = "\\p{M}+".toRegex()

    @JvmStatic
    fun normalize(name: String): String =
        Normalizer.normalize(name, Normalizer.Form.NFD).replace(marks, "").lowercase(Locale.ROOT).trim()
}
