package max;

import android.view.View;
import android.view.ViewTreeObserver;
import kotlin.Unit;

public final class OnCancelRemoveListener implements Callback4 {
    public final vs4<View> view;
    public final ViewTreeObserver observer;
    public final PreDrawListener listener;

    public OnCancelRemoveListener(vs4<View> view, ViewTreeObserver observer, PreDrawListener listener) {
        this.view = view;
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object cause) {
        // The cancellation cause is ignored. The observer and listener captured at construction
        // are always the ones passed on.
        view.f(observer, listener);
        return Unit.INSTANCE;
    }
}
