/*
 * Wraps a reflected Java type that names a class or a type variable. It exposes the classifier,
 * the text form, a raw-type check and the converted type arguments. The constructor picks the
 * classifier once, and y converts each argument by its reflection kind, recursing into this class
 * for plain and parameterized types. It never carries annotations.
 */
package max;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class ReflectJavaClassifierType extends Snapshot implements ClassifierTypeSpec {
    public final Type a;
    public final AnnotationBase b;

    public ReflectJavaClassifierType(Type javaType) {
        this.a = javaType;
        AnnotationBase classifierType;
        // A ParameterizedType is reduced to its raw class, so List<String> gets the same
        // classifier as List. Wildcards and generic arrays reach the exception.
        if (javaType instanceof Class<?>) {
            classifierType = new JavaClassImpl((Class<?>)javaType);
        } else if (javaType instanceof TypeVariable) {
            classifierType = new TypeParameterImpl((TypeVariable<?>)javaType);
        } else {
            if (!(javaType instanceof ParameterizedType)) {
                throw new IllegalStateException("Not a classifier type (" + String.valueOf(javaType.getClass()) + "): " + javaType);
            }

            classifierType = new JavaClassImpl((Class<?>)((ParameterizedType)javaType).getRawType());
        }

        this.b = classifierType;
    }

    @Override
    public final Type H() {
        return a;
    }

    @Override
    public final AnnotationImpl c(QualifiedName fqName) {
        return null;
    }

    @Override
    public final Collection<AnnotationImpl> getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final NotificationSource i() {
        return (NotificationSource)b;
    }

    @Override
    public final String n() {
        return a.toString();
    }

    @Override
    public final boolean u() {
        Type javaType = this.a;
        // True only for a bare Class that declares type parameters. For List.class there is 1
        // parameter, so the inner value is 0 and the result is true; for String.class there are 0,
        // so the inner value is 1 and the result is false. Parameterized types always give false.
        return javaType instanceof Class<?> && (((Class<?>)javaType).getTypeParameters().length == 0 ? 1 : 0) == 0;
    }

    @Override
    public final String v() {
        // Always throws, naming the wrapped type.
        throw new UnsupportedOperationException("Type not found: " + a);
    }

    @Override
    public final ArrayList y() {
        Iterable iterable = TypeArgumentsUtil.argumentsOf(a);
        // Sized from the argument count when it is known, otherwise 10.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Type type : (Iterable<Type>)iterable) {
            boolean z = type instanceof Class;
            Class clazz;
            Snapshot snapshot;
            // Primitives are checked first, then generic arrays and array classes, then wildcards.
            // Anything else becomes a nested classifier, whose constructor throws for unsupported
            // kinds.
            if (z && (clazz = (Class) type).isPrimitive()) {
                snapshot = new PrimitiveTypeImpl(clazz);
            } else {
                snapshot = !(type instanceof GenericArrayType) && (!z || !((Class) type).isArray()) ? type instanceof WildcardType ?
                        new WildcardTypeImpl2((WildcardType)type) : new ReflectJavaClassifierType(type) : new ArrayTypeAdapter(type);
            }
            list.add(snapshot);
        }
        return list;
    }
}
