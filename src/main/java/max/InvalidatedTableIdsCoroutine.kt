/*
 * Runs the tracker's a call as a suspending function on one transaction handle.
 */
package max

internal class InvalidatedTableIdsCoroutine(
        private val tracker: TriggerBasedInvalidationTracker
) {
    suspend operator fun invoke(db: TransactionHandle): Set<Int> {
        return tracker.a(db)
    }
}
