package io.sentry.android.core;

import max.Callback4;
import max.LifecycleHandle;
import max.LocationPermissions;
import max.Logger3;
import max.ResultCallback;
import max.d5;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.util.Supplier;

/**
 * What d and e hold depends on the interface used: permissions and callback, connection and
 * supplier, or handle and scope.
 */
public final class n implements io.sentry.k.c, Supplier, ResultCallback {
    public final Object e;
    public final Object d;

    @Override // max.ResultCallback
    public void a(Object obj) {
        LocationPermissions locationPermissions = (LocationPermissions) this.d;
        Callback4 callback4 = (Callback4) this.e;
        d5 activityResult = (d5) obj;
        Logger3 logger3 = LocationPermissions.logger;
        // Only -1 counts as settings enabled; any other value reports FALSE to callback4.
        if (activityResult.d == -1) {
            logger3.log(4, "Location settings enabled");
            // On the enabled path callback4 is never invoked. The state is set to 5 directly when
            // permission is already granted, and recomputed otherwise.
            if (locationPermissions.permissionHelper.isGranted()) {
                locationPermissions.preferences.setState(5);
                return;
            } else {
                locationPermissions.updateLocationState();
                return;
            }
        }
        logger3.log(4, "Location settings not enabled");
        callback4.invoke(Boolean.FALSE);
    }

    public n(Object obj, Object obj2) {
        this.d = obj;
        this.e = obj2;
    }

    @Override // org.jivesoftware.smack.util.Supplier
    public Object get() {
        return AbstractXMPPConnection.e((AbstractXMPPConnection) this.d, (Supplier) this.e);
    }

    @Override // io.sentry.k.c
    public void b(LifecycleHandle handle) {
        LifecycleHandle current = (LifecycleHandle) this.d;
        io.sentry.e scope = (io.sentry.e) this.e;
        // This is an identity check, so only the handle this n was built with clears the scope.
        if (handle == current) {
            scope.k();
        }
    }
}
