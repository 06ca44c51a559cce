package com.cysadex.main.frontend

import max.ChangeObserver
import max.FunctionDelegateHolder
import max.ValueCallback

class ObserverAdapter(
    val function: ValueCallback
) : ChangeObserver, FunctionDelegateHolder {

    override fun getFunctionDelegate(): ValueCallback {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality and hash follow the wrapped callback, so two adapters around one callback are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ChangeObserver && other is FunctionDelegateHolder) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
