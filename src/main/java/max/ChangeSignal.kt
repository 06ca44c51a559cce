package max

/**
 * What a content change queues for a batching observer: a change carries no data, so a batch
 * holds it at most once.
 */
object ChangeSignal
