package max;

public final class DisposeOnCancelHandler implements hv {
    public final yu0 disposable;

    public DisposeOnCancelHandler(yu0 disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void c(Throwable th) {
        disposable.c();
    }

    @Override
    public final String toString() {
        return "DisposeOnCancel[" + disposable + "]";
    }
}
