/*
 * Holds the suspension state of ContactEditUtils.rawContactsFromData. It stores the value it is
 * resumed with, the state label, and a collection and iterator for a loop in progress. On
 * resumption it re-enters the function with itself as the continuation.
 */
package max;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.utils.ContactEditUtils", f = "ContactEditUtils.kt", l = {180}, m = "rawContactsFromData")
public final class RawContactsFromDataContinuation extends ContinuationImpl {
  public final ContactEditUtils utils;

  public Object result;

  public int label;

  public Collection collection;

  public Iterator iterator;

  public RawContactsFromDataContinuation(
      ContactEditUtils contactEditUtils, ContinuationImpl continuation) {
    super(continuation);
    this.utils = contactEditUtils;
  }

  @Override
  public final Object invokeSuspend(Object o) {
    this.result = o;
    // The sign bit of label marks this continuation as resuming, so the function can reuse it
    // instead of wrapping a new one.
    this.label |= Integer.MIN_VALUE;
    Logger3 log = ContactEditUtils.log;
    // The function is re-entered with null arguments and this continuation passed in.
    return this.utils.rawContactsFromData(null, null, this);
  }
}
