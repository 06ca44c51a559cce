/*
 * Flow that transforms an upstream flow on each collection: collect wraps the downstream collector
 * in a mapper chosen by kind and collects the upstream into it. Kind 0 uses MlhgMemberMapper with
 * an MlhgMembersViewModel target. Any other kind uses DisplayableContactMapper with a
 * ContactsRepository target. Each collect call collects the upstream again.
 */
package max;

import com.cysadex.settings.mlhg.groupmembers.MlhgMembersViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class SuspendableFlowWrapper implements Flow {

    public final int kind;
    public final Flow upstream;
    public final Injectable target;

    public SuspendableFlowWrapper(Flow flow, Injectable target, int i) {
        this.kind = i;
        this.upstream = flow;
        this.target = target;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.kind;
        Injectable obj = this.target;
        Flow flow = this.upstream;
        switch (i) {
            case 0:
                // target must match kind; a mismatched pair fails here with ClassCastException
                // when collection starts.
                MlhgMemberMapper mlhgMemberMapper = new MlhgMemberMapper<>(flowCollector, (MlhgMembersViewModel) obj);
                Object objCollect = flow.collect(mlhgMemberMapper, continuation);
                // If the upstream suspended, the COROUTINE_SUSPENDED marker is passed up so the
                // caller waits for its continuation. Otherwise collection has finished and Unit is
                // returned.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            default:
                DisplayableContactMapper displayableContactMapper = new DisplayableContactMapper<>(flowCollector, (ContactsRepository) obj);
                Object objCollect2 = flow.collect(displayableContactMapper, continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
        }
    }
}
