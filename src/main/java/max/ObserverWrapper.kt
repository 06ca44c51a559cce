/*
 * LiveData observer that hands each change to an ActionHandler. Equality and hash follow that
 * handler, so two wrappers of one handler count as the same observer.
 */
package max

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(private val action: ActionHandler) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        action.invoke(t)
    }

    override fun getFunctionDelegate() = action

    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter is compared by its delegate, whatever its
        // class.
        if (other is Observer<*> && other is FunctionAdapter) {
            val otherFunction = other.getFunctionDelegate()
            return action == otherFunction
        }
        return false
    }

    override fun hashCode(): Int {
        return action.hashCode()
    }
}
