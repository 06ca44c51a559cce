/*
 * Koin-backed singleton that maps an OpenIdProvider to a LoginHandler. Only ordinal 0 is handled:
 * it returns the MsalAuthManager from Koin, and every other ordinal throws AppRuntimeException2.
 */
package max;

import org.koin.core.Koin;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinScopeComponent;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

public final class ScopeResolver implements KoinComponent {
	public static final ScopeResolver instance = new ScopeResolver();

	public final LoginHandler resolveScope(OpenIdProvider scopeType) {
		switch (scopeType.ordinal()) {
			case 0:
				Scope scope = (Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
					: (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
				// Resolves without a qualifier or parameters. Koin fails here if no
				// MsalAuthManager definition is registered.
				return (LoginHandler) scope.get(Reflection.getOrCreateKotlinClass(MsalAuthManager.class), null, null);
			default:
				throw new AppRuntimeException2();
		}
	}
	
	@Override
	public final Koin getKoin() {
		// GlobalContext.get throws IllegalStateException if Koin has not been started.
		return GlobalContext.INSTANCE.get();
	}
}
