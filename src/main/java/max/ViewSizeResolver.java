/*
 * Coil size resolver that derives an image size from a view's layout parameters, falling back to
 * its current size, minus padding. size returns at once when both dimensions are known. Otherwise
 * it suspends and registers a pre-draw listener on the view tree observer, and a cancellation
 * handler removes that listener again if the coroutine is cancelled.
 */
package max;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import kotlin.coroutines.Continuation;
import coil3.size.SizeResolver;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public interface ViewSizeResolver<T extends View> extends SizeResolver {
  /**
   * Turns one layout dimension into a Coil dimension: the layout size minus padding when that is
   * positive, else the current size minus padding, else null. Example: a layout width of 300 with
   * 20 padding gives Pixels(280); MATCH_PARENT (-1) on a view 500 wide with no padding gives
   * Pixels(500); before layout both values are 0 or less and the result is null.
   */
  static Dimension createSizeSpec(int size, int currentSize, int padding) {
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which leaves the dimension undefined instead of
    // falling back to the current size.
    if (size == -2) {
      return Dimension.Undefined.INSTANCE;
    }
    int i4 = size - padding;
    if (i4 > 0) {
      if (i4 <= 0) {
        throw new IllegalArgumentException("px must be > 0.");
      }
      return new Dimension.Pixels(i4);
    }
    int i5 = currentSize - padding;
    if (i5 > 0) {
      if (i5 <= 0) {
        throw new IllegalArgumentException("px must be > 0.");
      }
      return new Dimension.Pixels(i5);
    }
    return null;
  }

  default Size getSizeSpec() {
    Dimension width = widthSpec();
    if (width != null) {
      Dimension height = heightSpec();
      if (height != null) {
        return new Size(width, height);
      }
    }
    return null;
  }

  default Dimension heightSpec() {
    ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
    // Missing layout params count as -1, the MATCH_PARENT value, so the current height decides.
    int size = layoutParams != null ? layoutParams.height : -1;
    int height = getView().getHeight();
    int padding;
    if (shouldAccountForPadding()) {
      int paddingTop = getView().getPaddingTop();
      padding = getView().getPaddingBottom() + paddingTop;
    } else {
      padding = 0;
    }
    return createSizeSpec(size, height, padding);
  }

  default Dimension widthSpec() {
    ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
    int size = layoutParams != null ? layoutParams.width : -1;
    int width = getView().getWidth();
    int padding;
    if (shouldAccountForPadding()) {
      int paddingLeft = getView().getPaddingLeft();
      padding = getView().getPaddingRight() + paddingLeft;
    } else {
      padding = 0;
    }
    return createSizeSpec(size, width, padding);
  }

  // Suspends until the view has been laid out when its size is not known yet.
  @Override
  default Object size(Continuation continuation) {
    // Null unless both dimensions are known; the height is only computed once the width is.
    Size size = getSizeSpec();
    if (size != null) {
      return size;
    }
    // Mode 1 makes the continuation cancellable, and initCancellability links it to the caller's
    // job, as suspendCancellableCoroutine does.
    CancellableContinuationImpl waiter = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
    waiter.initCancellability();
    ViewTreeObserver viewTreeObserver = getView().getViewTreeObserver();
    PreDrawListener listener = new PreDrawListener(this, viewTreeObserver, waiter);
    viewTreeObserver.addOnPreDrawListener(listener);
    // If the coroutine is cancelled while waiting, this handler removes the pre-draw listener so
    // it does not outlive the request.
    waiter.invokeOnCancellation(new OnCancelRemoveListener((ViewSizeResolver<View>) (ViewSizeResolver) this, viewTreeObserver, listener));
    // getResult gives the size at once if the continuation was already resumed; otherwise it
    // suspends the caller.
    return waiter.getResult();
  }

  /**
   * An observer captured earlier may have died, for example after the view was reattached.
   * Removing a listener from a dead observer throws, so the view's current observer is used in
   * that case.
   */
  default void removePreDrawListenerSafely(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnPreDrawListener onPreDrawListener) {
    if (viewTreeObserver.isAlive()) {
      viewTreeObserver.removeOnPreDrawListener(onPreDrawListener);
      return;
    }
    getView().getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
  }

  /**
   * Returning false makes both specs use the full layout or current size.
   */
  default boolean shouldAccountForPadding() {
    return true;
  }

  T getView();
}
