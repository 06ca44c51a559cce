/*
 * Runs the given Room InvalidationTracker's sync from a suspend call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package max

import androidx.room.InvalidationTracker

private class SyncBlockingCoroutine(private val tracker: InvalidationTracker) {
    suspend operator fun invoke() {
        tracker.sync()
    }
}
