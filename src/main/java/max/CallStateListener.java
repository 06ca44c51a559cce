/*
 * Adapts either a function or a PhoneCallHelper owner to PhoneCallHelper's call state listener,
 * passing each state change to whichever one was supplied. Equality and hashing look only at the
 * function delegate.
 */
package max;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Adapts a callback to the call state listener interface of {@link PhoneCallHelper}.
 */
public final class CallStateListener implements PhoneCallHelper.CallStateListener, FunctionAdapter {
		/**
		 * Null when the listener was built from an owner; state changes then go to the owner.
		 */
		public final Function1 function;

		public final PhoneCallHelper owner;

		public CallStateListener(final DispatchingLambda function) {
			this.function = function;
			this.owner = null;
		}

		public CallStateListener(final Function1 function) {
			this.function = function;
			this.owner = null;
		}

		public CallStateListener(PhoneCallHelper owner) {
			this.function = null;
			this.owner = owner;
		}

		/**
		 * The incoming number is ignored, and only the state reaches the owner.
		 */
		public void onCallStateChanged(int inCall, String incomingNumber) {
			owner.onPhoneStateChanged(inCall);
		}

		@Override
		public final Function1 getFunctionDelegate() {
			return function;
		}

		@Override
		public final void onCallStateChanged(final int callState) {
			// The function is preferred, and the owner is used only when no function was given.
			if (function != null) {
				function.invoke(callState);
			} else {
				owner.onPhoneStateChanged(callState);
			}
		}

		@Override
		public final boolean equals(final Object other) {
			// Any listener that is also a FunctionAdapter with an equal delegate matches.
			return other instanceof PhoneCallHelper.CallStateListener &&
				other instanceof FunctionAdapter &&
				Intrinsics.areEqual(function,((FunctionAdapter)other).getFunctionDelegate());
		}

		@Override
		public final int hashCode() {
			// Zero when there is no function, matching equals, which compares delegates only.
			return function != null ? function.hashCode() : 0;
		}
	}
