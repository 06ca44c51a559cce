/*
 * Factory interface for building an AbstractTypeBase from annotations, a property name and two
 * types, plus a shared implementation that rejects every call.
 */
package max;

public interface RequestFactory2 {
    
    AbstractTypeBase create(Annotations annotations, String propertyName, AnnotatedType containingType, AnnotatedType propertyType);
    
    public final class Unsupported implements RequestFactory2 {
        
        public static final Unsupported INSTANCE = new Unsupported();
        
        @Override
        public final AbstractTypeBase create(Annotations annotations, String str, AnnotatedType containingType, AnnotatedType propertyType) {
            // Always throws, so this instance fits only where create is never expected to be
            // reached.
            throw new IllegalArgumentException("This method should not be used.");
        }
    }
    
}
