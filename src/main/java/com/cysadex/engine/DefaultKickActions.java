/*
 * Turns kick requests into work requests on MailboxManager, each identified by a single-bit flag,
 * and answers whether the user is in Do Not Disturb. kick and kickAll first store key.clientChange
 * as true in the call settings, and kickWithFlags sends its flags directly. kickWithCallback
 * queues a SettingsState carrying the change and its listener.
 */
package com.cysadex.engine;

import max.ActivityBoundException;
import max.CallMode;
import max.CallSettingsStore;
import max.CosManager;
import max.DndMode;
import max.KoinComponent;
import max.Logger3;
import max.SettingsState;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class DefaultKickActions implements KickActions, KoinComponent {
    public static final Logger3 log = new Logger3(DefaultKickActions.class);
    public final MailboxManager session;
    public final CallSettingsStore settings;

    @Override
    public final boolean isDnd() {
        try {
            // With the CosManager secure flag set, DND comes from the primary worker's subscriber
            // service indication. Otherwise it comes from the stored profile, where a missing
            // value counts as DEFAULT and so is not DND.
            if (((CosManager) (GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).isSecureFlagSet()) {
                return this.session.getWorkRequestManager().primaryWorker.serviceIndications.subscriberDoNotDisturb.enabled;
            }

            CallSettingsStore store = this.settings;
            synchronized (store) {
                String profile = store.storage.getString("key.profile");
                // An unrecognised stored name makes valueOf throw IllegalArgumentException, which
                // is not an ActivityBoundException and so propagates.
                return (profile == null ? CallMode.DEFAULT : CallMode.valueOf(profile)) == CallMode.DND;
            }
        } catch (Exception e) {
            // Only ActivityBoundException is turned into false; every other exception is rethrown.
            if (!(e instanceof ActivityBoundException)) {
                throw e;
            }
            log.log(5, "Error checking account for DND state: " + e);
            return false;
        }
    }

    @Override
    public final void kick() {
        applyKickFlag(64L);
    }

    @Override
    public final void kickWithCallback(DndMode owner, Boolean enabled, String value, SessionCallbacks.StateListener callback) {
        log.getClass();
        SettingsState state = new SettingsState();
        state.owner = owner;
        state.enabled = enabled;
        state.value = value;
        state.setKickCallback(callback);

        this.session.requestWork(1048576L, state);
    }

    @Override
    public final void kickAll() {
        applyKickFlag(17179869184L);
    }

    @Override
    public final void kickWithFlags(long flags) {
        log.getClass();
        MailboxManager.sendWorkRequest(session, flags);
    }

    public final void applyKickFlag(long flags) {
        log.getClass();

        CallSettingsStore store = this.settings;
        synchronized (store) {
            // Written under the store's monitor before the work request is sent, so the flag is
            // already stored when the request is issued.
            store.storage.putBoolean("key.clientChange", true);
        }

        MailboxManager.sendWorkRequest(this.session, flags);
    }

    public DefaultKickActions(MailboxManager session, CallSettingsStore settings) {
        this.session = session;
        this.settings = settings;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
