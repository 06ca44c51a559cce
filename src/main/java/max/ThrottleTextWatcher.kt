package max

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

/**
 * A TextWatcher that calls an action callback when the text changes at a certain sample rate.
 */
class ThrottleTextWatcher(
        sampleMillis: Long,
        val textCallback: (String) -> Unit,
        private val config: AppScope

) : TextWatcher {

    /**
     * Collection and emits run within config's context, so they stop when its job is cancelled.
     */
    val scope = CoroutineScope(config.coroutineContext)

    /**
     * With no replay or buffer, text emitted before the collector subscribes is lost.
     */
    private val textFlow = MutableSharedFlow<String>()

    init {

        // sample() rejects a period that is not positive
        scope.launch {
            // sample passes at most the newest text per period, and collectLatest cancels a
            // running callback when a newer sample arrives.
            textFlow.sample(sampleMillis).collectLatest(ThrottleEmitCollector(this@ThrottleTextWatcher))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Started at once, so the texts reach the flow in the order they were set.
        scope.launch(config.dispatcher, CoroutineStart.UNDISPATCHED) {
            // A null Editable emits nothing.
            s?.toString()?.let {
                textFlow.emit(it)
            }
        }
    }
}
