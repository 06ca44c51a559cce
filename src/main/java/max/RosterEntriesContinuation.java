/*
 * Continuation state for a suspending roster query. Its fields keep the query's locals across a
 * suspension, and invokeSuspend re-enters loadGroupChats with this object.
 */
package max;

import android.database.Cursor;

import com.cysadex.im.RosterRepository;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.im.RosterRepository", f = "RosterRepository.kt", l = {274}, m = "getJidRosterEntries")
public final class RosterEntriesContinuation extends ContinuationImpl {
    public ArrayList entries;
    public Cursor cursor;
    public Object result;
    public int label;
    public final RosterRepository repository;

    public RosterEntriesContinuation(RosterRepository rosterRepository, ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.repository = rosterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption. The callee then reuses
        // this object's saved state instead of wrapping a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadGroupChats(null, null, this);
    }
}
