/*
 * Reduces a collection to representatives. It repeatedly takes the first pending element, gathers
 * its group through OverrideResolver, and keeps the group's most specific member plus any members
 * that member is not more specific than. fileRetention maps each element to the FunctionDescriptor
 * used for those comparisons.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class GroupingUtils {
    public static final <H> Collection<H> groupByComparator(Collection<? extends H> collection, Function1<? super H, ? extends FunctionDescriptor> fileRetention) {
        // With zero or one element, the input collection itself is returned, not a copy.
        if (collection.size() <= 1) {
            return (Collection<H>) collection;
        } else {
            // A mutable work queue. The loop ends only once popFirst and collectOverridableGroup
            // have emptied it.
            LinkedList readStorage = new LinkedList(collection);
            int limit = SmallSet.LIMIT;
            SmallSet applicableAccessCodes = SmallSet.Companion.create();

            while(!readStorage.isEmpty()) {
                Object currentRequestStorage = CollectionUtils3.popFirst(readStorage);
                int groupLimit = SmallSet.LIMIT;
                SmallSet applicableStorage = SmallSet.Companion.create();
                ArrayList closestStorageRequests = OverrideResolver.collectOverridableGroup(
                    currentRequestStorage, readStorage, fileRetention, new DispatchingFunction(applicableStorage, 8));

                // A single-member group with nothing extra collected is kept as it is, skipping
                // the specificity pass.
                if (closestStorageRequests.size() == 1 && applicableStorage.isEmpty()) {
                    applicableAccessCodes.add(CollectionsKt.single(closestStorageRequests));
                    continue;
                }

                // The most specific member is picked first, and every other member is then
                // compared against its descriptor.
                Object nearestRequestStorage = OverrideResolver.selectMostSpecific(closestStorageRequests, fileRetention);
                FunctionDescriptor nearestFileRetention = fileRetention.invoke((H) nearestRequestStorage);

                // Members not more specific than the chosen one are kept alongside it.
                for (Object member : closestStorageRequests) {
                    if (!OverrideResolver.isMoreSpecific(nearestFileRetention, fileRetention.invoke((H) member))) {
                        applicableStorage.add(member);
                    }
                }

                if (!applicableStorage.isEmpty()) {
                    applicableAccessCodes.addAll(applicableStorage);
                }

                // The chosen member is added after any peers that were kept.
                applicableAccessCodes.add(nearestRequestStorage);
            }

            return applicableAccessCodes;
        }
    }
}
