package max

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A value whose observers hear each change. The call overlay's controller keeps the overlay's
 * state in one (DispatchingAction kind 12; no caller builds this kind).
 */
class ObservableValue<T>(initial: T) {
    private val observers = CopyOnWriteArrayList<(T) -> Unit>()

    var value: T = initial
        set(newValue) {
            field = newValue
            observers.forEach { it(newValue) }
        }

    fun observe(observer: (T) -> Unit) {
        observers.add(observer)
    }

    fun removeObserver(observer: (T) -> Unit) {
        observers.remove(observer)
    }
}
