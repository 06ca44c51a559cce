package max

import androidx.lifecycle.Observer

class ObserverWrapper(private val action: ActionHandler) : Observer<Any?>, FunctionHolder {
    override fun onChanged(t: Any?) {
        action.invoke(t)
    }

    override fun getFunction() = action

    /**
     * Two wrappers around the same action are equal. hashCode follows the action so hashed lookups
     * agree.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionHolder) {
            val otherFunction = other.getFunction()
            return action == otherFunction
        }
        return false
    }

    override fun hashCode(): Int {
        return action.hashCode()
    }
}
