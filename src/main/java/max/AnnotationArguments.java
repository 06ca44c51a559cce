/*
 * Exposes one annotation's value arguments as a map from argument name to value holder. The map
 * comes from a lazy value that the constructor builds with the resolver context's storage manager.
 */
package max;

import java.util.Map;
import kotlin.jvm.internal.Reflection;

public final class AnnotationArguments  extends DeclaredTypedProperty
{

    public final LazyValue2 allValueArguments;
    public static final ValueProvider<Object>[] properties = new ValueProvider[]{Reflection.INSTANCE.property1(new ReflectiveProperty(AnnotationArguments.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0))};

    public AnnotationArguments(ClassKey annotationDescriptor, ResolverContext attributeComponent) {
        super(attributeComponent, annotationDescriptor, AnnotationNames.FQ_NAMES.target);
        // The context's components field is cast to ResolverComponents here, so a context carrying
        // another type fails construction with a ClassCastException.
        allValueArguments =  ((ResolverComponents)attributeComponent.components).storageManager.createLazyValue(new LazyResolver2(this, 5));
        }

    @Override
    public final Map<Name, ValueHolder<Object>> getAllValueArguments() {
        ValueProvider<Object> getter = properties[0];
        return (Map)allValueArguments.invoke();
    }

    
}
