/*
 * A function reference whose receiver is an ObserverRegistry. Called with a set of invalidated
 * table ids, it tells each registered observer which of its tables changed. Observers are copied
 * under the registry's lock and notified after the lock is released, so callbacks run without it.
 * An observer is called only when at least one of its tables matches.
 */
package max;

import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.FunctionReference;

public final class InvalidationListener extends FunctionReference implements Function1 {

    public InvalidationListener(int arity, Object receiver, Class owner, String name, String signature, int flags){
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object param1) {
        int invalidatedId;

        Set<Integer> invalidatedTableIds = (Set<Integer>)param1;
        ObserverRegistry registry = (ObserverRegistry) this.receiver;

        ReentrantLock lock = registry.lock;
        lock.lock();
        Iterable observers  = null;
        try {
            // Copying into a list means observers added or removed during notification do not
            // change this pass.
            observers = CollectionsKt.toList(registry.observerMap.values());
        }finally{
            lock.unlock();
        }

        for (Object observer: observers) {
            Set<String> matchingTables = null;
            int size = ((ObserverWrapper)observer).tableIds.length;

           if(size != 0){
                if(size != 1){
                    // tableNames[i] is the name for tableIds[i]. Example: ids [4,7], names [a,b]
                    // and invalidated {7} give {b}.
                    matchingTables = (Set<String>)(Set<?>)(Set<String>)new SetBuilder();

                    int i=0;
                    for(int[] arr = ((ObserverWrapper)observer).tableIds;i<arr.length;i++){
                        invalidatedId = arr[i];
                        if(invalidatedTableIds.contains(Integer.valueOf(invalidatedId))) {
                            matchingTables.add(((ObserverWrapper)observer).tableNames[i]);
                        }
                    }
                    matchingTables = CommonUtils.nonEmptyOrDefault(matchingTables);
                }else{//size==1
                    if(invalidatedTableIds.contains(Integer.valueOf(((ObserverWrapper) observer).tableIds[0]))){
                        // With a single table, the observer's prebuilt one-name set is reused
                        // instead of building a new one.
                        matchingTables =((ObserverWrapper)observer).singleTableSet;
                    }
                    else{
                        matchingTables=(Set<String>)(Set<?>)EmptySet.INSTANCE;
                    }
                }
            }
            else{//size==0
                matchingTables=(Set<String>)(Set<?>)EmptySet.INSTANCE;
            }

            if(!matchingTables.isEmpty()){
                ((ObserverWrapper)observer).observer.onInvalidated(matchingTables);
            }
        }
        return Unit.INSTANCE;
    }
}
