package max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Basic implementation of an actor pattern that drops duplicate elements.
 */
abstract class NonRepeatingActor<E : Any>(contactsRepository: AppScope) {
    /**
     * A conflated channel keeps at most one pending signal, so many sends collapse into one
     * wake-up. The elements themselves live in items, and each wake-up empties it completely.
     */
    private val queue = Channel<Unit>(Channel.CONFLATED)
    private val items = ArrayDeque<E>()
    private val sendMutex = Mutex()
    private val clearMutex = Mutex()

    private var started = false

    /**
     * Scope built from the repository's default dispatcher.
     */
    val scope = CoroutineScope(contactsRepository.default)

    /**
     * Clear all buffered messages.
     */
    suspend fun clear() {
        sendMutex.withLock {
            items.clear()
        }
    }

    /**
     * Queue a message to be processed.
     * If the message is already in the queue, the message will be silently dropped.
     */
    suspend fun send(element: E) {
        sendMutex.withLock {
            // Duplicates are checked only against elements still waiting. An element already taken
            // off for processing can be queued again.
            if (element !in items) {
                items.addLast(element)
                queue.trySend(Unit)
            } else {
                log.println(4, "Dropping duplicate element")
            }
        }
    }

    /**
     * Called for each queued element, after it has been taken off the queue.
     */
    abstract suspend fun process(element: E)

    /**
     * Get [CoroutineScope] in which the [process] function should be spawned.
     */
    abstract fun getScope2(): CoroutineScope

    /**
     * Ensures processing of the actor will begin.
     */
    suspend fun ensureStarted() {
        // The flag is checked and set under the lock, so concurrent callers launch exactly one
        // drain loop.
        clearMutex.withLock {
            if (!started) {
                started = true
                getScope2().launch {
                    drainQueue()
                }
            }
        }
    }

    internal suspend fun drainQueue() {
        for (e in queue) {
            // Work through everything queued since the last signal
            while (true) {
                // Only the removal is done under sendMutex. process runs outside the lock, so
                // senders are not blocked while an element is being handled.
                val next = sendMutex.withLock {
                    items.removeFirstOrNull()
                } ?: break
                process(next)
            }
        }
    }

    companion object {
        private val log = Logger2(NonRepeatingActor::class.java)
    }
}
