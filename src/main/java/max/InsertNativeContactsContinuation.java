/*
 * Coroutine continuation for RawContactDao.insertNativeContacts. Its fields keep the suspended
 * call's lists and state between resumptions. invokeSuspend stores the result, sets the top label
 * bit and re-enters the suspend implementation with this object as its continuation.
 */
package max;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.cysadex.contacts.dao.RawContactDao",
   f = "RawContactDao.kt",
   l = {289, 301, 323},
   m = "insertNativeContacts$suspendImpl"
)
public final class InsertNativeContactsContinuation extends ContinuationImpl {
   public Object result;
   public List rawContacts;
   public List nativeContacts;
   public ArrayList pendingContacts;
   public Object resultValue;
   public int labelBits;
   public final RawContactDao owner;

   public InsertNativeContactsContinuation(RawContactDao owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      // The high bit flags a resumption, so the implementation reuses this continuation's saved
      // state.
      this.labelBits |= 0x80000000;
      return RawContactDao.insertNativeContacts$suspendImpl(this.owner, null, this);
   }
}
