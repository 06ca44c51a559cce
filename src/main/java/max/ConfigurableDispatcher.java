/*
 * Serves several unrelated callback roles through one object, with the int kind and the shared
 * target field deciding what each call does. Every method casts target to the type it needs (a
 * Handler, Sentry options holder, Selector, String, StackTraceProcessor or SnackbarLayout), so a
 * target of the wrong type fails with ClassCastException. accept sends a binder transaction for
 * kind 8 and a sign-in request for every other kind. The other methods cover Handler posting,
 * Sentry replay cache creation, class resolution through ancestors, conversion of exception chains
 * into Sentry exceptions, and window insets handling for a snackbar layout with a status guard
 * view. The two-argument constructor stores a given target, while the int-only one builds the
 * target from kind.
 */
package max;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cysadex.cp.DTAC_16383.R;

import io.sentry.ILogger;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import com.google.android.gms.common.api.Api;

public final class ConfigurableDispatcher implements WindowInsetsListener, Factory, Resolver, ReplayCacheFactory, ExceptionalConsumer {

    /**
     * Not final; the int-only constructor fills it by kind, and for kind 2 it stays null.
     */
    public Object target;
    /**
     * Read by accept (8 picks the telemetry path) and by the int-only constructor (5 and 2 pick
     * the target); the other methods ignore it.
     */
    public final int kind;

    @Override
    public void accept(Object o1, Object o2) {
        // Every Throwable, including checked ones from transact, is rethrown unchanged through the
        // unchecked helper, because accept declares no exceptions.
        try {
            switch (kind) {
                case 8 -> {
                    BinderClient gmsClient = (TelemetryServiceClient) o1;
                    TaskCompletion callback = (TaskCompletion) o2;

                    Api telemetryApi = TelemetryClient.API;

                    BinderInterface binderInterface = (BinderProxy) gmsClient.getRemote();

                    ParcelableRequest request = (ParcelableRequest) target;

                    // Parcels come from a pool; the finally below returns this one even when
                    // transact throws.
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(binderInterface.descriptor);
                    int i = BinderConstants.MARKER;

                    // A 1 or 0 presence flag comes before the request, so the receiving side knows
                    // whether a parcelable follows.
                    if (request != null) {
                        parcel.writeInt(1);
                        request.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    try {
                        // Code 1 with a null reply parcel and flag 1 (IBinder.FLAG_ONEWAY), so the
                        // call returns without waiting for the remote side.
                        binderInterface.binder.transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                    // The task is completed with null straight after the one-way send; a remote
                    // failure is not reported here.
                    callback.onResult(null);
                }
                default -> {
                    SignInClient signInClient = (SignInClient) target;
                    BinderClient signInServiceClient = (SignInServiceClient) o1;
                    TaskCompletion callback = (TaskCompletion) o2;

                    // Wraps the task callback in a binder stub, so the remote service can report
                    // status back to it.
                    StatusCallbackStub statusCallbackStub = new StatusCallbackStub(callback);

                    ServiceInterface serviceInterface =
                            (SignInServiceInterface) signInServiceClient.getRemote();
                    String requestId = signInClient.requestId;
                    Parcel parcel = serviceInterface.obtainParcel();
                    int i = SignInConstants.MARKER;
                    // The binder is written before the request id, and the receiving side must
                    // read them in that same order.
                    parcel.writeStrongBinder(statusCallbackStub);
                    parcel.writeString(requestId);
                    // Sends the parcel with transaction code 2.
                    serviceInterface.invokeTransact(parcel, 2);
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Needs target to be a Handler, as built by the default branch of the int-only constructor;
     * removes the pending posts of this runnable.
     */
    public void removeCallback(Runnable runnable) {
        ((Handler) target).removeCallbacks(runnable);
    }

    /**
     * Delay is in milliseconds on the Handler's looper, which is the main looper when the int-only
     * constructor built it.
     */
    public void postDelayed(Runnable runnable, long delay) {
        ((Handler) target).postDelayed(runnable, delay);
    }

    @Override
    public ReplayCache createReplayCache(SentryHub scopes, io.sentry.SentryOptions options) {

        io.sentry.android.replay.util.e.c(scopes, "Scopes are required");
        io.sentry.android.replay.util.e.c(options, "SentryOptions is required");
        SentryAndroidOptions sentryAndroidOptions =
                (SentryAndroidOptions) ((io.sentry.android.core.x) target).d;

        String defaultCacheDirPath = sentryAndroidOptions.getCacheDirPath();
        // Short-circuit evaluation means isValidCacheDir runs only for a non-null path; a missing
        // or rejected path logs an error and yields no cache.
        if (defaultCacheDirPath == null ||
                !ReplayCacheFactory.isValidCacheDir(defaultCacheDirPath, options.getLogger())) {
            options.getLogger().log(
                    io.sentry.SentryLevel.ERROR, "No cache dir path is defined in options.");
            return null;
        }

        // Built from the scopes and the serializer, logger, flush timeout and max queue size of
        // the options passed in, not from target's options.
        ParamRegistry mask =
                new ParamRegistry(
                        scopes, options.getSerializer(),
                        options.getLogger(), options.getFlushTimeoutMillis(),
                        options.getMaxQueueSize());

        ILogger defaultLogger = options.getLogger();
        // The same cache path goes to ReplayCache both as a string and as a File.
        File defaultSerializer = new File(defaultCacheDirPath);
        return new ReplayCache(defaultLogger, defaultCacheDirPath, mask, defaultSerializer);

    }

    @Override
    public ClassResolution resolve(ClassId classId) {
        Selector key = ((Selector) target);
        QualifiedName value = classId.packageName;

        ArrayList supertypes = new ArrayList();
        // Fills the raw list with the ancestors found for the class's package under the selector
        // held in target.
        CornerTreatment.collectAncestors(key, value, supertypes);

        ClassResolution resolution = null;
        // Only AbstractScreenController ancestors are asked, in list order, and the first non-null
        // resolution wins; null means no ancestor could resolve the class.
        for (Supertype supertype : (ArrayList<Supertype>) supertypes) {
            if (supertype instanceof AbstractScreenController) {
                resolution = ((AbstractScreenController) supertype).getScreenState()
                        .resolve(classId);
                if (resolution != null) {
                    return resolution;
                }
            }
        }
        return null;
    }

    @Override
    public Object construct() {
        // Never returns: each call throws an EngineException whose message is the target string.
        throw new EngineException(((String) target));
    }

    /**
     * Walks a throwable and its causes, turning each into a SentryException and pushing it on the
     * front of the deque, so the last cause ends up first. The set stops the walk at any throwable
     * already seen, which ends cause cycles. exoId is a counter shared with the recursive calls
     * for suppressed exceptions. Example with exoId at -1: the first throwable gets no parent and
     * id 0, and its cause gets parent 0 and id 1.
     */
    public void captureExceptionChain(
            Throwable throwable, AtomicInteger exoId, HashSet set,
            ArrayDeque arrayDeque, String s) {
        // Local id of the throwable handled last in this call; suppressed recursion moves the
        // shared counter, but causes here still link to their own predecessor.
        int latestThreadId = exoId.get();
        Throwable currentThrowable = throwable;

        while (currentThrowable != null && set.add(currentThrowable)) {
            // Only the first throwable can take the caller's type; s is cleared at the end of each
            // pass, so later causes get "chained" unless their mechanism already has a type.
            if (s == null) {
                s = "chained";
            }
            List stackFrames;
            Thread currentThread;
            boolean snapshot;
            io.sentry.protocol.Mechanism threadId;
            // A mechanism wrapper is unwrapped: its inner throwable, mechanism, thread and
            // snapshot flag are used, and the cause walk goes on from the inner throwable.
            if (currentThrowable instanceof io.sentry.exception.ExceptionMechanismException) {
                io.sentry.exception.ExceptionMechanismException throwable2 =
                        (io.sentry.exception.ExceptionMechanismException) currentThrowable;
                threadId = throwable2.exceptionMechanism;
                currentThrowable = throwable2.throwable;
                currentThread = throwable2.thread;
                snapshot = throwable2.snapshot;
            } else {
                threadId = new io.sentry.protocol.Mechanism();
                currentThread = Thread.currentThread();
                snapshot = false;
            }
            // True only when handled is explicitly FALSE; a null handled counts as not false.
            boolean equals = Boolean.FALSE.equals(threadId.handled);
            StackTraceElement[] trace = currentThrowable.getStackTrace();
            stackFrames = ((StackTraceProcessor) target).process(trace, equals);

            io.sentry.protocol.SentryException exception =
                    createSentryException(currentThrowable, threadId, currentThread.getId(),
                            stackFrames, snapshot);
            arrayDeque.addFirst(exception);

            if (threadId.type == null) {
                threadId.type = s;
            }
            // A parent id is set only once the counter is non-negative, so with a -1 start the
            // first exception has no parent.
            if (exoId.get() >= 0) {
                threadId.parentId = latestThreadId;
            }
            latestThreadId = exoId.incrementAndGet();
            threadId.exceptionId = latestThreadId;

            // Suppressed exceptions are recorded with type "suppressed" and as children of the
            // current exception, before its cause is visited.
            Throwable[] suppressed = currentThrowable.getSuppressed();
            if (suppressed != null && suppressed.length > 0) {
                for (Throwable t : suppressed) {
                    captureExceptionChain(t, exoId, set, arrayDeque, "suppressed");
                }
            }

            currentThrowable = currentThrowable.getCause();
            s = null;
        }
    }

    @Override
    public InsetsCompat onApplyInsets(
            View view, InsetsCompat insets) {
        int top = insets.getTop();
        SnackbarLayout snackbarLayout = (SnackbarLayout) target;
        Context context = snackbarLayout.context;
        int newTop = insets.getTop();
        boolean updated = false;
        boolean visible = false;

        View anchorView = snackbarLayout.anchorView;
        if (anchorView != null && anchorView.getLayoutParams() instanceof
                ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp =
                    ((ViewGroup.MarginLayoutParams) snackbarLayout.anchorView.getLayoutParams());
            if (snackbarLayout.anchorView.isShown()) {
                Rect rect;
                Rect rect2;
                // Both rects are made once and reused on later calls, so this runs on the first
                // visible pass only.
                if (snackbarLayout.insetsRect == null) {
                    snackbarLayout.insetsRect = new Rect();
                    snackbarLayout.tempRect = new Rect();
                }

                rect = snackbarLayout.insetsRect;
                rect2 = snackbarLayout.tempRect;
                rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());

                ViewGroup parent = snackbarLayout.parent;
                // From API 29 computeFitSystemWindows is called directly; below that it is found
                // by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = ViewUtils.initialized;
                    ViewUtils.Api29.computeFitSystemWindows(parent, rect, rect2);
                } else {
                    // The flag is set before the lookup, so a failed lookup is not retried on
                    // later calls.
                    if (!ViewUtils.initialized) {
                        ViewUtils.initialized = true;

                        try {
                            Class[] paramTypes = new Class[2];
                            paramTypes[0] = Rect.class;
                            paramTypes[1] = Rect.class;
                            Method computeFitMethod = View.class.getDeclaredMethod(
                                    "computeFitSystemWindows", paramTypes);
                            ViewUtils.computeFitMethod = computeFitMethod;
                            if (!computeFitMethod.isAccessible()) {
                                ViewUtils.computeFitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }

                    // If the reflective method was not found or fails, rect keeps the raw insets
                    // set above.
                    if (ViewUtils.computeFitMethod != null) {
                        try {
                            ViewUtils.computeFitMethod.invoke(parent, rect, rect2);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                // rect now holds the values computeFitSystemWindows wrote, or the raw insets if it
                // did not run.
                int insetTop = rect.top;
                int insetLeft = rect.left;
                int insetRight = rect.right;

                ViewGroup parentView = snackbarLayout.parent;
                WeakHashMap<View, PropertyAnimator> viewAnimators = ViewAnimatorCompat.viewAnimators;
                InsetsCompat rootWindowInsets =
                        ViewAnimatorCompat.ViewWeakReference.getRootInsets(parentView);
                // Root insets of the parent give the guard's side margins; both are 0 when no root
                // insets are available.
                int left = (rootWindowInsets == null) ? 0 : rootWindowInsets.getLeft();
                int right = (rootWindowInsets == null) ? 0 : rootWindowInsets.getRight();

                // The margins are written only when they differ, and the updated flag then drives
                // the single setLayoutParams call below.
                if (lp.topMargin != insetTop || lp.leftMargin != insetLeft
                        || lp.rightMargin != insetRight) {
                    updated = true;
                    lp.topMargin = insetTop;
                    lp.leftMargin = insetLeft;
                    lp.rightMargin = insetRight;
                }

                // The guard is made once, for the first positive top inset: full width (-1), as
                // tall as the top margin, gravity 51 (top and left), added as the last child.
                if (insetTop > 0 && snackbarLayout.statusGuardView == null) {
                    View statusGuardView = (snackbarLayout.statusGuardView = new View(context));
                    statusGuardView.setVisibility(View.GONE);
                    FrameLayout.LayoutParams statusGuardLayoutParams =
                            new FrameLayout.LayoutParams(-1, lp.topMargin, 51);
                    statusGuardLayoutParams.leftMargin = left;
                    statusGuardLayoutParams.rightMargin = right;
                    snackbarLayout.parent.addView(snackbarLayout.statusGuardView, -1, statusGuardLayoutParams);
                } else {
                    // An existing guard is resized only when its height or side margins change; a
                    // top inset of 0 makes its height 0.
                    View statusGuardView = snackbarLayout.statusGuardView;
                    if (statusGuardView != null) {
                        ViewGroup.MarginLayoutParams statusGuardLayoutParams =
                                ((ViewGroup.MarginLayoutParams)
                                        snackbarLayout.statusGuardView.getLayoutParams());

                        if (statusGuardLayoutParams.height != lp.topMargin
                                || statusGuardLayoutParams.leftMargin != left
                                || statusGuardLayoutParams.rightMargin != right) {
                            statusGuardLayoutParams.height = lp.topMargin;
                            statusGuardLayoutParams.leftMargin = left;
                            statusGuardLayoutParams.rightMargin = right;
                            snackbarLayout.statusGuardView.setLayoutParams(statusGuardLayoutParams);
                        }
                    }
                }

                View statusGuardView2 = snackbarLayout.statusGuardView;
                // Visible whenever a guard exists, whatever its height.
                visible = statusGuardView2 != null;

                // The colour is picked only while the guard is not yet visible, so it is chosen
                // again each time the guard is shown.
                if (visible
                        && statusGuardView2.getVisibility() != View.VISIBLE) {
                    View statusGuardView3 = snackbarLayout.statusGuardView;
                    // Light status bar flag selects the light guard colour
                    statusGuardView3.setBackgroundColor(
                            (statusGuardView3.getWindowSystemUiVisibility() & 8192) != 0
                                    ? context.getColor(R.color.abc_decor_view_status_guard_light)
                                    : context.getColor(R.color.abc_decor_view_status_guard));
                }

                // Without extending behind the status bar, the guard covers the top inset, so
                // children get a top of 0.
                if (!snackbarLayout.extendBehindStatusBar && visible) {
                    newTop = 0;
                }
            } else if (lp.topMargin != 0) {
                updated = true;
                lp.topMargin = 0;
            }

            if (updated) {
                snackbarLayout.anchorView.setLayoutParams(lp);
            }
        }

        View statusGuardView4 = snackbarLayout.statusGuardView;
        // Runs even when there is no anchor view; visible is then false, so an existing guard is
        // hidden.
        if (statusGuardView4 != null) {
            statusGuardView4.setVisibility((visible ? View.VISIBLE : View.GONE));
        }

        // New insets are built only when the top changed. Example: a top of 63 with a guard and no
        // extension behind the status bar passes on insets with top 0.
        return ViewAnimatorCompat.dispatchInsets(view, top != newTop
                ? insets.withInsets(insets.getLeft(), newTop, insets.getRight(), insets.getBottom())
                : insets);
    }

    /**
     * kind picks the accept branch, and target must match what the called method casts it to.
     */
    public ConfigurableDispatcher(Object target, int arg) {
        kind = arg;
        this.target = target;
    }

    /**
     * Kind 5 gets an empty LinkedHashSet, kind 2 leaves target null, and every other kind gets a
     * main-looper Handler.
     */
    public ConfigurableDispatcher(int arg) {
        kind = arg;
        switch (arg) {
            case 5 -> target = new LinkedHashSet();
            case 2 -> {}  // no-op
            default -> {
                // Handler on the main looper whose messages are asynchronous
                Looper looper = Looper.getMainLooper();
                Handler createAsync;
                // From API 28 the factory is used; below that the three-argument Handler
                // constructor is reached by reflection, with true as the boolean.
                if (Build.VERSION.SDK_INT >= 28) {
                    createAsync = HandlerFactory.create(looper);
                } else {
                    try {
                        java.lang.reflect.Constructor constructor =
                                Handler.class.getDeclaredConstructor(
                                        Looper.class, Handler.Callback.class,
                                        Boolean.TYPE);
                        createAsync = (Handler)
                                constructor.newInstance(looper, null, true);
                    } catch (IllegalAccessException |
                             InstantiationException | NoSuchMethodException e) {
                        // When the constructor cannot be reached, a plain Handler on the same
                        // looper is used instead.
                        Log.w("HandlerCompat",
                                "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                e);
                        createAsync = new Handler(looper);
                    } catch (InvocationTargetException e) {
                        // Unchecked causes thrown by the constructor are rethrown as they are, and
                        // checked ones are wrapped in RuntimeException.
                        Throwable th = e.getCause();
                        if (th instanceof RuntimeException) {
                            throw ((RuntimeException) th);
                        } else if (th instanceof Error) {
                            throw ((Error) th);
                        } else {
                            throw new RuntimeException(th);
                        }
                    }
                }
                target = createAsync;
            }
        }
    }

    public static io.sentry.protocol.SentryException createSentryException(
            Throwable throwable, io.sentry.protocol.Mechanism mechanism, Long threadId,
            List list, boolean snapshot) {
        Package pkg = throwable.getClass().getPackage();
        String name = throwable.getClass().getName();
        io.sentry.protocol.SentryException exception = new io.sentry.protocol.SentryException();
        String message = throwable.getMessage();
        if (pkg != null) {
            name = name.replace(pkg.getName() + ".", "");
        }

        String module = (pkg != null) ? pkg.getName() : null;
        // A stack trace is attached only for a non-empty frame list, and snapshot is set only when
        // true, otherwise left unset.
        if (list != null && !list.isEmpty()) {
            io.sentry.protocol.SentryStackTrace stacktrace = new io.sentry.protocol.SentryStackTrace(list);
            if (snapshot) {
                stacktrace.snapshot = Boolean.valueOf(true);
            }

            exception.stacktrace = stacktrace;
        }

        exception.threadId = threadId;
        exception.type = name;
        exception.mechanism = mechanism;
        exception.module = module;
        exception.value = message;
        return exception;
    }

    // Rethrows checked exceptions (such as RemoteException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrowUnchecked(t).
        throw (T) thrown;
    }
}
