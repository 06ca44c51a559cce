/*
 * Supplies converters for String and the eight primitive types, in both primitive and boxed forms,
 * matched by exact Type identity. Response bodies get a separate converter for each type. Every
 * one of these types shares a single string converter. Any other type, including generic or
 * subclass types, gets null from both methods.
 */
package max;

import okhttp3.ResponseBody;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class PrimitiveConverterFactory extends Construct.ConverterFactory {
    @Override
    public final Construct<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RetrofitClient retrofit) {
        // The primitive and boxed forms share a converter, e.g. int and Integer both get
        // INTEGER_BODY.
        if (type == String.class) {
            return StringBodyHolder.STRING_BODY;
        }
        if (type == Boolean.class || type == boolean.class) {
            return DiagnosticUtils.BOOLEAN_BODY;
        }
        if (type == Byte.class || type == byte.class) {
            return CommonUtils.BYTE_BODY;
        }
        if (type == Character.class || type == char.class) {
            return SharedUtils.CHARACTER_BODY;
        }
        if (type == Double.class || type == double.class) {
            return DoubleBodyHolder.DOUBLE_BODY;
        }
        if (type == Float.class || type == float.class) {
            return FlowUtils.FLOAT_BODY;
        }
        if (type == Integer.class || type == int.class) {
            return IntegerBodyHolder.INTEGER_BODY;
        }
        if (type == Long.class || type == long.class) {
            return Queries.LONG_BODY;
        }
        if (type == Short.class || type == short.class) {
            return SharedHelpers.SHORT_BODY;
        }
        return null;
    }

    @Override // max.Construct.ConverterFactory
    public final Construct stringConverter(Type type, Annotation[] annotations) {
        // Boolean.TYPE is the same object as boolean.class, so this accepts exactly the types
        // handled by responseBodyConverter.
        if (type == String.class || type == Boolean.TYPE || type == Boolean.class || type == Byte.TYPE || type == Byte.class || type == Character.TYPE || type == Character.class || type == Double.TYPE || type == Double.class || type == Float.TYPE || type == Float.class || type == Integer.TYPE || type == Integer.class || type == Long.TYPE || type == Long.class || type == Short.TYPE || type == Short.class) {
            return StringRequestConverter.INSTANCE;
        }
        return null;
    }
}
