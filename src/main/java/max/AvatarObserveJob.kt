/*
 * Shows the stored avatar image or the profile button on the main screen, and decides again for
 * each new avatar path while the activity is started. AvatarObserveJob wraps observeAvatar as a
 * suspend block that can be launched, and ignores its continuation argument.
 */
package max

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cysadex.main.frontend.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.android.ext.android.get
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Avatar path observer job */
suspend fun MainActivity.observeAvatar(binding: MainBinding) {
    // Collection stops when the activity drops below STARTED and restarts when it returns, so the
    // current path is read again each time.
    repeatOnLifecycle(Lifecycle.State.STARTED) {

        // Equal consecutive paths are skipped, and a newer path cancels work still running for an
        // older one.
        AvatarPathFlow(get<ConstantsObserver>().preferencesStore).distinctUntilChanged()
            .collectLatest { path ->
                if (ImAccount.isSignedOut(get<ImAccount>())) {
                    // A signed-out account gets the button even when a path is stored.
                    binding.profileImagePlaceholder.setVisibility(View.GONE)
                    binding.profileButton.setVisibility(View.VISIBLE)
                } else if ("noAvatarPath" == path) {
                    binding.profileImagePlaceholder.visibility = View.GONE
                    binding.profileButton.visibility = View.VISIBLE
                } else {
                    binding.profileImagePlaceholder.visibility = View.VISIBLE
                    binding.profileButton.visibility = View.GONE
                    ImageLoaderUtils.loadFile(binding.profileImagePlaceholder, File(path))
                }
            }
    }
}

/** [observeAvatar] as a block to launch. */
class AvatarObserveJob(val activity: MainActivity, val binding: MainBinding,
                       @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.observeAvatar(binding)
}
