package max;

/**
 * Lets viewModel.update() be posted as a Runnable; each run calls it once.
 */
public final class RunnableDelegate implements Runnable {
    public final ClientListener viewModel;

    public RunnableDelegate(ClientListener viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.update();
    }
}
