package max

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Looks up the active call's number for the call bar, with [fallbackName] as the name when no contact has it. */
class CallDisplayJob(val lookup: ContactLookup, val call: TrackedCall, val fallbackName: Ref.ObjectRef<String?>,
                     @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = lookup.lookup(call.number, fallbackName.element)
}
