/*
 * Runs as a coroutine state machine that logs one outgoing-call analytics event. On its first run
 * it stores the analytics tracker and the call details, then suspends on helper.resolve(callType).
 * When that finishes, it logs "User - Outgoing call" with the caller's number and the resolved
 * type name. Each launch goes through create, so every run gets its own instance and label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package max

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class AnalyticsOutgoingCallJob(
    val helper: FeedbackClickListener,
    val callInfo: CallDetails,
    val callType: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var analytics: AnalyticsTracker? = null
    private var call: CallDetails? = null
    /**
     * Holds the resume point: 0 means not started and 1 means waiting for resolve. Any other value
     * throws.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AnalyticsOutgoingCallJob(helper, callInfo, callType, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (this.create(p1, p2) as AnalyticsOutgoingCallJob).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val resolveResult: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                analytics = helper.analyticsManager.analytics
                call = callInfo
                // The label is set before resolve starts, so a suspended resolve later resumes
                // into case 1 with its value in result.
                label = 1
                resolveResult = suspend { helper.resolve(callType) }.startCoroutineUninterceptedOrReturn(this)
                if (resolveResult === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> resolveResult = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // The resolved value must be a RatingPrefs, or this cast throws ClassCastException.
        val prefs = resolveResult as RatingPrefs
        analytics!!.logEvent(
            "User - Outgoing call",
            mapOf(
                "From" to call!!.fromNumber,
                "Type" to prefs.typeName
            )
        )
        return Unit
    }
}
