/*
 * Engine request whose BCM refresh only writes a log entry, and whose flag filtering depends on
 * the secure flag reported by CosManager.
 */
package max;

import com.cysadex.engine.MailboxSyncThread;

import java.util.List;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class BcmDataLoader extends EngineRequest {
    @Override
    public final void refreshBcmData() {
        log.log(4, "Get BCM data");
    }

    @Override
    public final long withoutFlags(long flags) {
        // CosManager is fetched from this object's Koin scope if it has one, else from the global
        // root scope. With the secure flag clear, the flagMask bits are cleared here and the
        // parent's handling is skipped.
        if (!((CosManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).isSecureFlagSet()) {
            return flags & ~flagMask;
        }
        return super.withoutFlags(flags);
    }

    public BcmDataLoader(MailboxSyncThread mailboxSyncThread, String name, long flags, List list) {
        super(mailboxSyncThread, name, flags, list);
    }
}
