/*
 * Keeps the suspended state of ContactGroupsRepository.getContactGroups: the repository, the last
 * result and a label. When resumed, it re-enters that method with itself.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.callmanager.ContactGroupsRepository",
        f = "ContactGroupsRepository.kt",
        l = 22,
        m = "getContactGroups"
)
public final class ContactGroupsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContactGroupsRepository repository;

    public ContactGroupsContinuation(ContactGroupsRepository repository, ContinuationImpl continuation)
    {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value)
    {
        this.result = value;
        // The sign bit is set on resume, while the lower bits of label are left as they were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getContactGroups(this);
    }
}
