/*
 * When run, dispatches a StatusEvent built with code 4 through the target EventHost's dispatcher.
 */
package max;

public final class ErrorPostRunnable implements Runnable {
    public final EventHost target;

    public ErrorPostRunnable(final EventHost target) {
        super();
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.dispatcher.dispatch(new StatusEvent(4));
    }
}
