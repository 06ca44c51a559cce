package max

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Gives an alert dialog its title. */
object DialogTitleHelper {
    @JvmStatic
    fun setTitle(builder: AlertDialog.Builder, context: Context, title: CharSequence) {
        Logger3(DialogTitleHelper::class.java).log(3, "Dialog title set in " + context.javaClass.simpleName)
        builder.setTitle(title)
    }
}
