/*
 * Wraps a Callback4 as a ValueObserver that hands each accepted value to it, and takes equality
 * and hash from that callback alone.
 */
package max
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(private val callback: Callback4) : ValueObserver<Any?>, FunctionAdapter {
    override fun accept(value: Any?) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any other observer adapter around the same callback compares equal.
        if (other is ValueObserver<*> && other is FunctionAdapter) {
            return callback == other.getCallback()
        }
        return false
    }

    override fun getCallback(): Callback4 = callback

    override fun hashCode(): Int = callback.hashCode()
}
