package max;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import kotlin.jvm.functions.Function1;

/**
 * For the number of the call in the overlay, whether chat with that party is possible, updated
 * whenever the party's chat address, the number of calls or the chat sign-in changes. The
 * reasons are checked in the order the overlay reports them: two calls, no number, not signed
 * in, not an IM contact.
 */
public final class CallStateCombiner implements Function1<String, LiveData<RowState>> {
    public final LiveData<Boolean> hasChatAddress;
    public final LiveData<Integer> callCount;
    public final LiveData<Boolean> signedIn;
    public final Object hook;

    public CallStateCombiner(LiveData<Boolean> hasChatAddress, LiveData<Integer> callCount, LiveData<Boolean> signedIn, Object hook) {
        this.hasChatAddress = hasChatAddress;
        this.callCount = callCount;
        this.signedIn = signedIn;
        this.hook = hook;
    }

    @Override
    public final LiveData<RowState> invoke(String number) {
        MediatorLiveData<RowState> result = new MediatorLiveData<>();
        result.addSource(hasChatAddress, value -> result.setValue(availability(number)));
        result.addSource(callCount, value -> result.setValue(availability(number)));
        result.addSource(signedIn, value -> result.setValue(availability(number)));
        return result;
    }

    public final RowState availability(String number) {
        Integer calls = callCount.getValue();
        if (calls != null && calls > 1) {
            return RowState.IN_TWO_CALLS;
        }
        if (number == null || number.isEmpty()) {
            return RowState.NO_NUMBER;
        }
        if (!Boolean.TRUE.equals(signedIn.getValue())) {
            return RowState.NOT_SIGNED_IN_TO_CHAT;
        }
        if (!Boolean.TRUE.equals(hasChatAddress.getValue())) {
            return RowState.NOT_IM_CONTACT;
        }
        return RowState.ENABLED;
    }
}
