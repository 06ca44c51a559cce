package max;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "NativeContactsRepository.kt",
        l = {755, 794},
        m = "doProcessDeletedNativeMaxContacts",
        c = "com.cysadex.contacts.repository.NativeContactsRepository")
public final class DeletedContactsContinuation extends ContinuationImpl {
    public final @NonNull NativeContactsRepository repository;
    public @Nullable Object result;
    // The low bits record where to resume.
    public int label;
    public long timestamp;
    public ArrayList deletedContacts;
    public Object tmpState;
  public DeletedContactsContinuation(final NativeContactsRepository repository, final @Nullable ContinuationImpl continuation) {
    super(continuation);
    this.repository = repository;
  }


  @SuppressWarnings({"CastToConcreteClass",
                     "VariableReturnValueOfIllegalType",
                     "UnknownNullness",
                     "TooBroadScope",
                     "RedundantSuppression",
                     "ArrayEquality"})
  @Override
  public final @Nullable Object invokeSuspend(final @NonNull Object $result) {
    result = $result;
    // Setting the sign bit tells processDeletedNativeContacts this is a resumption, so it reuses
    // this object instead of starting fresh.
    label |= Integer.MIN_VALUE;
    return repository.processDeletedNativeMaxContacts(this);
  }
}
