/*
 * Holds the suspended state of DraftStore.resolveDraftKey: the resumed result, the label recording
 * where to continue, and the store and contact key kept across the suspension.
 */
package com.cysadex.im.frontend.textsender;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;


@DebugMetadata(
   c = "com.cysadex.im.frontend.textsender.TextSenderFragment$DraftRepository",
   f = "TextSenderFragment.kt",
   l = {1364},
   m = "keyFromContact"
)
public final class KeyFromContactContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public TextSenderFragment.DraftStore repo;
   public String contactKey;
   public final TextSenderFragment.DraftStore this$0;

   public KeyFromContactContinuation(TextSenderFragment.DraftStore repo, ContinuationImpl $completion) {
      super($completion);
      this.this$0 = repo;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit marks a resume; this is the convention suspend functions use to
      // recognise their own continuation instead of wrapping a new one.
      this.label |= 0x80000000;
      return this.this$0.resolveDraftKey(null, this);
   }
}
