/*
 * Chooses whether to run a callback inside a transaction and runs it through the database's x
 * call. performTransaction either passes the transactor's d() straight to the callback or wraps
 * the call in b with a DEFERRED or IMMEDIATE type. In the IMMEDIATE case it calls j().b() before
 * the transaction and tracker.b.e after it, each only when c() is false.
 */
package max

/**
 * Runs [suspendingCallback] on a connection of the database, inside a transaction when
 * [shouldPerformTransaction] is set and the database is not already open in a transaction.
 */
internal suspend fun fr3.performBlockingCoroutine(
    shouldPerformTransaction: Boolean,
    isActive: Boolean,
    suspendingCallback: (ku3) -> Any?
): Any? {
    // With both p() and q() true, the flag is false and the callback runs directly.
    val shouldPerformTransaction1 = (!this.p() || !this.q()) && shouldPerformTransaction
    return this.x(isActive) { transactor: lh4 ->
        performTransaction(transactor, shouldPerformTransaction1, isActive, this, suspendingCallback)
    }
}

private suspend fun performTransaction(
    transactor: lh4,
    shouldPerformTransaction: Boolean,
    isActive: Boolean,
    database: fr3,
    suspendingCallback: (ku3) -> Any?
): Any? {
    if (!shouldPerformTransaction) {
        return suspendingCallback.invoke((transactor as oh3).d())
    }
    val transactionType =
        if (isActive) {
            lh4.a.DEFERRED
        } else {
            lh4.a.IMMEDIATE
        }
    if (!isActive) {
        if (!transactor.c()) {
            database.j().b()
        }
    }

    val result = transactor.b(transactionType) { scope: kh4 ->
        suspendingCallback.invoke((scope as oh3).d())
    }
    if (isActive) {
        return result
    }
    if (!transactor.c()) {
        val tracker = database.j()
        tracker.b.e(tracker.e, tracker.f)
    }
    return result
}
