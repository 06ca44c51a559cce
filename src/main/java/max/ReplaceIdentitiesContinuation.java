/*
 * Holds the suspended state of a Kotlin coroutine call on AdditionalIdentitiesRepository. It
 * resumes that call by invoking storeIdentities with itself as the continuation.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.cysadex.engine.AdditionalIdentitiesRepository",
    f = "AdditionalIdentitiesRepository.kt",
    l = {88},
    m = "replaceIdentities")
public final class ReplaceIdentitiesContinuation extends ContinuationImpl {
  public final AdditionalIdentitiesRepository repository;
  public Object result;
  public int resultState;
  public Object argsA;

  public ReplaceIdentitiesContinuation(AdditionalIdentitiesRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public Object invokeSuspend(Object o) {
    this.result = o;
    // Setting the sign bit of resultState marks this continuation as resuming, the flag the Kotlin
    // coroutine state machine checks. The lower bits are kept unchanged.
    this.resultState |= Integer.MIN_VALUE;
    return repository.storeIdentities(null, this);
  }
}
