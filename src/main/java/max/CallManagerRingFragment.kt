/*
 * Shows which phones ring for incoming calls and in what order. onViewCreated sets up the toolbar
 * and starts a BackgroundLoadTask, and onDetach cancels it. buildRingText takes the fragment, the
 * loaded data and the task. It builds an in-order or ring-together description one step at a time
 * through formatRingStep, then posts the HTML result to the UI thread via showText. It checks the
 * task between steps so a cancelled load stops and shows nothing.
 */
package max

import android.os.AsyncTask
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.inject

class CallManagerRingFragment : BaseFragment() {

    private val binding: CallManagerInfoBinding by FragmentViewBindingDelegate(this, CallManagerInfoBinding::bind)

    override val screenName = ScreenName.SETTINGS_RING_PHONES
    private val contactRepository by inject<ContactMatcher2>()
    private val numberFormatter by inject<PhoneFormatter>()
    private val mailboxManager by inject<com.cysadex.engine.MailboxManager>()

    /** The call manager state, read afresh on each call. */
    fun getModel() = CallManagerStateModel(mailboxManager)

    fun showText(text: Spanned) {
        binding.text.text = text
    }

    /**
     * Load started in onViewCreated; onDetach cancels it if it is set.
     */
    private var lookupTask: AsyncTask<*, *, *>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return CallManagerInfoBinding.bind(inflater.inflate(R.layout.call_manager_info, container, false)).root
    }

    override fun onDetach() {
        LOG.debug("onDetach")
        lookupTask?.let {
            it.cancel(true)
            LOG.log(4, "Cancelled async task since detaching")
        }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MaxToolbar.setUp(binding.toolbar, requireActivity() as BaseActivity, R.string.bcm_phones_to_ring_list, 4)
        lookupTask = BackgroundLoadTask(this).execute()
    }

    /**
     * Appends one phone to base through a format resource. A detached fragment (no context)
     * returns base unchanged. A null number stands for the subscriber's own phone: the subscriber
     * label serves as both name and number, so the name-only format is chosen. Arguments go as
     * base, number, name, which is the reverse of the priority fragment's order.
     */
    fun formatRingStep(base: String, number: String?): String {
        val ctx = context ?: return base
        val displayName: String?
        val displayNumber: String?
        if (number == null) {
            displayName = ctx.getString(R.string.call_manager_ring_subscriber)
            displayNumber = displayName
        } else {
            displayNumber = runBlocking(Dispatchers.Default) {
                contactRepository.getDisplayNumber(number)
            }
            displayName = numberFormatter.getDisplayName(number)
        }
        return ctx.getString(
            if (displayNumber == displayName)
                R.string.call_manager_fmfm_step_name
            else
                R.string.call_manager_fmfm_step_number,
            base,
            displayNumber,
            displayName
        )
    }

    companion object {
        @JvmField val LOG = Logger2(CallManagerRingFragment::class.java)

        /**
         * Returns without output when the fragment has no activity. Otherwise it builds the text
         * and, unless the task was cancelled, shows it on the UI thread.
         */
        @JvmStatic fun buildRingText(fragment: CallManagerRingFragment, priorityData: PriorityData, task: BackgroundLoadTask) {
            val activity = fragment.activity ?: return
            val config = priorityData.ringSettings
            val data = priorityData.ringList

            val res = if (config.ringInOrder) run {
                var ringText = activity.getString(R.string.call_manager_ring_in_order)
                // Starts at 0, so a header is written on the first step unless its stepIndex is 0.
                var lastNum = 0

                val ordinals = activity.resources.getStringArray(R.array.ordinals)

                // Advances once per new group, not by stepIndex. Indices 1,1,3 give the first two
                // ordinals. Having more groups than ordinals entries throws.
                var ordinalIndex = 0
                for (step in data.steps) {
                    if (task.isCancelled) {
                        LOG.log(4, "Break out since task was cancelled")
                        break
                    }
                    // Consecutive steps with the same stepIndex share one header. Steps 1,1,2 give
                    // a header before the first and third numbers only, each header carrying that
                    // step's ringDuration.
                    if (lastNum != step.stepIndex) {
                        val stepNumber = ordinals[ordinalIndex++]
                        ringText = activity.getString(R.string.call_manager_fmfm_step, ringText, stepNumber, step.ringDuration)
                        lastNum = step.stepIndex
                    }
                    ringText = fragment.formatRingStep(ringText, step.number)
                }
                ringText
            } else run {
                var ringText = activity.getString(R.string.call_manager_ring_together)
                for (step in data.steps) {
                    if (task.isCancelled) {
                        LOG.log(4, "Break out since task was cancelled")
                        break
                    }
                    ringText = fragment.formatRingStep(ringText, step.number)
                }
                ringText
            }

            // A cancelled task shows nothing; runOnUiThread makes sure showText touches the view
            // on the main thread.
            if (!task.isCancelled) {
                val spanned = res.replace("\n", "<br/>").replace("<b>", "<font color=#a4a4a4>").replace("</b>", "</font>")
                activity.runOnUiThread { fragment.showText(Html.fromHtml(spanned, Html.FROM_HTML_MODE_LEGACY)) }
            }
        }
    }
}
