/*
 * Background loader that, once started, throws UnsupportedOperationException if the pending set
 * holds any SignInDispatcher. Otherwise it calls a timed tryAcquire on a semaphore with a
 * five-second limit and returns null.
 */
package max;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class GacSignInLoader extends BackgroundTaskLoader {
    public final Semaphore semaphore;
    public final Set pending;

    public GacSignInLoader(Context context, Set observerSet) {
        super(context);
        this.semaphore = new Semaphore(0);
        this.pending = observerSet;
    }

    @Override
    public final void onStartLoading() {
        // Permits are drained before each load so that releases left over from an earlier run
        // cannot satisfy this one.
        this.semaphore.drainPermits();
        this.forceLoad();
    }

    @Override
    public final Object loadInBackground() {
        Iterator iterator = this.pending.iterator();
        if(iterator.hasNext()) {
            // Signing in through a pending client is not supported here
            SignInDispatcher dispatcher = (SignInDispatcher)iterator.next();
            throw new UnsupportedOperationException();
        }
        try {
            this.semaphore.tryAcquire(0, 5L, TimeUnit.SECONDS);
        }
        catch(InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // Restores the interrupt flag that catching the exception cleared, so code running
            // after the loader can still see the interruption.
            Thread.currentThread().interrupt();
        }
        return null;
    }
}
