package com.cysadex.im;

import android.os.Handler;

import com.cysadex.cp.DTAC_16383.R;

import max.HandlerSupplier;
import kotlin.ranges.IntRange;
import max.Logger;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import max.ToastDisplay;

/**
 * {@link ReconnectTask} schedules reconnection attempts to the IM server. Calls to
 * scheduleReconnect are ignored while a reconnect is already pending. Each scheduled
 * attempt counts as a consecutive error, and later attempts use increasingly large
 * back off delays.
 */
public final class ReconnectTask implements Runnable
{

    public final IMProcessor processor;
    public final ToastDisplay toaster;
    public int consecutiveErrors;
    public boolean reconnectScheduled;
    public final Lazy handler;

    public static final Logger LOG = new Logger(ReconnectTask.class);

    public ReconnectTask(IMProcessor processor, ToastDisplay toaster)
    {
        this.processor = processor;
        this.toaster = toaster;
        this.handler = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new HandlerSupplier(0));
    }

    /**
     * Schedules a reconnection attempt unless one is already pending. Every consecutive
     * error beyond the second adds a random step of 30000ms to 60000ms to the delay, which
     * is capped at a random value between 9 and 11 minutes.
     *
     * A toast is shown when showToast is set and the consecutive error count is 3. This
     * may happen even when the call is ignored because a reconnect is already pending.
     */
    public final synchronized void scheduleReconnect(boolean showToast)
    {
        if(!reconnectScheduled)
        {
            reconnectScheduled = true;

            int errors = consecutiveErrors;
            // overdueCount uses the count from before this attempt, and errors is the count after
            // it. With 4 errors, overdueCount is 2 and the count becomes 5.
            int overdueCount = Math.max(errors++ - 2, 0);

            int overdueMultiplier = RangesKt.random(new IntRange(30000, 60000), Random.Default);
            // The + 1 keeps the delay at least 1 ms. Up to 2 previous errors give 1 ms, and 4 give
            // 2 × (30000 to 60000) + 1 = 60001 to 120001 ms.
            int overdueMsec = overdueCount * overdueMultiplier + 1;

            int maxLateTime = RangesKt.random(new IntRange(9 * 60000, 11 * 60000), Random.Default);
            if (overdueMsec > maxLateTime)
            {
                overdueMsec = maxLateTime;
            }

            LOG.log(4, "Consec errors " + errors + " will reconnect in "
                    + overdueMsec + " ms");

            consecutiveErrors = errors;

            Handler handler = (Handler) this.handler.getValue();
            handler.postDelayed(this, overdueMsec);
        }

        // Checked outside the pending test, using the count after any increment above.
        if (showToast && (consecutiveErrors == 3)) {
            toaster.show(R.string.im_unable_to_contact_server);
        }
    }

    /**
     * Cancels any pending reconnect and schedules a new one with a fixed error count.
     */
    public final void reset()
    {
        // Java monitors are reentrant, so the nested block and the call to scheduleReconnect hold
        // the same lock without blocking. A count of 4 gives overdueCount 2, a delay of 60001 to
        // 120001 ms, and leaves the count at 5.
        synchronized(this)
        {
            synchronized(this)
            {
                consecutiveErrors = 0;
                reconnectScheduled = false;
                Handler handler = (Handler) this.handler.getValue();
                handler.removeCallbacks(this);
            }

            consecutiveErrors = 4;
            scheduleReconnect(false);
        }
    }

    @Override
    public final void run()
    {
        synchronized(this)
        {
            // Cleared before the attempt, so a scheduleReconnect made during or after it is not
            // ignored.
            reconnectScheduled = false;
        }

        LOG.log(4, "reconnection attempt");

        IMProcessor processor = this.processor;
        processor.connectionFactory.ensureConnected(processor.loginArgs, false, null);
    }
}
