/*
 * Backs ErrorReportBuilder.mailboxLazy, whose FaxSettingsLoader supplies the combined CoS values
 * for settings.txt. invoke fetches FaxSettingsLoader from Koin, using the collector's scope if the
 * collector is a KoinScopeComponent and the root scope otherwise.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;
import kotlin.reflect.KClass;

public final class MailboxProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public MailboxProvider(ErrorReportBuilder.ReportCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object invoke() {
        ErrorReportBuilder.ReportCollector context = collector;
        Scope scope;
        if ((Object) context instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) context).getScope();
        } else {
            scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        }
        // The lookup key is the Kotlin class, and a missing binding makes Koin throw.
        KClass descriptor = Reflection.getOrCreateKotlinClass(FaxSettingsLoader.class);
        return scope.get(descriptor, null, null);
    }
}
