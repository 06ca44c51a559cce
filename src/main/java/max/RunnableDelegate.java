/*
 * Wraps a zabq so that running this Runnable calls its update method on whichever thread executes
 * it.
 */
package max;
import com.google.android.gms.common.api.internal.zabq;

public final class RunnableDelegate implements Runnable {
    public final zabq viewModel;

    public RunnableDelegate(zabq viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.update();
    }
}
