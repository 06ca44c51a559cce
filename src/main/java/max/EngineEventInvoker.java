/*
 * Supplies injection parameters on demand. Each invoke builds a fresh holder with the mailbox,
 * event name and call state manager, followed by an empty string, false and 0L, in that order.
 */
package max;

import com.cysadex.engine.CallStateManager;
import com.cysadex.engine.Mailbox;
import org.koin.core.parameter.ParametersHolderKt;

public final class EngineEventInvoker implements Producer {
  public final Mailbox engine;
  public final String eventName;
  public final CallStateManager eventSource;

  public EngineEventInvoker(Mailbox engine, String eventName, CallStateManager eventSource) {
    this.engine = engine;
    this.eventName = eventName;
    this.eventSource = eventSource;
  }

  @Override
  public final Object invoke() {
    return ParametersHolderKt.parametersOf(new Object[] {engine, eventName, eventSource, "", Boolean.FALSE, 0L});
  }
}
