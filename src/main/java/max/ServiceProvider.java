/*
 * Resolves one of three dependencies from Koin on each invoke, chosen by kind: 0 gives the
 * ImFrontend, 1 gives the MailboxStore, and any other value gives the ContactFieldDecoder. Each
 * call looks up the scope again, using the IMProcessor's own scope if it is a KoinScopeComponent
 * and the global root scope otherwise.
 */
package max;

import com.cysadex.engine.MailboxStore;
import com.cysadex.im.IMProcessor;
import com.cysadex.im.frontend.ImFrontend;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class ServiceProvider implements Producer {
    public final int kind;
    public final IMProcessor host;

    public ServiceProvider(IMProcessor iMProcessor, int kind) {
        this.kind = kind;
        this.host = iMProcessor;
    }

    @Override // max.Producer
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                IMProcessor host = this.host;
                // A null qualifier and null parameters ask Koin for the default binding of the
                // class; if none is defined, Koin throws instead of returning null.
                return ((Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
            }
            case 1: {
                IMProcessor host = this.host;
                return ((Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null);
            }
            // Any kind other than 0 or 1, negatives included, ends up here.
            default: {
                IMProcessor host = this.host;
                return ((Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
            }
        }
    }
}
