package max

import android.widget.ImageView
import coil3.load
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.WeakHashMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Loads a contact's photo into an image view. The key is the photo's URI when isUri is set, else
 * the display contact's id, whose stored photo is loaded. The callback gets whether a photo shows.
 */
class ContactImageLoader {
    companion object : KoinComponent {
        @JvmField
        val LOG = Logger3(ContactImageLoader::class.java)

        private val current = WeakHashMap<ImageView, Any>()

        @JvmStatic
        fun load(key: String?, view: ImageView, isUri: Boolean, onLoaded: ((Boolean) -> Any?)?) {
            val token = Any()
            current[view] = token
            if (key.isNullOrEmpty()) {
                view.setImageDrawable(null)
                onLoaded?.invoke(false)
                return
            }
            if (isUri) {
                show(view, key, onLoaded)
                return
            }
            MainScope().launch {
                val photo = withContext(Dispatchers.IO) { get<ContactSyncRepository>().getContactById(key)?.photoBytes }
                if (current[view] !== token) return@launch
                if (photo == null || photo.isEmpty()) {
                    view.setImageDrawable(null)
                    onLoaded?.invoke(false)
                } else {
                    show(view, photo, onLoaded)
                }
            }
        }

        private fun show(view: ImageView, data: Any, onLoaded: ((Boolean) -> Any?)?) {
            view.load(data) {
                listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        onLoaded?.invoke(false)
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        onLoaded?.invoke(true)
                    }
                })
            }
        }
    }
}
