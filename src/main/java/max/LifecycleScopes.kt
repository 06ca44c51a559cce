package max

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The coroutine scope tied to a lifecycle owner: cancelled when it is destroyed. */
object LifecycleScopes {
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner) = owner.lifecycleScope
}
