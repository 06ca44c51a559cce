/*
 * Keeps the suspended state of the Companion's number lookup between resumptions: L$0 to L$2 keep
 * values across suspension points, result keeps the resumed value and label tracks progress.
 */
package com.cysadex.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;


@DebugMetadata(c = "com.cysadex.im.JidRosterEntry$Companion", f = "JidRosterEntry.kt", l = {144, 149}, m = "fromNumber")
public final class FromNumberContinuation extends ContinuationImpl {
   public String L$0;
   public Object L$1;
   public Object L$2;
   public Object result;
   public int label;
   public final JidRosterEntry.Companion this$0;

   public FromNumberContinuation(JidRosterEntry.Companion this$0, ContinuationImpl completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label and then goes back through fromJid, with this continuation as
      // its only non-null argument.
      label |= 0x80000000;
      return this$0.fromJid(null, null, null, this);
   }
}
