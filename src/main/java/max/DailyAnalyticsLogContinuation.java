/*
 * Holds the resume state of the logDailyAnalytics suspend call on AnalyticsReporter2. When
 * resumed, invokeSuspend saves the incoming result, sets the top bit of label, and re-enters
 * manager.sendStatsReport with this same object so that call can continue from its saved state.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Kotlin continuation of the DailyAnalyticsManager logDailyAnalytics() suspend function.
 */
@DebugMetadata(c = "com.cysadex.analytics.DailyAnalyticsManager", f = "DailyAnalyticsManager.kt", l = {122}, m = "logDailyAnalytics")
public final class DailyAnalyticsLogContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final AnalyticsReporter2 manager;

  public DailyAnalyticsLogContinuation(final AnalyticsReporter2 manager,
      final ContinuationImpl continuation) {
    super(continuation);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.manager.sendStatsReport(this); // guess: the tree's daily report
  }
}
