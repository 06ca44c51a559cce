/*
 * Producer whose invoke returns the SharedOwner held by SharedOwner.LAZY_INSTANCE.
 */
package max;

public final class LazyOwnerProvider implements Producer {
  public static final LazyOwnerProvider INSTANCE = new LazyOwnerProvider();

  @Override
  public final Object invoke() {
    OwnerRegistry registry = OwnerRegistry.INSTANCE;
    return (SharedOwner) SharedOwner.LAZY_INSTANCE.getValue();
  }
}
