/*
 * Supplies Retrofit converters for raw request and response bodies. requestBodyConverter passes
 * RequestBodyBase values through unchanged. responseBodyConverter picks a converter by the
 * declared return type: one that keeps the live body, one that buffers it fully, or one that
 * closes it and yields null or Unit. Any other type gets null. Each converter is a stateless
 * singleton.
 */
package max;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import kotlin.Unit;
import okio.Buffer;
import retrofit2.Retrofit;

public final class ResponseBodyConverterFactory extends Construct.ConverterFactory {
    @Override
    public final Construct requestBodyConverter(Type type, Annotation[] annotationArr) {
        // Only RequestBodyBase request types are handled, and they pass through unchanged. Returning
        // null lets Retrofit try the next factory.
        if (!RequestBodyBase.class.isAssignableFrom(RetrofitUtils.getRawType(type))) {
            return null;
        }
        return ResponseIdentityConverter.INSTANCE;
    }

    @Override
    public final Construct<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            Construct converter;
            // With @Streaming the live body is handed over unread and the caller must close it;
            // otherwise the whole body is read into memory up front.
            if (RetrofitUtils.isAnnotationPresent(annotations, Streaming.class)) {
                converter = ResponseBodyIdentityConverter.INSTANCE;
            } else {
                converter = BodyReaderConverter.INSTANCE;
            }
            return converter;
        } else if (type == Void.class) {
            return NullBodyConverter.INSTANCE;
        } else {
            // Unit is matched only while RetrofitUtils.hasKotlinUnit is true; otherwise Unit falls
            // through to null like any unhandled type.
            if (RetrofitUtils.hasKotlinUnit && type == Unit.class) {
                return UnitBodyConverter.INSTANCE;
            }
            return null;
        }
    }

    public static final class ToStringConverter implements Construct<Object, String> {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public final String convert(Object value) {
            // A null value throws NullPointerException here.
            return value.toString();
        }
    }

    public static final class BodyReaderConverter implements Construct<ResponseBody, ResponseBody> {
        public static final BodyReaderConverter INSTANCE = new BodyReaderConverter();

        @Override
        public final ResponseBody convert(ResponseBody value) {
            try {
                // All bytes are copied into a memory buffer, and the copy keeps the original
                // content type and length; the finally block closes the original body whether or
                // not reading throws.
                Buffer buffer = new Buffer();
                value.source().readAll(buffer);
                return new BufferedResponseBody(value.getContentType(), value.getContentLength(), buffer);
            } finally {
                value.close();
            }
        }
    }

    public static final class ResponseBodyIdentityConverter implements Construct<ResponseBody, ResponseBody> {
        public static final ResponseBodyIdentityConverter INSTANCE = new ResponseBodyIdentityConverter();

        @Override
        public final ResponseBody convert(ResponseBody value) {
            // Returns the same body, so the caller owns it and must close it.
            ResponseBody value2 = value;
            return value2;
        }
    }

    public static final class ResponseIdentityConverter implements Construct<RequestBodyBase, RequestBodyBase> {
        public static final ResponseIdentityConverter INSTANCE = new ResponseIdentityConverter();

        @Override
        public final RequestBodyBase convert(RequestBodyBase value) {
            RequestBodyBase value2 = value;
            return value2;
        }
    }

    public static final class UnitBodyConverter implements Construct<ResponseBody, Unit> {
        public static final UnitBodyConverter INSTANCE = new UnitBodyConverter();

        @Override
        public final Unit convert(ResponseBody value) {
            // The body is closed unread so its resources are released even though its content is
            // discarded.
            value.close();
            return Unit.INSTANCE;
        }
    }

    public static final class NullBodyConverter implements Construct<ResponseBody, Void> {
        public static final NullBodyConverter INSTANCE = new NullBodyConverter();

        @Override
        public final Void convert(ResponseBody value) {
            // Closes the body and yields null, which is the only value a Void return can hold.
            value.close();
            return null;
        }
    }
}
