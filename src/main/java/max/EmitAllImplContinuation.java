/*
 * Coroutine continuation for a suspending emitAllImpl over a channel and a flow collector. Its
 * fields keep the collector, an iterator, the receiver, a flag, the last result and the resume
 * label between suspensions.
 */
package max;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(
   c = "kotlinx.coroutines.flow.FlowKt__ChannelsKt",
   f = "Channels.kt",
   l = {32, 33},
   m = "emitAllImpl$FlowKt__ChannelsKt"
)
public final class EmitAllImplContinuation<T> extends ContinuationImpl {
   // L$0, L$1, L$2 and Z$0 hold values that must survive a suspension. result holds the value
   // delivered on resume.
   public FlowCollector L$0;
   public SuspendingIterator L$1;
   public ChannelReceiver L$2;
   public Object result;
   public int label;
   public boolean Z$0;

   public EmitAllImplContinuation() {
      super(null);
      throw null;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
      // The other bits still carry the state.
      this.label |= Integer.MIN_VALUE;
      // The real arguments are passed as null, so the call depends on the state already stored in
      // this continuation.
      return FlowChannels.emitAllImpl((FlowCollector)null, (ChannelReceiver)null, false, this);
   }

   // completion is the caller's continuation, which is resumed once emitAllImpl finishes.
   public EmitAllImplContinuation(Continuation completion) {
      super(completion);
   }
}
