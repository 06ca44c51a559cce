/*
 * Background work that does nothing when run, returning 0 from doWork, while holding a PpsStore
 * looked up through Koin, from this object's own scope when it has one and otherwise from the
 * global root scope. BaseEntity errors are ignored; others go to BackgroundWork's handling.
 */
package com.cysadex.engine;

import max.BackgroundWork;
import max.BaseEntity;
import max.CommonUtils;
import max.KoinComponent;
import max.PpsStore;
import max.Producer;
import max.VVMException;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public abstract class LazyScopedRequest extends BackgroundWork {
    public final Object lazyTransport;

    public LazyScopedRequest(MailboxSyncThread session, String dname, long head) {
        super(session, dname, head, 0L);
        Producer producer;
        producer = new Producer() {
            @Override
            public final Object invoke() {
                LazyScopedRequest self = LazyScopedRequest.this;
                return (self instanceof KoinScopeComponent ? ((KoinScopeComponent) self).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
            }
        };
        // The producer is not called here; it is passed to createChannelStrategy with SYNCHRONIZED
        // thread-safety mode, and lazyTransport holds the returned object.
        this.lazyTransport = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, producer);
    }

    @Override
    public final long doWork() {
        return 0L;
    }

    @Override
    public final void handleError(VVMException error) {
        if (!(error instanceof BaseEntity)) {
            super.handleError(error);
            throw null;
        }
    }
}
