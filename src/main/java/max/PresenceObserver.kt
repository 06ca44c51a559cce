/*
 * Turns changes under the IM roster content URI into batched refreshes of a Refreshable presence
 * source. The content observer pushes a ChangeSignal into a FileLockSet for every change.
 * register() subscribes the observer and starts a main-dispatcher collector that buffers signals
 * over five seconds and refreshes the source once per batch. unregister() undoes both steps.
 */
package max

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import com.cysadex.im.IMProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class PresenceObserver(
    context: Context,
    appScope: AppScope,
    presenceSource: Refreshable,
) {
    private val presenceSource: Refreshable
    private val resolver: ContentResolver
    private val scope: CoroutineScope
    private val presenceFlow: FileLockSet
    private val contentObserver: ContentObserver

    init {
        this.presenceSource = presenceSource
        resolver = context.getContentResolver()
        scope =
            CoroutineScope(
                // Main: every presenceSource redraws views (AppScope's dispatcher is io).
                appScope.main,
            )
        presenceFlow = FileLockSet()
        contentObserver =
            object : ContentObserver(Handler(Looper.myLooper()!!)) {
                public override fun onChange(selfChange: Boolean) {
                    scope.launch {
                        presenceFlow.addItem(ChangeSignal)
                        Unit
                    }
                }
            }
    }

    /** Starts observing presence changes. */
    fun register() {
        // Passing true also reports changes to URIs below the roster URI.
        resolver.registerContentObserver(IMProvider.rosterUri, true, contentObserver)
        scope.launch {
            presenceFlow
                // Changes are batched over 5 seconds.
                .timeBuffered(
                    TimeUnit.SECONDS.toMillis(5L),
                ).collectLatest {
                    presenceSource.refresh()
                    Unit
                }
            Unit
        }
    }

    /** Stops observing presence changes. */
    fun unregister() {
        resolver.unregisterContentObserver(contentObserver)
        // cancelChildren stops the collector but keeps the scope usable, so a later register() can
        // launch again.
        scope.coroutineContext.cancelChildren()
    }
}
