/*
 * Holds the resume state of deleteMlhgThatAreNotOnServer on MultiLineHuntGroupManager. The groups
 * list is kept across suspension; invokeSuspend stores the result, sets the top bit of label, and
 * calls deleteMissingGroups again with the saved groups and this continuation, so the call resumes
 * where it stopped.
 */
package max;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation of the deleteMlhgThatAreNotOnServer suspend function.
 */
@DebugMetadata(c = "com.cysadex.settings.mlhg.MlhgRepository", f = "MlhgRepository.kt", l = {244, 251}, m = "deleteMlhgThatAreNotOnServer")
public final class DeleteGroupsContinuation extends ContinuationImpl {
  public List groups;
  public Object result;
  public int label;
  public final MultiLineHuntGroupManager manager;

  public DeleteGroupsContinuation(final MultiLineHuntGroupManager manager,
      final ContinuationImpl continuation) {
    super(continuation);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(Object that) {
    this.result = that;
    this.label |= Integer.MIN_VALUE;
    return this.manager.deleteMissingGroups(this.groups, this);
  }
}
