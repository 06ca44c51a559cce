/*
 * Continuation base that carries an explicit coroutine context and caches its interceptor-wrapped
 * form until that form is released.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package max

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.CompletedContinuation

public abstract class CoroutineContinuationImpl : BaseContinuationImpl {
    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        this._context = context
    }

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Throws when the continuation was built with a null context.
     */
    override val context: CoroutineContext
        get() = _context!!

    /**
     * The first call wraps this through the context's ContinuationInterceptor, or uses this when
     * there is none, and caches the result for later calls.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    @Suppress("JoinDeclarationAndAssignment")
    private val _context: CoroutineContext?

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is handed back when interception never happened or returned this itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // The marker records that release has happened.
        this.intercepted = CompletedContinuation
    }
}
