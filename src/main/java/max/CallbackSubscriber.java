/*
 * Adapts a DispatchLambda to a DatabaseConfig.Callback, passing each event's SqlDatabase to the
 * lambda unchanged.
 */
package max;

public final class CallbackSubscriber extends DatabaseConfig.Callback {

    public final DispatchLambda callback;

    public CallbackSubscriber(DispatchLambda dispatchLambda) {
        super();
        this.callback = dispatchLambda;
    }

    @Override
    public final void onDatabaseEvent(SqlDatabase database) {
        this.callback.invoke(database);
    }
}
