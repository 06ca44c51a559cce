/*
 * Keeps the suspended state of the Companion's participant-entry parsing between resumptions: a
 * context, a cursor, two strings and an int are kept across the suspension, while result and label
 * record the resumed value and progress.
 */
package com.cysadex.im;

import android.content.Context;
import android.database.Cursor;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;


@DebugMetadata(c = "com.cysadex.im.JidRosterEntry$Companion", f = "JidRosterEntry.kt", l = 197, m = "fromParticipantEntry")
public final class FromParticipantEntryContinuation extends ContinuationImpl {
   public Context L$0;
   public Cursor L$1;
   public String L$2;
   public String L$3;
   public int I$0;
   public Object result;
   public int label;
   public final JidRosterEntry.Companion this$0;

   public FromParticipantEntryContinuation(JidRosterEntry.Companion this$0, ContinuationImpl completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Resumption goes back through fromCursor with a null context and cursor, handing over this
      // object and its saved fields.
      label |= 0x80000000;
      return this$0.fromCursor(null, null, this);
   }
}
