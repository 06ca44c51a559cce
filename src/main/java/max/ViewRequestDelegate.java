/*
 * Links an image request's job to its target view and lifecycle. start registers lifecycle
 * observers and makes this the view's current delegate, disposing the previous one. dispose
 * cancels deferred and removes the observers. onDestroy disposes whatever the view's manager
 * holds.
 */
package max;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

import java.util.concurrent.CancellationException;
import kotlin.Unit;

/**
 * A wrapper that manages starting and cancelling requests initiated by a {@link ViewHoldingTarget}.
 */
public final class ViewRequestDelegate implements RequestController, DefaultLifecycleObserver {

    public final JobHandle job;

    public final RequestScope scope;

    public final ViewHoldingTarget<?> target;

    public final Lifecycle lifecycle;

    public final CancellableJob deferred;

    public ViewRequestDelegate(JobHandle job, RequestScope scope, ViewHoldingTarget target, Lifecycle lifecycle, CancellableJob deferred) {
        this.job = job;
        this.scope = scope;
        this.target = target;
        this.lifecycle = lifecycle;
        this.deferred = deferred;
    }

    @Override
    public final void ensureAttached() {
        // A detached view still gets this as its current delegate, which disposes the previous
        // one, before the CancellationException ends the request.
        if (!target.getView().isAttachedToWindow()) {
            ViewRequestManager requestManager = RequestManagerLookup.getRequestManager(target.getView());
            ViewRequestDelegate previous = requestManager.requestManager;
            if (previous != null) {
                previous.dispose();
            }
            requestManager.requestManager = this;
            throw new CancellationException("'ViewTarget.view' must be attached to a window.");
        }
    }

    /** Suspend until the target's lifecycle reaches the started state. */
    @Override
    public final Object awaitLifecycle(RequestContinuation continuation) {
        Lifecycle lifecycle = this.lifecycle;
        if (lifecycle != null) {
            Object result = LifecycleAwaiter.awaitStarted(lifecycle, continuation);
            // The suspended marker is passed up so the caller suspends. Any other result becomes
            // Unit.
            return result == SuspendState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public final void dispose() {
        // Cancels the work first and then removes both observers. With no lifecycle, only the
        // cancel happens.
        deferred.cancel(null);
        if ((this.target instanceof Marker8) && this.lifecycle != null) {
            this.lifecycle.removeObserver((Marker8) this.target);
        }
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(this);
        }
    }

    @Override
    public final void onDestroy(HasLifecycle owner) {
        // Goes through the view's manager, so the delegate disposed is the view's current one,
        // which may not be this one.
        ViewRequestManager requestManager = RequestManagerLookup.getRequestManager(this.target.getView());
        requestManager.dispose();
    }

    @Override
    public final void start() {
        if (this.lifecycle != null) {
            this.lifecycle.addObserver(this);
        }
        if (this.target instanceof Marker8) {
            if (this.lifecycle != null) {
                Marker8 marker8 = (Marker8) this.target;
                // Removing and then adding keeps the target from being registered twice and places
                // it after this delegate.
                this.lifecycle.removeObserver(marker8);
                this.lifecycle.addObserver(marker8);
            }
        }
        View view = this.target.getView();
        ViewRequestManager requestManager = RequestManagerLookup.getRequestManager(view);
        // Only one delegate per view stays active; the replaced one is cancelled.
        ViewRequestDelegate previous = requestManager.requestManager;
        if (previous != null) {
            previous.dispose();
        }
        requestManager.requestManager = this;
    }
}
