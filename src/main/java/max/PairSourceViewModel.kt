/*
 * Merges two integer sources into one pair; each update replaces its own side and keeps the other
 * side's last value.
 */
package max

import androidx.lifecycle.MediatorLiveData
import org.koin.core.component.get

class PairSourceViewModel : BaseViewModel() {

    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MeetingDataStore>()
    }

    val firstSource = MutableValue<Int>()
    val secondSource = MutableValue<Int>()
    val combined = MediatorLiveData<Pair<Int?, Int?>>()

    init {
        // Until the other side emits, it stays null; for example, a first emission of 3 gives (3,
        // null).
        combined.addSource(firstSource) { a -> combined.setValue(a to combined.getValue()?.second) }
        combined.addSource(secondSource) { b -> combined.setValue(combined.getValue()?.first to b) }
    }
}
