/*
 * Stores the times of startup-related events in a named preferences store and passes them to the
 * FeatureTracker. populateTimes reads three stored times into the tracker and picks the most
 * recent event as pending. It also queues every enabled feature flag that has an event name. A
 * missing time is stored as the sentinel -1.
 */
package max;

import java.util.Collection;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;

public final class LatestEventTimeRepository extends BaseSettingsController {
    /**
     * Also serves as the preferences file name returned below.
     */
    public final String tag = "LatestEventTimeRepository";

    @Override
    public final String getPreferencesName() {
        return this.tag;
    }

    @Override
    public final void clear() {
        // Every key except FOREGROUND_SESSION_STARTED is gathered into a list first and then
        // removed, so clearing keeps that one entry.
        Iterable keys = getPreferences().getAll().keySet();
        ArrayList arrayList = new ArrayList();
        for (Object obj : keys) {
            String key = (String) obj;
            if (!Intrinsics.areEqual(key, "FOREGROUND_SESSION_STARTED")) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            removeKey((String) it.next(), false);
        }
    }

    public final Long getTime(String eventKey) {
        // -1 means "not recorded" and becomes null, so an actual stored -1 cannot be told apart
        // from an absent key.
        long c = getLong(eventKey, -1L);
        if (c != -1) {
            return Long.valueOf(c);
        }
        return null;
    }

    public final void populateTimes() {
        Object latest;
        Object best;
        Object self = this;
        boolean isScopeOwner = self instanceof KoinScopeComponent;
        // The tracker comes from this object's own Koin scope when it is a scope component, and
        // otherwise from the global root scope.
        final FeatureTracker featureTracker = (FeatureTracker) (isScopeOwner ? ((KoinScopeComponent) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FeatureTracker.class), null, null);
        Long coldStart = getTime("COLD_START_TIME");
        Long firstLogin = getTime("FIRST_LOGIN_TIME");
        Long reLogin = getTime("RE_LOGIN_TIME");
        // Cold start feeds firstTime, first login feeds lastTime and re-login feeds latestTime; a
        // missing time becomes -1.
        featureTracker.firstTime = coldStart != null ? coldStart.longValue() : -1L;
        featureTracker.lastTime = firstLogin != null ? firstLogin.longValue() : -1L;
        featureTracker.latestTime = reLogin != null ? reLogin.longValue() : -1L;
        Iterable events = CollectionsKt.listOf(new FeatureTracker.TimeAndTrigger[]{
                new FeatureTracker.TimeAndTrigger("Event - First login wait time", featureTracker.lastTime),
                new FeatureTracker.TimeAndTrigger("Event - Re-login start up complete", featureTracker.latestTime),
                new FeatureTracker.TimeAndTrigger("Event - Cold Start complete", featureTracker.firstTime)});
        ArrayList arrayList = new ArrayList();
        for (Object event : events) {
            Long time = ((FeatureTracker.TimeAndTrigger) event).time;
            // Events whose time is -1 (not recorded) are dropped before choosing the latest.
            if (time == null || time.longValue() != -1L) {
                arrayList.add(event);
            }
        }
        // Pick the event with the greatest time
        Iterator it = arrayList.iterator();
        if (!it.hasNext()) {
            latest = null;
        } else {
            Object next = it.next();
            if (!it.hasNext()) {
                best = next;
            } else {
                long longValue = ((FeatureTracker.TimeAndTrigger) next).time.longValue();
                do {
                    Object candidate = it.next();
                    long candidateTime = ((FeatureTracker.TimeAndTrigger) candidate).time.longValue();
                    // Strict comparison keeps the earlier listed event on a tie. For example, with
                    // first login missing, re-login at 250 and cold start at 100, the filtered
                    // list is re-login and cold start, and re-login wins.
                    if (longValue < candidateTime) {
                        next = candidate;
                        longValue = candidateTime;
                    }
                } while (it.hasNext());
                best = next;
            }
            latest = best;
        }
        featureTracker.pendingEvent = (FeatureTracker.TimeAndTrigger) latest;
        // With no recorded times, pendingEvent is null and pending is false.
        featureTracker.pending = latest != null;
        ArrayList activeFlags = new ArrayList();
        for (FeatureFlag2 featureFlag2 : FeatureFlag2.values()) {
            // Only flags that are enabled and also name an event are queued in the tracker.
            if (featureFlag2.isEnabled() && featureFlag2.eventName != null) {
                activeFlags.add(featureFlag2);
            }
        }
        featureTracker.pendingFeatures = CollectionsKt.toMutableList((Collection) activeFlags);
    }

    public final void setTime(String key, Long value) {
        // The value is unboxed, so it must not be null.
        putLong(key, value.longValue());
    }
}
