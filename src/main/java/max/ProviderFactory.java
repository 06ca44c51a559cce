/*
 * Resolves one Koin dependency for an IMProcessor, chosen by arity: 0 gives NetworkRepository, 1
 * gives OpenIdProviderSettings, and any other value gives ImAccount. The lookup uses the owner's
 * scope when it is a KoinScopeComponent, and the global root scope otherwise. Each invoke does a
 * new lookup rather than keeping a result.
 */
package max;

import com.cysadex.im.IMProcessor;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
  public final int arity;
  public final IMProcessor owner;

  public ProviderFactory(IMProcessor owner, int arity) {
    this.arity = arity;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (this.arity) {
      case 0: {
        IMProcessor owner = this.owner;
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null);
      }
      case 1: {
        IMProcessor owner = this.owner;
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(OpenIdProviderSettings.class), null, null);
      }
      default: {
        IMProcessor owner = this.owner;
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(ImAccount.class), null, null);
      }
    }
  }
}
