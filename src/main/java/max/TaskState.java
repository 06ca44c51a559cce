/*
 * Task states. SUCCESS and IN_PROGRESS are shared instances, while each Failure carries its cause.
 */
package max;

public interface TaskState {

	abstract class State {

		public static final class Failure extends State {
			public final Throwable cause;

			public Failure(Throwable cause) {
				this.cause = cause;
			}

			@Override
			public String toString() {
				// The label includes the cause's message, which is shown as "null" when the cause
				// has no message.
				return "FAILURE (" + cause.getMessage() + ")";
			}
		}

		public static final class InProgress extends State {
			@Override
			public String toString() {
				return "IN_PROGRESS";
			}
		}

		public static final class Success extends State {
			@Override
			public String toString() {
				return "SUCCESS";
			}
		}
	}

	State.Success SUCCESS = new State.Success();
	State.InProgress IN_PROGRESS = new State.InProgress();
}
