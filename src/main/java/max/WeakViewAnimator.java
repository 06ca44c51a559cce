/*
 * Forwards animation settings to a view's animate() animator, reaching the view through a weak
 * reference. Each method fetches the view again and does nothing once the view has been collected.
 * Passing null to either listener setter clears that listener.
 */
package max;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewAnimator {

    // Holds the view weakly so that pending animation calls do not keep it alive.
    public final WeakReference<View> viewRef;

    public WeakViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void setAlpha(final float value) {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
    }

    public final void cancelAnimation() {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration2(final long value) {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(value);
        }
    }

    public final void setListener2(ViewAnimatorListener listener) {
        final View view = viewRef.get();
        if (view != null) {
            if (listener != null) {
                // The listener is wrapped together with the view, so the adapter can give the
                // callback the view it animates.
                view.animate().setListener(new AnimatorCallbackAdapter(listener, view));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void setUpdateListener2(ActionCallback value) {
        final View view = viewRef.get();
        if (view != null) {
            final AnimatorUpdateAdapter updateAdapter;
            if(value != null){
                updateAdapter = new AnimatorUpdateAdapter(value, view);
            }else {
                updateAdapter = null;
            }
            // A null value clears any update listener already set.
            view.animate().setUpdateListener(updateAdapter);
        }
    }

    public final void setTranslationY(final float value) {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(value);}
    }
}
