package max

import android.os.AsyncTask
import android.text.Spanned

/** Builds the priority caller text off the main thread and shows it unless the task was cancelled. */
class PriorityLoadTask(private val fragment: CallManagerPriorityFragment) : AsyncTask<String?, Void?, Spanned?>() {

    override fun doInBackground(vararg params: String?): Spanned? = try {
        CallManagerPriorityFragment.buildPriorityText(fragment, fragment.getModel().getRingConfiguration(), this)
    } catch (e: StateUnavailableException) {
        null
    } catch (e: IllegalStateException) {
        // The fragment lost its activity, probably due to rotation.
        null
    }

    override fun onPostExecute(result: Spanned?) {
        if (result != null && fragment.view != null) {
            fragment.showText(result)
        }
    }
}
