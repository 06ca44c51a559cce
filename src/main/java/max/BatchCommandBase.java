/*
 * Gives batch commands a fixed resolution step, no state holder and a collect that emits nothing.
 * Subclasses pass the descriptor and lookup table up to BatchCommand.
 */
package max;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;

public abstract class BatchCommandBase extends BatchCommand {

    @Override
    public final BatchCommand.Resolution resolve(ArrayList arrayList, AbstractTypeBase abstractTypeBase, List list) {
        // The inputs are reordered into the Resolution, and the fourth slot is always the shared
        // empty list.
        return new BatchCommand.Resolution(abstractTypeBase, list, arrayList, EmptyList.INSTANCE);
    }

    @Override
    public final StateHolder getStateHolder() {
        return null;
    }

    @Override
    public void collect(ArrayList arrayList, OutputSink outputSink) {
    }

    public BatchCommandBase(ResolvedDescriptor resolvedDescriptor, LookupTable lookupTable) {
        super(resolvedDescriptor, lookupTable);
    }
}
