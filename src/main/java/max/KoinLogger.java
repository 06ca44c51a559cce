/*
 * Writes Smack XMPP debugger output to a FileLogWriter obtained from Koin's global context. The
 * writer comes from an initializer handed to CommonUtils.createChannelStrategy with
 * LazyThreadSafetyMode.SYNCHRONIZED. Each log call writes the string to the value read from that
 * holder.
 */
package max;

import org.jivesoftware.smackx.debugger.xmpp.XmppDebugger;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinScopeComponent;
import kotlin.jvm.internal.Reflection;

public final class KoinLogger implements XmppDebugger.Logger, KoinComponent {
    public final Object fileLogWriter;

    public KoinLogger() {
        // SetupAction(3) is captured by the initializer and passed as the parameters of the
        // FileLogWriter lookup.
        SetupAction parameters = new SetupAction(3);
        Producer initializer = new Producer() {
            @Override
            public final Object invoke() {
                KoinLogger logger = KoinLogger.this;
                boolean scoped = (Object) logger instanceof KoinScopeComponent;
                SetupAction params = parameters;
                // Resolve the writer from the component's own scope, or from the global root scope.
                return (scoped ? ((KoinScopeComponent) (Object) logger).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(FileLogWriter.class), null, params);
            }
        };
        fileLogWriter = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
    }

    @Override
    public final Koin getKoin() {
        // Returns the global Koin instance, the same context whose root scope the initializer uses
        // when the logger has no scope of its own.
        return GlobalContext.INSTANCE.get();
    }

    @Override // org.jivesoftware.smackx.debugger.xmpp.XmppDebugger.Logger
    public final void log(String str) {
        ((FileLogWriter) ((ValueHolder2) this.fileLogWriter).getValue()).write(str);
    }
}
