package max

import android.content.Intent
import com.cysadex.im.frontend.textsender.TextSenderFragment

/**
 * The text sender's attachment picker: the system picker's result comes back to [fragment] as
 * request 250; a picker that can't be opened is reported through [toastDisplay].
 */
class FilePickerHelper(@JvmField val fragment: TextSenderFragment, @JvmField val toastDisplay: ToastDisplay) {

    companion object {
        /** A pick of one openable file of one of [types] (MIME patterns, a type with a star subtype for a family). */
        @JvmStatic
        fun createPickIntent(types: Array<String>): Intent =
            Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(if (types.size == 1) types[0] else "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
    }
}
