/*
 * Holds two incoming-call slots, each built with three null fields, and publishes the array
 * through a MutableValue.
 */
package max;

import androidx.lifecycle.ViewModel;

public final class SlotState extends ViewModel {
    public static final Logger3 LOG = new Logger3(IncomingCallDiversion.class);

    public final IncomingCall[] slots;

    public final MutableValue<IncomingCall[]> incomingCalls;


    public SlotState() {
        this.slots = new IncomingCall[]{new IncomingCall(null, null, null), new IncomingCall(null, null, null)};
        MutableValue<IncomingCall[]> mutableValue = new MutableValue<>();
        // The value is set at construction, so observers see the two slots without any further
        // call.
        mutableValue.setValue(this.slots);
        this.incomingCalls = mutableValue;
    }
}
