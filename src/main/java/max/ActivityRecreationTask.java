/*
 * A single Runnable that performs one of three deferred actions, chosen by kind. Kind 0 hands a
 * loaded typeface to a request's callback. Kind 1 reflectively invokes the framework stop method
 * during activity recreation. Any other kind resumes a continuation with a failure. The types of
 * target and token depend on kind, so a mismatched pair fails with ClassCastException only when
 * run is called.
 */
package max;

import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Method;
import kotlin.coroutines.Continuation;

public final class ActivityRecreationTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object token;

    public ActivityRecreationTask(int kind, Object target, Object token) {
        this.kind = kind;
        this.target = target;
        this.token = token;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TypefaceLoader.Request request = (TypefaceLoader.Request) this.target;
                Typeface typeface = (Typeface) this.token;
                FontCallbacks.Callback callback = request.callback;
                // A request that has no callback simply drops the loaded typeface.
                if (callback != null) {
                    callback.onLoaded(typeface);
                }
                return;
            }
            case 1: {
                try {
                    Method method = RecreateHelper.performStop3Args;
                    // The three-argument stop method is preferred, with a reason string. The
                    // two-argument form is used only when the three-argument lookup produced null.
                    // If that one is also null, the NullPointerException reaches the
                    // RuntimeException branch and is swallowed, because its class is not exactly
                    // RuntimeException.
                    if (method != null) {
                        method.invoke(this.target, this.token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreateHelper.performStop2Args.invoke(this.target, this.token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain "Unable to stop" failure from the framework is propagated
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable th) {
                    // Checked reflection failures, such as InvocationTargetException or
                    // IllegalAccessException, are only logged, so recreation goes on.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                return;
            }
            default: {
                // The target continuation is intercepted before resuming. The token throwable is
                // then delivered as a failure result, so the suspended caller sees it thrown.
                Continuation continuation = ContinuationUtils.intercepted((ContinuationSource) this.target);
                Throwable error = (Throwable) this.token;
                continuation.resumeWith(new ResultValue.Failure(error));
                return;
            }
        }
    }
}
