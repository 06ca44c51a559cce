/*
 * Activity base that requires a ListView with id android.R.id.list, inflating a default layout
 * when no content is set and capturing the list each time content changes.
 */
package max

import android.os.Bundle
import android.os.Handler
import android.widget.ListView

open class ListContentActivity : BaseOrientationActivity() {

    var listView: ListView? = null
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ListContentSimpleBinding.inflate(layoutInflater) }

    fun ensureContentView() {
        // A non-null listView means content is already set, so the default layout is not inflated
        // again.
        if (listView != null) {
            return
        }
        val frame = bindingLazy.value.root
        setContentView(frame)
    }

    final override fun onContentChanged() {
        super.onContentChanged()

        val found = findViewById<ListView>(android.R.id.list)
        listView = found
        if (found == null) {
            throw RuntimeException(
                    "Your content must have a ListView whose id attribute is " +
                            "'android.R.id.list'")
        }
        // Posted rather than run here; onDestroy removes a pending run.
        handler.post(listSetupTask)
    }

    private val handler = Handler()

    private val listSetupTask = Runnable { listView?.let { it.focusableViewAvailable(it) } }


    override fun onDestroy() {
        handler.removeCallbacks(listSetupTask)
        super.onDestroy()
    }

    final override fun onRestoreInstanceState(savedInstanceState:Bundle) {
        // Makes sure the list exists before the framework restores saved view state.
        ensureContentView()
        super.onRestoreInstanceState(savedInstanceState)
    }

}
