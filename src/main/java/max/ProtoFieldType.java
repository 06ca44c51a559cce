/*
 * Kinds of field value with their defaults: numeric zeros, false, empty string, empty ByteString,
 * and null for ENUM and MESSAGE.
 */
package max;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;

public enum ProtoFieldType {
    INT(Integer.valueOf(0)),
    LONG(Long.valueOf(0)),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.valueOf(false)),
    STRING(""),
    BYTE_STRING(ByteString.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    private ProtoFieldType(Object obj) {
        this.defaultValue = obj;
    }
}
