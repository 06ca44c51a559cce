/*
 * Boxes any value, including a FailedValue or ClosedValue marker, with equality and hashing that
 * delegate to the boxed value; toString shows closed values directly and everything else as
 * Value(...).
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class WrappedValue<T> {
    /**
     * Shared failure marker; once wrapped it prints as Value(Failed), since only a ClosedValue is
     * printed unwrapped.
     */
    public static final FailedValue FAILED = new FailedValue();
    public final Object value;

    public WrappedValue(Object value) {
        this.value = value;
    }

    public static class FailedValue {
        @Override
        public String toString() {
            return "Failed";
        }
    }

    @Override
    public boolean equals(Object other){
        if (other instanceof WrappedValue) {
            return Intrinsics.areEqual(this.value, ((WrappedValue) other).value);
        }
        return false;
    }

    @Override
    public int hashCode(){
        Object value = this.value;
        // A null value hashes to 0, consistent with equals treating two boxes holding null as
        // equal.
        if (value == null){
            return 0;
        }
        else {
            return value.hashCode();
        }
    }

    @Override
    public String toString(){
        Object value = this.value;
        if (value instanceof ClosedValue){
            return ((ClosedValue)value).toString();
        }
        else {
            return "Value(" + value + ')';
        }
    }

    /**
     * Failure marker that also keeps an optional cause; two instances are equal when their causes
     * are equal, including when both are null.
     */
    public static final class ClosedValue extends FailedValue {

        public final Throwable cause;

        @Override
        public boolean equals(Object other) {
            if (other instanceof ClosedValue) {
                return Intrinsics.areEqual(this.cause, ((ClosedValue) other).cause);
            }
            return false;
        }

        @Override
        public int hashCode() {
            Throwable cause = this.cause;
            return cause != null ? cause.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Closed(" + this.cause + ")";
        }

        public ClosedValue(Throwable cause) {
            this.cause = cause;
        }
    }
}
