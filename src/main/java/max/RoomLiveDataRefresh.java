package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.room.RoomTrackingLiveData", f = "RoomTrackingLiveData.android.kt", l = {82}, m = "refresh")
public final class RoomLiveDataRefresh extends ContinuationImpl {
    public LiveDataHolder liveData;
    public Object resultValue;
    public final LiveDataHolder<Object> this$0;
    public int label = 0;
    public int continuationState = 0;

    public RoomLiveDataRefresh(LiveDataHolder liveData, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = liveData;
    }

    @Override // max.CoroutineContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Sets the sign bit, then re-enters refresh with this same frame and the result just
        // received.
        this.continuationState |= Integer.MIN_VALUE;
        return LiveDataHolder.refresh(this.this$0, this);
    }
}
