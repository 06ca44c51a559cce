package max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The app-wide feature modules (call, meeting, presence) that screens start and stop with their
 * lifecycle. Each module reports whether one of its dialogs is showing; [anyDialogShowing] is
 * true while any started module shows one. Its settings file keeps the IM usage counters
 * (CONVERSATION_LIST_LOADS, MESSAGES_SENT_OR_RECEIVED) that AnalyticsReporter2 reports.
 */
class FeatureHolder : BaseSettingsController() {
    val anyDialogShowing = MutableStateFlow(false)
    val manager = JobManager()

    val callModule = Module("call")
    val meetingModule = Module("meeting")
    val presenceModule = Module("presence")

    private val modules get() = listOf(callModule, meetingModule, presenceModule)

    private fun refresh() {
        anyDialogShowing.value = modules.any { it.started && it.dialogShowing.value }
    }

    /** Jobs started on behalf of the screens, cancelled together when a screen goes. */
    class JobManager {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val jobs = mutableListOf<Job>()
    }

    inner class Module(val name: String) {
        val dialogShowing = MutableStateFlow(false)
        var started = false
            private set
        private var job: Job? = null

        fun start() {
            if (started) return
            started = true
            job = manager.scope.launch { dialogShowing.collect { refresh() } }.also { manager.jobs.add(it) }
        }

        fun stop() {
            started = false
            job?.let { it.cancel(); manager.jobs.remove(it) }
            job = null
            refresh()
        }
    }
}

/** Cancels every job in the list and empties it. */
fun cancelAll(jobs: MutableList<Job>) {
    jobs.toList().forEach { it.cancel() }
    jobs.clear()
}
