package max

import androidx.lifecycle.MutableLiveData
import com.cysadex.im.frontend.ImFrontend
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The number of unread chat messages, as the current-chats loader last counted them. The main
 * screen badges its chat tab with it while chat is available.
 */
class UnreadCountHolder : KoinComponent {
    @JvmField
    var count = 0

    /** Set on the main thread with each new count. */
    @JvmField
    val liveData = MutableLiveData<Int>()

    val imFrontend: ImFrontend by inject()
}
