/*
 * Sets up a BYOD registration request and gives it two dependency holders, one for BrandConfig and
 * one for ContactFieldDecoder. Each holder is built by CommonUtils.createChannelStrategy in
 * SYNCHRONIZED mode. Its producer takes the type from this object's Koin scope when it has one,
 * else from the global root scope.
 */
package max;

import com.cysadex.engine.LazyScopedRequest;
import com.cysadex.engine.MailboxSyncThread;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * Work item for BYOD registration, with lazily resolved dependencies.
 */
public final class ByodRegisterWorkItem extends LazyScopedRequest {
    public final Object context$delegate;
    public final Object settings$delegate;

    public ByodRegisterWorkItem(MailboxSyncThread context) {
        // Passes the context, the name "ByodRegisterWorkItem" and the flag value 0x800000000L to
        // LazyScopedRequest.
        super(context, "ByodRegisterWorkItem", 0x800000000L);
        // Resolves a BrandConfig on demand. It comes from this item's scope if it is a KoinScopeComponent,
        // otherwise from the global root scope.
        this.context$delegate = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                if ((Object) ByodRegisterWorkItem.this instanceof KoinScopeComponent)
                    return ((KoinScopeComponent) (Object) ByodRegisterWorkItem.this).getScope().get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                else
                    return ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
            }
        });

        // Same lookup as the BrandConfig holder, but for ContactFieldDecoder. Despite its name,
        // settings$delegate holds a ContactFieldDecoder.
        this.settings$delegate = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                if ((Object) ByodRegisterWorkItem.this instanceof KoinScopeComponent)
                    return ((KoinScopeComponent) (Object) ByodRegisterWorkItem.this).getScope().get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
                else
                    return ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
            }
        });
    }
}
