package max;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO of the ContactGroup table. Both methods are suspending calls: the continuation is the last
 * parameter.
 */
public abstract class VisitorBase extends IdResolver<ContactGroup> {
    /** Deletes every stored group. */
    public abstract Object handleCall(Continuation<? super Unit> continuation);

    /** The groups not marked deleted. */
    public abstract Object handleExpression(Continuation<? super List<ContactGroup>> continuation);
}
