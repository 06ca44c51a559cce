/*
 * Continuation object for the suspending doDeleteNativeContactsForAccounts, which keeps the
 * account list, its iterator, the pending accounts, the latest resumed result and the state label
 * across suspensions.
 */
package max;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsRepository", f = "NativeContactsRepository.kt", l = {637,
    643}, m = "doDeleteNativeContactsForAccounts")
public final class DeleteNativeContactsContinuation extends ContinuationImpl {
  public List accounts;
  public Iterator accountIterator;
  public List pendingAccounts;
  public Object result;
  public int label;
  public final NativeContactsRepository repository;

  public DeleteNativeContactsContinuation(NativeContactsRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit marks this as a resumption, so the called function reuses this object
    // rather than wrapping a new one.
    this.label |= Integer.MIN_VALUE;
    return NativeContactsRepository.deleteNativeContactsForAccount(this.repository, null, this);
  }
}
