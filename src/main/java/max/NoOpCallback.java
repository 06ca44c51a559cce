/*
 * Result callback whose result and completion hooks do nothing; NO_OP is a shared instance for
 * callers that need no notification.
 */
package max;

public abstract class NoOpCallback implements ResultSource.Callback {

	public static final NoOpCallback NO_OP = new NoOpCallback() {
	};

	@Override
	public final void onResult(SuccessResult result) {
	}

	@Override
	public final void onDone() {
	}

	public interface Defaults {
		FieldJoiner DEFAULT_VALUE = new FieldJoiner(21);
	}
}
