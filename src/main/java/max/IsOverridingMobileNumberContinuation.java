/*
 * Continuation that keeps a repository reference and resumes a suspending repository check with
 * its stored result and resume label.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.cysadex.engine.AdditionalIdentitiesRepository",
   f = "AdditionalIdentitiesRepository.kt",
   l = {238},
   m = "isOverridingMobileNumberForActiveAdditionalIdentity"
)
public final class IsOverridingMobileNumberContinuation extends ContinuationImpl {
   public Object result;
   // The repository is held so that invokeSuspend can call back into the same instance that
   // suspended.
   public final AdditionalIdentitiesRepository repository;
   public int label;

   public IsOverridingMobileNumberContinuation(AdditionalIdentitiesRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label tells the resumed method that it is continuing from a suspension and
      // not starting again.
      this.label |= Integer.MIN_VALUE;
      return this.repository.isCallerIdNotOverridden(this); // the tree's name for it (OutgoingNumberLabel)
   }
}
