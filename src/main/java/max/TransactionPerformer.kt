/*
 * Runs a database block either directly on the scope's connection or inside a deferred or
 * immediate transaction. For an immediate transaction that is not nested in another, the
 * invalidation tracker is synced first and asked to refresh asynchronously afterwards.
 */
package max

import androidx.room.RoomDatabase

class TransactionPerformer(
  val inTransaction: Boolean,
  val isDeferred: Boolean,
  val db: RoomDatabase,
  val block: ConnectionBlock
) : suspend (TransactionScope) -> Any? {

  override suspend fun invoke(scope: TransactionScope): Any? {
    if (!inTransaction) return block.invoke((scope as ConnectionHolder).connection)
    val mode = if (isDeferred) TransactionScope.TransactionMode.DEFERRED else TransactionScope.TransactionMode.IMMEDIATE
    // Outside an enclosing transaction, bring the invalidation tracker up to date first.
    if (!isDeferred && !scope.isInTransaction()) {
      db.invalidationTracker.sync()
    }
    val result = scope.withTransaction(mode) {
      block.invoke((this as ConnectionHolder).connection)
    }
    // A deferred transaction returns without scheduling a refresh.
    if (isDeferred) return result
    if (!scope.isInTransaction()) {
      val tracker = db.invalidationTracker
      tracker.refresher.refreshAsync(tracker.onRefreshScheduled, tracker.onRefreshCompleted)
    }
    return result
  }
}
