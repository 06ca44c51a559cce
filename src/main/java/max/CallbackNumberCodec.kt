package max

import android.content.Context
import android.net.Uri
import com.cysadex.cp.DTAC_16383.R

/**
 * The CTD callback numbers as the mailbox stores them ("ctd_source_numbers"): "number:label"
 * entries separated by commas, each part URI-encoded. The first entry is the user's own line: its
 * number is stored as "XXX" (the column's default "XXX:xxx") and filled in with the caller number
 * when read, and the label "xxx" stands for the brand's name.
 */
object CallbackNumberCodec {
    private const val OWN_NUMBER = "XXX"
    private const val DEFAULT_LABEL = "xxx"

    fun encode(phones: List<LabelPair>): String =
        phones.withIndex().joinToString(",") { (index, phone) ->
            val number = if (index == 0) OWN_NUMBER else Uri.encode(phone.value)
            number + ":" + Uri.encode(phone.key)
        }

    fun decode(context: Context, encoded: String?, callerNumber: String?): ArrayList<LabelPair> {
        val phones = ArrayList<LabelPair>()
        val entries = (encoded ?: "$OWN_NUMBER:$DEFAULT_LABEL").split(",").filter { it.contains(":") }
        for ((index, entry) in entries.withIndex()) {
            val number = Uri.decode(entry.substringBefore(":"))
            val label = Uri.decode(entry.substringAfter(":"))
            if (index == 0 || number == OWN_NUMBER) {
                val ownLabel = if (label == DEFAULT_LABEL) context.getString(R.string.BRAND_NAME) else label
                phones.add(LabelPair(ownLabel, callerNumber ?: "", true))
            } else {
                phones.add(LabelPair(label, number, true))
            }
        }
        return phones
    }
}
