package max

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** Logs the lifecycle steps of an activity or fragment under its class's tag. */
class LifecycleLogger private constructor(cls: Class<*>, firstEvent: String) {
    val logger = Logger3(cls)

    init {
        logger.debug(firstEvent)
    }

    /** Made in onCreate. */
    constructor(activity: Activity, savedInstanceState: Bundle?) : this(activity.javaClass, onCreate(savedInstanceState))

    /** Made in onCreate. */
    constructor(fragment: Fragment, savedInstanceState: Bundle?) : this(fragment.javaClass, onCreate(savedInstanceState))

    /** Made when the dialog fragment is constructed. */
    constructor(fragment: DialogFragment) : this(fragment.javaClass, "constructor")

    fun logCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        logger.debug("onCreateView with: $inflater, $container" + (savedInstanceState?.let { ", savedInstancedState: $it" } ?: ""))
    }

    fun logViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.debug("onViewCreated with: $view" + (savedInstanceState?.let { ", savedInstancedState: $it" } ?: ""))
    }

    fun logResume() = logger.debug("onResume")

    fun logPause() = logger.debug("onPause")

    fun logSaveInstanceState(outState: Bundle) = logger.debug("onSaveInstanceState: $outState")

    fun logDestroy() = logger.debug("onDestroy")

    private companion object {
        fun onCreate(savedInstanceState: Bundle?) =
            if (savedInstanceState == null) "onCreate" else "onCreate with savedInstanceState: $savedInstanceState"
    }
}
