package max

import android.content.Context
import androidx.appcompat.app.AlertDialog

object AlertDialog2 {
    /** Sets [title] on the builder; the context is the one the dialog is shown in. */
    @JvmStatic
    fun applyTitle(builder: AlertDialog.Builder, context: Context, title: String): AlertDialog.Builder =
        builder.setTitle(title)
}
