/*
 * Base dialog fragment that takes its dependencies from the global Koin container, logs lifecycle
 * steps through a LifecycleLogger, and reports a screen to the analytics tracker when a subclass
 * names one. On dialog creation it logs whether state was restored, then tracks dialogParams, so a
 * subclass turns on tracking just by overriding that property.
 */
package max

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

abstract class KoinDialogFragment : DialogFragment(), KoinComponent {

    /**
     * inject() makes this lazy, so Analytics is first fetched from Koin when getSessionManager
     * reads it.
     */
    private val sessionManagerLazy: Lazy<Analytics> = inject()
    val dialogHandler: AnalyticsTracker2 by inject()

    private val lifecycleHelper = LifecycleLogger(this)


    fun getSessionManager(): Analytics {
        return sessionManagerLazy.value
    }

    /**
     * Null by default, so onCreateDialog tracks no screen.
     */
    open val dialogParams: ScreenName? get() = null

    override fun onDestroy() {
        this.lifecycleHelper.logDestroy()
        super.onDestroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        saveState(savedInstanceState)
        return super.onCreateDialog(savedInstanceState)
    }

    private fun saveState(savedInstanceState: Bundle?) {
        val logger = lifecycleHelper.logger

        if (savedInstanceState == null) {
            logger.info("onCreateDialog")
        } else {
            logger.info("onCreateDialog with savedInstanceState: $savedInstanceState")
        }


        val dialogParams = dialogParams
        if (dialogParams != null) {
            dialogHandler.trackScreen(dialogParams)
        }
    }

    /**
     * Always the global Koin instance, so injection needs Koin to be started first.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = getDialog()
        // Asks for the soft keyboard to show when the dialog window appears, and is skipped when
        // there is no dialog.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        lifecycleHelper.logSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /** Guess: sends [value] under [key] as a fragment result (DeleteAllDialog's ON_DELETE_ALL). */
    fun setResult(key: String, value: Boolean) =
        parentFragmentManager.setFragmentResult(key, Bundle().apply { putBoolean(key, value) })
}
