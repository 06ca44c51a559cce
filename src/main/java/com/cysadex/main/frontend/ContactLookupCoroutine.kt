package com.cysadex.main.frontend

import kotlin.jvm.functions.Function2

import max.CallSummary
import max.ContactLookup
import max.ContinuationHandle
import max.ResultChecks
import max.SuspendBlock
import max.SuspendMarker

/**
 * Looks up the contact for a call's remote number and name.
 */
class ContactLookupCoroutine(
    val lookup: ContactLookup,
    val call: CallSummary,
    completion: ContinuationHandle<*>?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    /**
     * A fresh instance is made for each invocation, so label state is never shared between runs.
     */
    override fun create(value: Any?, completion: ContinuationHandle<*>): ContinuationHandle<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ContactLookupCoroutine(lookup, call, completion) as ContinuationHandle<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as ContinuationHandle<*>) as ContactLookupCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Label 0 starts the lookup, and label 1 resumes after the lookup suspended. Any other
        // value means the block was resumed without being started.
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val summary = call
            val number = summary.remoteNumber
            val name = summary.remoteName
            // Set before the call, so a suspended lookup resumes into state 1.
            label = 1
            val outcome = lookup.lookup(number, name, this)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
