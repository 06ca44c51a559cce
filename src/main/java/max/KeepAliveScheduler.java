/*
 * Schedules the IM keep-alive wake-up: each schedule() call sets one alarm that starts AppService
 * with a WAKE action intent. The wait comes from the register timeout of the current PPS data, or
 * 600 seconds when there is none. PpsStore, AppLog and AlarmManager come from Koin lazily, each on
 * first use.
 */
package max;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.cysadex.engine.AppService;
import com.cysadex.pjsip.PPSData;

import java.util.Formatter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class KeepAliveScheduler implements KoinComponent {

    public static final Logger3 LOG = new Logger3(KeepAliveScheduler.class);
    public boolean scheduled;
    public final Context context;
    /**
     * Lazy PpsStore lookup, resolved on the first schedule() call.
     */
    public final Object wakeLazy;
    public final Object sdkLazy;
    public final Object alarmLazy;
    public final Intent wakeIntent;
    public PendingIntent pendingIntent;

    public KeepAliveScheduler(Context context) {
        this.context = context;
        Function0 ppsStoreInitializer = new Function0() {
            @Override
            public final Object invoke() {
                KeepAliveScheduler scheduler = KeepAliveScheduler.this;
                // Uses this object's scope when it is a KoinScopeComponent, otherwise the global
                // root scope; the other two initializers choose the same way.
                return ((Object) scheduler instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) scheduler).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
            }
        };
        // SYNCHRONIZED makes each lazy run its initializer at most once, even when threads race on
        // first access.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.wakeLazy = LazyKt.lazy(mode, ppsStoreInitializer);
        this.sdkLazy = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                KeepAliveScheduler scheduler = KeepAliveScheduler.this;
                return ((Object) scheduler instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) scheduler).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null);
            }
        });
        this.alarmLazy = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                KeepAliveScheduler scheduler = KeepAliveScheduler.this;
                return ((Object) scheduler instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) scheduler).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AlarmManager.class), null, null);
            }
        });
        // Built once and reused; schedule() sets its extras and then rebuilds the PendingIntent
        // from it.
        this.wakeIntent = new Intent(context, AppService.class).setAction("com.cysadex.cp.DTAC_16383.im.WAKE");
        this.pendingIntent = PendingIntent.getService(context, 0, this.wakeIntent, 201326592);
    }

    /**
     * The register timeout is in seconds, and two offsets are derived from it. The logged time and
     * the ScheduledFor extra lie timeout × 1000 ms ahead, but the alarm fires after timeout × 500
     * ms. With the 600-second default, ScheduledFor is 600000 ms from now and the alarm goes off
     * 300000 ms from now.
     */
    public final void schedule() {
        PPSData pPSData = ((PpsStore) ((Lazy) this.wakeLazy).getValue()).getPpsData();
        int registerTimeout;
        if (pPSData != null) {
            registerTimeout = pPSData.getRegisterTimeout();
        } else {
            registerTimeout = 600;
        }
        Object[] array = new Object[3];
        Object sdkLazy = this.sdkLazy;
        ((AppLog) ((Lazy) sdkLazy).getValue()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        // registerTimeout * 1000 is int arithmetic, widened only when added, so it holds only for
        // timeouts up to 2147483 seconds.
        long scheduledFor = registerTimeout * 1000 + currentTimeMillis;
        Formatter formatter = new Formatter();
        array[0] = scheduledFor;
        array[1] = scheduledFor;
        array[2] = scheduledFor;
        // Each of the three conversions consumes one copy of the same instant, giving date, time
        // and milliseconds in the default time zone.
        String time = formatter.format("%tF %tT.%tL", array).toString();
        formatter.close();
        LOG.log(4, "Schedule IM Keep Alive in: " + registerTimeout + "s at: " + time);
        Intent wakeIntent = this.wakeIntent;
        wakeIntent.putExtra("ScheduledAt", currentTimeMillis);
        wakeIntent.putExtra("ScheduledFor", scheduledFor);
        this.pendingIntent = PendingIntent.getService(this.context, 0, wakeIntent, 201326592);
        AppLog appLog = (AppLog) ((Lazy) sdkLazy).getValue();
        AlarmManager alarmManager = (AlarmManager) ((Lazy) this.alarmLazy).getValue();
        PendingIntent pendingIntent = this.pendingIntent;
        appLog.getClass();
        // Computed on the elapsedRealtime clock, which does not move with wall-clock changes; 500L
        // keeps the product in long arithmetic.
        long triggerAt = SystemClock.elapsedRealtime() + registerTimeout * 500L;
        if (pendingIntent != null) {
            alarmManager.setAndAllowWhileIdle(2, triggerAt, pendingIntent);
            return;
        }
        // Without a PendingIntent no alarm is set, and a message is logged at level 5 instead.
        AppLog.LOG.log(5, "Requested operation is null");
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
