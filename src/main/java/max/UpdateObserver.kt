package max

import android.database.ContentObserver
import android.os.Handler

/**
 * Content observer that asks its target to update on every change.
 */
class UpdateObserver(private val target: Updatable, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        target.update()
    }
}
