/*
 * Wraps a one-argument function as a ValueObserver and passes each accepted value to it. Equality
 * and hashing follow the wrapped function, so two wrappers of one function compare equal.
 */
package max

import kotlin.jvm.internal.FunctionAdapter

class ListenerWrapper(val target: Function1<Any?, Unit>) : ValueObserver<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function1<Any?, Unit> {
        return target
    }

    override fun accept(obj: Any?) {
        target.invoke(obj)
    }

    override fun equals(other: Any?): Boolean {
        return (other is ValueObserver<*>) && (other is FunctionAdapter) && target.equals((other as FunctionAdapter?)!!.getFunctionDelegate())
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }
}
