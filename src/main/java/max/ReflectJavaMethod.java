/*
 * Adapts a java.lang.reflect.Method to the reflection model. The adapter exposes the raw member,
 * its value parameters, its type parameters and its return type, each wrapped in the matching
 * model type.
 */
package max;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public final class ReflectJavaMethod extends ReflectJavaMember implements ClassSymbol {

    public final Method method;


    public ReflectJavaMethod(final Method method) {
        this.method = method;
    }

    /** Returns true iff the method has an annotation default value. */
    @Override
    public boolean isInterface() {
        Object defaultValue = this.method.getDefaultValue();
        AnnotationArgument argument = null;
        if (defaultValue != null) {
            Class valueClass = defaultValue.getClass();
            List knownTypes = ReflectClassUtil.KNOWN_TYPES;
            // Checks run in this order: enum, annotation, object array, Class, then literal. A
            // default of 5 or an int[] (which is not an Object[]) therefore becomes a
            // LiteralArgument.
            argument = Enum.class.isAssignableFrom(valueClass) ? new EnumArgument(null, (Enum) defaultValue)
                    : defaultValue instanceof Annotation ? new AnnotationValueArgument(null, (Annotation) defaultValue)
                    : defaultValue instanceof Object[] ? new ArrayArgument(null, (Object[]) defaultValue)
                    : defaultValue instanceof Class ? new ClassArgument(null, (Class) defaultValue) : new LiteralArgument(null, defaultValue);
        }
        // Every non-null default produces an argument, so this is true exactly when
        // getDefaultValue is non-null.
        return argument != null;
    }

    @Override
    public Member getMember() {
        return this.method;
    }

    @Override
    public List<TypedProperty> getMembers() {
        Method member = this.method;
        Type[] genericParameterTypes = member.getGenericParameterTypes();
        Annotation[][] parameterAnnotations = member.getParameterAnnotations();
        // Generic parameter types and their annotations are passed side by side with the varargs
        // flag, so the shared helper can pair them by position and mark the last parameter as
        // varargs.
        return this.createValueParameters(genericParameterTypes, parameterAnnotations, this.method.isVarArgs());
    }

    @Override
    public ArrayList getTypeParameters() {
        TypeVariable<Method>[] typeParameters = this.method.getTypeParameters();
        // Sized to the declared count, with one TypeVariableImpl per variable in declaration
        // order; a non-generic method gives an empty list.
        ArrayList arrayList = new ArrayList(typeParameters.length);
        for (TypeVariable<Method> typeVariable : typeParameters) {
            arrayList.add(new TypeVariableImpl(typeVariable));
        }
        return arrayList;
    }

    @Override
    public Snapshot getSuperType() {
        Type genericReturnType = this.method.getGenericReturnType();
        // Maps the generic return type: a primitive Class (void included) gives PrimitiveTypeImpl,
        // and String[] or T[] give ArrayTypeAdapter. A wildcard gives WildcardTypeImpl2, and
        // anything else, such as List<String>, gives ReflectJavaClassifierType.
        return (genericReturnType instanceof Class && ((Class) genericReturnType).isPrimitive()) ? new PrimitiveTypeImpl((Class) genericReturnType)
                : ((genericReturnType instanceof GenericArrayType) || ((genericReturnType instanceof Class) && ((Class) genericReturnType).isArray()) ? new ArrayTypeAdapter(genericReturnType)
                : ((genericReturnType instanceof WildcardType) ? new WildcardTypeImpl2((WildcardType) genericReturnType) : new ReflectJavaClassifierType(genericReturnType)));
    }
}
