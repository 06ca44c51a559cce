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
      // guess: the badge state is the phone tab's index (a Flow<Int> of counts as setupPhoneBadgeListener's; the chat badge is LiveData)
      if (frontRef.phoneTabIndex != -1) {
        collector.emit(count)
      }
    }
  }
}
