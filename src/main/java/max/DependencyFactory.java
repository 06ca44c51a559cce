/*
 * Acts as a two-argument function whose behaviour is picked by a type code: 0 is a Koin factory
 * that assembles a PasswordResetRequester from the calling scope, and any other code is a boolean
 * test over coroutine context elements.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class DependencyFactory implements Function2 {
    public final int type;

    public DependencyFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = false;
        switch (this.type) {
            case 0:
                Scope scope2 = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                Object companion = PasswordResetRequester.Companion;
                // Each dependency is resolved from the calling scope with no qualifier and no
                // parameters; the HTTP client itself comes from the standard factory called with
                // true and two nulls.
                HttpClients.Factory.Standard clientFactory = (HttpClients.Factory.Standard) scope2.get(Reflection.getOrCreateKotlinClass(HttpClients.Factory.Standard.class), null, null);
                Logger3 clientLog = HttpClientFactory.LOG;
                HttpClient client = clientFactory.clientFactory.create(true, null, null);
                BrandConfig brandConfig = (BrandConfig) scope2.get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                DeviceIdentity deviceIdentity = (DeviceIdentity) scope2.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null);
                AppScope appScope = (AppScope) scope2.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
                return new PasswordResetRequester(client, brandConfig, deviceIdentity, appScope);
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // The flag is sticky, so applied in turn across a context's elements it reports
                // whether any is a CopyableThreadContextElement: (false, Job) gives false, (false,
                // copyable) gives true, and (true, Job) stays true.
                if (booleanValue || (element instanceof CopyableThreadContextElement)) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
