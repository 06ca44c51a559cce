/*
 * Adjusts the COMET long-poll timeout between 5 minutes and 14 minutes 50 seconds. It starts at 10
 * minutes. shortenPollTimeout cuts the timeout by 10 s and records the time in lastPollTime.
 * extendPollTimeout adds 30 s, but only when more than an hour has passed since that record.
 * backoffMillis counts shortens and is cleared by every extend call. Once it reaches three or more
 * and the shortened timeout is still at least 10 minutes, the timeout snaps back to 10 minutes.
 * Reaching either bound logs and tracks one analytics event, until the opposite method clears that
 * flag.
 */
package max;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class CometPollTimeoutManager implements KoinComponent {
    
    public static final Logger3 LOG = new Logger3(CometPollTimeoutManager.class);
    
    /**
     * Grows by 10 s per shorten. Zeroed by extendPollTimeout and by the reset-to-10-minutes
     * branch.
     */
    public long backoffMillis;
    public long pollTimeoutMillis;
    /**
     * Set when the 300,000 ms floor is first reported, so repeated shortens at the floor log and
     * track only once. extendPollTimeout clears it.
     */
    public boolean minLimitLogged;
    /**
     * Plays the same role for the 890,000 ms cap. Each shortenPollTimeout call clears it.
     */
    public boolean maxLimitLogged;
    /**
     * Wall-clock time of the last shorten. It starts at 0, so the first extend after construction
     * always adds 30 s.
     */
    public long lastPollTime;
    
    public final Object settings;
    public final Object analytics;

    public CometPollTimeoutManager() {
        final LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        
        // Koin lookups run lazily and synchronized, so each manager resolves each dependency once.
        // They use the owner's scope if it is a KoinScopeComponent, otherwise the root scope.
        this.settings = CommonUtils.lazy(mode, new Producer() {
            @Override
            public final Object invoke() {
                CometPollTimeoutManager owner = CometPollTimeoutManager.this;
                Scope scope = ((Object) owner instanceof KoinScopeComponent) 
                        ? ((KoinScopeComponent) (Object) owner).getScope() 
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                
                return scope.get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null);
            }
        });

        this.analytics = CommonUtils.lazy(mode, new Producer() {
            @Override
            public final Object invoke() {
                CometPollTimeoutManager owner = CometPollTimeoutManager.this;
                Scope scope = ((Object) owner instanceof KoinScopeComponent) 
                        ? ((KoinScopeComponent) (Object) owner).getScope() 
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                
                return scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
            }
        });
        
        // 600,000 milliseconds = 10 minutes
        this.pollTimeoutMillis = 600000L;
    }

    /**
     * Example: from 600,000 with backoff 0, the result is 590,000 with backoff 10,000, so neither
     * limit branch runs. From 650,000 with backoff 20,000, the result is 640,000 with backoff
     * 30,000, which resets the timeout to 600,000 and backoff to 0.
     */
    public final void shortenPollTimeout() {
        this.backoffMillis += 10000L;
        this.pollTimeoutMillis -= 10000L;

        if (this.pollTimeoutMillis < 300000L) {
            this.pollTimeoutMillis = 300000L; // 5 minutes minimum
            if (!this.minLimitLogged) {
                this.minLimitLogged = true;
                LOG.log(4, "Limit poll timeout to minimum 300000 ms");
                
                Analytics analyticsValue = (Analytics) ((ValueHolder2) this.analytics).getValue();
                analyticsValue.trackEvent("Event - COMET timeout hit limit", "Limit", "Min", 
                        "COMET timeout value", this.pollTimeoutMillis);
            }
        } else if (this.backoffMillis >= 30000L && this.pollTimeoutMillis >= 600000L) {
            LOG.log(4, "Reset to initial poll time 600000 ms");
            this.pollTimeoutMillis = 600000L;
            this.backoffMillis = 0L;
        } else {
            LOG.getClass();
        }

        ((AppLog) ((ValueHolder2) this.settings).getValue()).getClass();
        // Stamped after every branch, including the clamp, so extendPollTimeout holds off for an
        // hour after any shorten.
        this.lastPollTime = System.currentTimeMillis();
        this.maxLimitLogged = false;
    }

    public final void extendPollTimeout() {
        this.backoffMillis = 0L;
        
        Object settingsObj = this.settings;
        ((AppLog) ((ValueHolder2) settingsObj).getValue()).getClass();
        // Holds the current wall-clock time, not an elapsed span. It is compared with lastPollTime
        // plus one hour.
        long timeSinceLastPoll = System.currentTimeMillis();

        // 1 hour threshold check
        if (timeSinceLastPoll > this.lastPollTime + 3600000L) {
            this.pollTimeoutMillis += 30000L; // Add 30 seconds
        } else {
            ((AppLog) ((ValueHolder2) settingsObj).getValue()).getClass();
            System.currentTimeMillis();
            LOG.getClass();
            // Within the hour the timeout and both flags stay unchanged. Only backoffMillis has
            // been zeroed, above.
            return;
        }

        this.minLimitLogged = false;
        // Example: at 880,000 an extend gives 910,000, which is cut back to 890,000 and reported
        // only the first time.
        if (this.pollTimeoutMillis > 890000L) { // 14 minutes 50 seconds limit
            this.pollTimeoutMillis = 890000L;
            if (!this.maxLimitLogged) {
                this.maxLimitLogged = true;
                LOG.log(4, "Limit poll timeout to maximum 890000 ms");
                
                Analytics analyticsValue = (Analytics) ((ValueHolder2) this.analytics).getValue();
                analyticsValue.trackEvent("Event - COMET timeout hit limit", "Limit", "Max", 
                        "COMET timeout value", this.pollTimeoutMillis);
            }
        } else {
            LOG.getClass();
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
