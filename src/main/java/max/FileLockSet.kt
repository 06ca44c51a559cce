/*
 * One class with three unrelated modes, picked by the constructor, that all share the untyped
 * fields primary and secondary. The no-argument form is a mutex-guarded, insertion-ordered set
 * that add and addAll fill and timeBuffered drains in timed batches. The path form takes an
 * exclusive lock on a sibling .lck file, and the pager form is a window insets listener. Each
 * method casts the fields to its own mode's types, so calling it on an instance built by another
 * constructor throws.
 */
package max

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.LinkedHashSet
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Depending on the constructor, holds a lock file, a mutex-guarded set of items, or the
 * window insets handling of a view pager.
 */
@Suppress("TooGenericExceptionCaught")
class FileLockSet : OnApplyWindowInsetsListener {

    // The mutex, the lock file path or the temporary inset rectangle.
    @JvmField
    val primary: Any

    // The guarded set, the lock file channel or the view pager.
    @JvmField
    var secondary: Any? = null

    constructor() {

        primary = Mutex()
        secondary = LinkedHashSet<Any?>()
    }

    /**
     * For example, the path data/cache becomes data/cache.lck; the channel stays null until lock
     * succeeds.
     */
    constructor(path: String) {

        primary = path + ".lck"
    }

    constructor(pager: ViewPager) {

        secondary = pager
        primary = Rect()
    }

    @Throws(IOException::class)
    fun lock() {

        val path = primary as String
        // Once a channel is held, further calls do nothing.
        if (secondary as FileChannel? == null) {

            try {

                val f = File(path)
                val parent = f.getParentFile()

                if (parent != null) {

                    parent.mkdirs()
                }

                // FileOutputStream creates the file if needed, and FileChannel.lock blocks until
                // an exclusive lock is granted; the lock lasts as long as the channel stays open.
                val lockFile = FileOutputStream(f).getChannel()
                secondary = lockFile
                lockFile?.lock()
            } catch (th: Throwable) {

                // On any failure the partly opened channel is closed and cleared, so a later call
                // starts over.
                val lockFile = secondary as FileChannel?
                if (lockFile != null) {

                    lockFile.close()
                }
                secondary = null

                throw IllegalStateException("Unable to lock file: '$path'.", th)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun add(item: Any?) {

        (primary as Mutex).withLock {
            (secondary as LinkedHashSet<Any?>).add(item)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun addAll(items: List<Any?>) {

        (primary as Mutex).withLock {
            (secondary as LinkedHashSet<Any?>).addAll(items)
        }
    }

    suspend fun addItem(item: Any?) = add(item)

    /**
     * The set form as a stream of batches: every [delayMillis] ms, the items added since the last
     * batch, if any, in the order they were first added.
     */
    @Suppress("UNCHECKED_CAST")
    fun timeBuffered(delayMillis: Long): Flow<List<Any?>> = flow {
        while (true) {
            delay(delayMillis)
            // Copying and clearing happen under one lock, so an item added concurrently lands in
            // exactly one batch; adding a, b, a yields the batch [a, b].
            val batch = (primary as Mutex).withLock {
                val set = secondary as LinkedHashSet<Any?>
                set.toList().also { set.clear() }
            }
            // Periods with no additions emit nothing; the loop runs until the collector is
            // cancelled.
            if (batch.isNotEmpty()) {
                emit(batch)
            }
        }
    }

    override fun onApplyWindowInsets(
        bar: View,
        params: WindowInsetsCompat,
    ): WindowInsetsCompat {

        val pager: ViewGroup = secondary as ViewPager
        val barInsets = ViewCompat.onApplyWindowInsets(bar, params)

        if (barInsets.isConsumed()) {

            return barInsets
        }

        // The rectangle is reused across calls and starts from the pager's own system window
        // insets.
        val mutTotal = primary as Rect
        mutTotal.left = barInsets.getSystemWindowInsetLeft()
        mutTotal.top = barInsets.getSystemWindowInsetTop()
        mutTotal.right = barInsets.getSystemWindowInsetRight()
        mutTotal.bottom = barInsets.getSystemWindowInsetBottom()

        val count = pager.getChildCount()
        for (i in 0 until count) {

            // Each child gets the same insets, and each side keeps the smallest value any child
            // returns: a top of 24, with children returning 24 and 0, gives 0.
            val insets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), barInsets)
            mutTotal.left = Math.min(insets.getSystemWindowInsetLeft(), mutTotal.left)
            mutTotal.top = Math.min(insets.getSystemWindowInsetTop(), mutTotal.top)
            mutTotal.right = Math.min(insets.getSystemWindowInsetRight(), mutTotal.right)
            mutTotal.bottom = Math.min(insets.getSystemWindowInsetBottom(), mutTotal.bottom)
        }

        return barInsets.replaceSystemWindowInsets(
            mutTotal.left,
            mutTotal.top,
            mutTotal.right,
            mutTotal.bottom,
        )
    }
}
