/*
 * Wraps an AnnotatedType with a fixed attribute map; replaceDelegate rewraps a new type with the
 * same map, so the attributes survive delegate swaps.
 */
package max;

public final class ContextBinding extends DelegatingWrapper2 {
  public final ImmutableKeyedArrayMap settings;
  
  public ContextBinding(AnnotatedType annotatedType, ImmutableKeyedArrayMap settings) {
    super(annotatedType);
    this.settings = settings;
  }
  
  @Override
  public final ImmutableKeyedArrayMap getAttributes() {
    return this.settings;
  }
  
  @Override
  public final DelegatingWrapper replaceDelegate(AnnotatedType annotatedType) {
    return new ContextBinding(annotatedType, this.settings);
  }
}
