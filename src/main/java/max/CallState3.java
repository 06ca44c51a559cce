/*
 * Holds call state as a Kotlin StateFlow. The flow starts with a PerCallState built from the int
 * constructor, whose argument is ignored. The contacts repository is only checked for null and is
 * not kept. PerCallState has no fields: any two instances are equal and share one constant hash
 * code. Because a StateFlow skips a new value that equals the current one, assigning another
 * PerCallState never changes what collectors see.
 */
package max;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CallState3 {
    public final MutableStateFlow state;

    public CallState3(ContactsRepository contactsRepository) {
        Intrinsics.checkNotNullParameter(contactsRepository, "contactsRepository");
        this.state = StateFlowKt.MutableStateFlow(new PerCallState(0));
    }

    public static final class PerCallState {

        /**
         * Any PerCallState equals any other, because no fields are compared after the type check.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PerCallState)) {
                return false;
            }
            ((PerCallState) obj).getClass();
            return true;
        }

        public final int hashCode() {
            return Integer.hashCode(1) + (Integer.hashCode(-1) * 31);
        }

        public final String toString() {
            // i is fixed at 1, so the chain always picks CALL_STATE_NULL and the text is always
            // PerCallState(callId=-1, callState=CALL_STATE_NULL).
            StringBuilder sb = new StringBuilder("PerCallState(callId=-1, callState=");
            int i = 1;
            sb.append(i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? "null" : "CALL_STATE_LOCAL_HANGUP" : "CALL_STATE_DISCONNECTED" : "CALL_STATE_CONFIRMED" : "CALL_STATE_CONNECTING" : "CALL_STATE_EARLY" : "CALL_STATE_INCOMING" : "CALL_STATE_CALLING" : "CALL_STATE_NULL");
            sb.append(")");
            return sb.toString();
        }

        public PerCallState() {
        }

        public PerCallState(int i) {
        }
    }
}
