package max;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** For a number, a value that follows the number of calls: combine(calls, number) on each change. */
public final class CombinedFilter implements Function1<String, LiveData<Object>> {
    public final LiveData<Integer> callCount;
    public final Function2<Integer, String, Object> combine;

    public CombinedFilter(LiveData<Integer> callCount, Function2<Integer, String, Object> combine) {
        this.callCount = callCount;
        this.combine = combine;
    }

    @Override
    public final LiveData<Object> invoke(String number) {
        return Transformations.map(callCount, calls -> combine.invoke(calls, number));
    }
}
