/*
 * Shows the caller's priority list as formatted text and keeps it current while the fragment is
 * alive. onCreateView sets up the toolbar and starts the first load; onViewCreated registers a
 * receiver for the call-manager-changed action, and each broadcast starts another load. onDetach
 * unregisters that receiver and cancels the running load. The shared lock guards the priorityTask
 * reference between those paths. buildPriorityText turns the priority numbers into HTML, checking
 * the given task so a cancelled load stops early and yields null.
 */
package max

import android.content.Context
import android.content.Intent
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

class CallManagerPriorityFragment : BaseFragment() {

    /**
     * Lazily bound view, used by showText; onCreateView builds its own local binding for toolbar
     * setup.
     */
    private val binding: CallManagerInfoBinding by FragmentViewBindingDelegate(this, CallManagerInfoBinding::bind)

    override val screenName = ScreenName.SETTINGS_PRIORITY_CALLER_LIST
    private val contactRepository by inject<ContactMatcher2>()
    private val numberFormatter by inject<PhoneFormatter>()
    private val mailboxManager by inject<com.cysadex.engine.MailboxManager>()

    /** The call manager state, read afresh on each call. */
    fun getModel() = CallManagerStateModel(mailboxManager)

    fun showText(text: Spanned) {
        binding.text.text = text
    }

    /**
     * Most recent load started by refreshPriorityList; read under lock by onDetach to cancel it.
     */
    private var priorityTask: AsyncTask<String?, Void?, Spanned?>? = null
    private var changeReceiver: ActionBroadcastReceiver? = null
    /**
     * Guards priorityTask, which is written by refreshPriorityList (also called from the broadcast
     * receiver) and read by onDetach.
     */
    private val lock = Any()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = CallManagerInfoBinding.bind(inflater.inflate(R.layout.call_manager_info, container, false))
        val toolbar: MaxToolbar = binding.toolbar
        (activity as? BaseActivity)?.setSupportActionBar(toolbar)
        toolbar.showNavigationIcon()
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        toolbar.setTitle(R.string.bcm_priority_caller_list)
        // The list starts loading before the view is returned, so the text can be filled in
        // without waiting for a broadcast.
        refreshPriorityList()
        return binding.root
    }

    override fun onDetach() {
        LOG.debug("onDetach")
        // Unregistered before the task is cancelled, so a late broadcast cannot start a new load
        // after detaching.
        changeReceiver?.unregister()
        changeReceiver = null
        synchronized(lock) {
            if (priorityTask != null) {
                priorityTask!!.cancel(true)
                LOG.log(4, "Cancelled async task since detaching")
            }
        }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any receiver left from an earlier view, so a recreated view never keeps two
        // registrations.
        changeReceiver?.unregister()
        changeReceiver = object : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED") {
            override fun onReceive(context: Context, intent: Intent) {
                refreshPriorityList()
            }
        }
        changeReceiver!!.register()
    }

    /**
     * Starts a fresh PriorityLoadTask under the lock and stores it as the current task.
     */
    fun refreshPriorityList() = synchronized(lock) {
        priorityTask = PriorityLoadTask(this).execute()
    }

    companion object {
        private val LOG = Logger2(CallManagerPriorityFragment::class.java)

        /**
         * Builds the text by folding: priorityText starts as the intro string, and each number's
         * format call takes the previous text as its first argument. With numbers A and B the
         * result is format(format(intro, nameA, numA), nameB, numB). When the numbers list is
         * null, the result is the no-priority-numbers string instead.
         */
        fun buildPriorityText(fragment: CallManagerPriorityFragment, priorityData: PriorityData, task: PriorityLoadTask): Spanned? {
            var priorityText: String

            priorityData.priorityList.numbers.let { priorityNumbers ->
                if (priorityNumbers != null) {
                    priorityText = fragment.getString(R.string.call_manager_priority_number_intro)

                    for (priorityNumber in priorityNumbers) {
                        // Checked before each number so a cancelled load skips the remaining
                        // lookups.
                        if (task.isCancelled) break

                        // runBlocking holds the calling thread until the suspend lookup returns a
                        // result.
                        val displayNumber = runBlocking(Dispatchers.Default) {
                            fragment.contactRepository.getDisplayNumber(priorityNumber)
                        }

                        val contactName = fragment.numberFormatter.getDisplayName(priorityNumber)
                        // When the display number equals the display name, the number-only
                        // resource is used; both resources get text, name and number in that
                        // order.
                        priorityText = fragment.getString(
                            if (displayNumber == contactName)
                                R.string.call_manager_priority_number
                            else
                                R.string.call_manager_priority_number_with_name,
                            priorityText,
                            contactName,
                            displayNumber
                        )
                    }
                } else priorityText = fragment.getString(R.string.bcm_no_priority_numbers)
            }

            // A load cancelled at any point returns null rather than partial text.
            return if (!task.isCancelled)
                // Newlines become <br/> and bold tags become grey font tags before parsing in
                // legacy HTML mode.
                Html.fromHtml(
                    priorityText.replace("\n", "<br/>").replace("<b>", "<font color=#a4a4a4>").replace("</b>", "</font>"),
                    Html.FROM_HTML_MODE_LEGACY
                )
            else null
        }
    }
}
