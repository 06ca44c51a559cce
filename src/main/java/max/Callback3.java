package max;

public interface Callback3 {

	/**
	 * Called with the request and the constraint state it is dispatched under.
	 */
	void dispatch(Request request, ConstraintState state);

}
