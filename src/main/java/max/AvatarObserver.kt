/*
 * Shows the user's avatar in the settings view, or a placeholder instead. It reacts to each change
 * of the avatar path held in preferences while the fragment's view is at least started.
 */
package max

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import java.io.File

class AvatarObserver(
    private val fragment: PasswordChanger,
    private val binding: SettingsBinding,
) {
    suspend fun observe() {
        // Collection restarts each time the view lifecycle reaches STARTED and is cancelled when
        // it drops below that, so a stopped view receives no updates.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val prefs = (fragment.constants.value as ConstantsObserver).preferencesStore

            // Repeated identical paths are skipped, and a new path cancels handling of the
            // previous one.
            AvatarPathFlow(prefs).distinctUntilChanged().collectLatest { avatarPath ->
                when {
                    // Sign-out is checked first, so the placeholder shows even when a path is
                    // still stored.
                    fragment.account.isSignedOut -> {
                        binding.avatarImage.visibility = View.GONE
                        binding.avatarFrame.visibility = View.GONE
                        binding.placeholder.visibility = View.VISIBLE
                    }

                    "noAvatarPath" == avatarPath -> {
                        binding.avatarImage.visibility = View.GONE
                        binding.avatarFrame.visibility = View.GONE
                        binding.placeholder.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.avatarImage.visibility = View.VISIBLE
                        binding.avatarFrame.visibility = View.VISIBLE
                        binding.placeholder.visibility = View.GONE
                        ImageLoaderUtils.loadFile(
                            binding.avatarImage,
                            File(avatarPath),
                        )
                    }
                }
            }
        }
    }
}
