package max

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The cellular (native) call's side of a meeting uplift: MeetingManager launches [NativeCallTask]
 * in [scope] when the one connected call is a cellular call that moves into a meeting.
 */
class NativeCallController {
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val _uplifting = MutableStateFlow(false)

    /** True from the uplift's start until [upliftDone]; readers tell an uplift from a dropped call. */
    val uplifting: StateFlow<Boolean> get() = _uplifting

    // Guess: the task only marks the native call as moving into a meeting.
    fun startUplift() {
        log.log(4, "Native call uplift started")
        _uplifting.value = true
    }

    fun upliftDone() {
        _uplifting.value = false
    }

    private companion object {
        val log = Logger3(NativeCallController::class.java)
    }
}

/** The block MeetingManager.createMeetingInvite launches for a native call's uplift. */
class NativeCallTask(private val controller: NativeCallController,
                     @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(cs: CoroutineScope) {
        controller.startUplift()
    }
}
