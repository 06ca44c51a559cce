/*
 * Creates call sessions that refer back to this provider and reports the active call count from
 * the call manager's pjsua layer.
 */
package max;

import android.content.Context;

public final class CallSessionProvider implements Resolver3Wu {
    public final ElcSettings callSettings;
    public final Context context;
    public final ImProvider callManager;

    public CallSessionProvider(Context context, ImProvider callManager, ElcSettings callSettings) {
        this.context = context;
        this.callManager = callManager;
        this.callSettings = callSettings;
    }

    @Override
    public final int getActiveCallCount() {
        return this.callManager.getPjsua().activeCallCount();
    }

    @Override
    public final CallInterfaceImpl createSession(int i) {
        // A negative index yields null; any other index gets a new, uncached session.
        if (i >= 0) {
            return new CallInterfaceImpl(this, i);
        }
        return null;
    }
}
