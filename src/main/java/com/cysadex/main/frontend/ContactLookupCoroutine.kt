/*
 * Runs a contact lookup for one call as a two-argument suspendable function. Each invoke builds a
 * fresh copy through create, ignoring the scope value, and starts it with a successful Unit
 * result. The first step reads the call's number and name, sets label to 1 and starts
 * lookup.lookup with this object as its continuation. If the lookup suspends, the suspension
 * marker is passed back. On resumption, getOrThrow rethrows a failed lookup; otherwise Unit is
 * returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.cysadex.main.frontend

import kotlin.jvm.functions.Function2

import max.CallStatus
import max.ContactLookup
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Looks up the contact for a call's remote number and name.
 */
class ContactLookupCoroutine(
    val lookup: ContactLookup,
    val call: CallStatus,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the lookup starts and 1 after it. Any other value makes invokeSuspend
     * throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ContactLookupCoroutine(lookup, call, completion) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as ContactLookupCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val summary = call
            val number = summary.number
            val name = summary.name
            label = 1
            val outcome = suspend { lookup.lookup(number, name) }.startCoroutineUninterceptedOrReturn(this)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
