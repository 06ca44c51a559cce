/*
 * Holds the suspended state of RoomTrackingLiveData's refresh so that the call can resume. The
 * DebugMetadata annotation ties it to that method, its source file and its suspension line.
 */
package max;

import androidx.room.RoomTrackingLiveData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.room.RoomTrackingLiveData", f = "RoomTrackingLiveData.android.kt", l = {82}, m = "refresh")
public final class RoomLiveDataRefresh extends ContinuationImpl {
    public RoomTrackingLiveData liveData;
    public Object resultValue;
    public final RoomTrackingLiveData<Object> this$0;
    public int label = 0;
    public int continuationState = 0;

    public RoomLiveDataRefresh(RoomTrackingLiveData liveData, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = liveData;
    }

    @Override // max.CoroutineContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, then sets the sign bit of continuationState before handing
        // this continuation back to refresh.
        this.resultValue = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return RoomTrackingLiveData.access$refresh(this.this$0, this);
    }
}
