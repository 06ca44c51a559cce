/*
 * Drops error events whose throwable, or any throwable in its cause chain, this processor has
 * already seen, when deduplication is enabled in the options. Seen throwables are kept as keys of
 * a synchronized weak map, so an entry disappears once its throwable is no longer referenced
 * elsewhere.
 */
package max;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class EventDeduplicationProcessor implements EventFilter {
  public final Map<Throwable, Object> seenThrowables;
  public final io.sentry.v options;

  public EventDeduplicationProcessor(io.sentry.v options) {
    this.seenThrowables = Collections.synchronizedMap(new WeakHashMap<Throwable, Object>());
    this.options = options;
  }

  @Override
  public final io.sentry.r process(io.sentry.r event, ScopeDataStore hint) {
    if (!this.options.isEnableDeduplication()) {
      this.options.getLogger().f(io.sentry.t.DEBUG, "Event deduplication is disabled.");
      return event;
    }
    Throwable throwable = event.a();
    if (throwable == null) {
      return event;
    }
    if (this.seenThrowables.containsKey(throwable)) {
      this.options
          .getLogger()
          .f(
              io.sentry.t.DEBUG,
              "Duplicate Exception detected. Event %s will be discarded.",
              event.d);
      return null;
    }
    // Only the causes are collected here; the top throwable was checked above.
    List<Throwable> exceptions = new ArrayList<>();
    for (Throwable exception = throwable;
        exception.getCause() != null;
        exception = exception.getCause()) {
      exceptions.add(exception.getCause());
    }

    for (Throwable exceptionToCheck : exceptions) {
      // if any of the linked exceptions has been seen before, we'll discard the event
      if (this.seenThrowables.containsKey(exceptionToCheck)) {
        this.options
            .getLogger()
            .f(
                io.sentry.t.DEBUG,
                "Duplicate Exception detected. Event %s will be discarded.",
                event.d);
        return null;
      }
    }
    // Only the top throwable is recorded. After an event with A caused by B passes, an event whose
    // top is C caused by A is dropped, but one whose top is B passes.
    this.seenThrowables.put(throwable, null);
    return event;
  }
}
