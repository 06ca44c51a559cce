/*
 * Yields a view and then, recursively, every descendant, depth-first in pre-order, for use inside
 * a sequence builder.
 */
package max

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.sequences.SequenceScope

suspend fun SequenceScope<View>.allViews(view: View) {
    yield(view)
    when (view) {
        is ViewGroup -> view.children.forEach { allViews(it) }
    }
}
