package max;

import com.cysadex.im.IMProcessor;

public final class ProviderFactory implements ib1 {
  public final int arity;
  public final IMProcessor owner;

  /**
   * The arity picks the dependency: 0 gives NetworkRepository, 1 gives OpenIdProviderSettings, and
   * any other value gives ImAccount. Each invoke resolves again from the owner's scope or the
   * global one.
   */
  public ProviderFactory(IMProcessor owner, int arity) {
    this.arity = arity;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (this.arity) {
      case 0: {
        IMProcessor owner = this.owner;
        return ((Object) owner instanceof o62 ? ((o62) (Object) owner).getScope() : (uv3) l62.a.a().a.b)
            .b(em3.a.b(NetworkRepository.class), null, null);
      }
      case 1: {
        IMProcessor owner = this.owner;
        return ((Object) owner instanceof o62 ? ((o62) (Object) owner).getScope() : (uv3) l62.a.a().a.b)
            .b(em3.a.b(OpenIdProviderSettings.class), null, null);
      }
      default: {
        IMProcessor owner = this.owner;
        return ((Object) owner instanceof o62 ? ((o62) (Object) owner).getScope() : (uv3) l62.a.a().a.b)
            .b(em3.a.b(ImAccount.class), null, null);
      }
    }
  }
}
