package max

import com.cysadex.main.frontend.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes counts through unchanged while the activity's badge state is set.
 */
class BadgeCountCollector(
  val upstream: Flow<Int>,
  val frontRef: MainActivity
) : Flow<Int> {

  override suspend fun collect(collector: FlowCollector<Int>) {
    // The badge state is read for each count, so later changes apply mid-stream.
    upstream.collect { count ->
      // Counts are dropped while the activity's badge state is still -1.
      if (frontRef.badgeState != -1) {
        collector.emit(count)
      }
    }
  }
}
