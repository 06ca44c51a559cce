/*
 * Holds one value that means either success or a Failure wrapping a Throwable, told apart only by
 * whether the value is a Failure instance. Equality, hashing and printing all delegate to that
 * stored value, so two results are equal exactly when their values are.
 */
package max;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Result2<T> implements Serializable {

    public final Object value;

    public Result2(Object value) {
        this.value = value;
    }

    /**
     * Static, so it works on the raw stored value. It returns the wrapped exception for a Failure
     * and null for anything else, including a null success value.
     */
    public static final Throwable exceptionOrNull_impl(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Result2) {
            return Intrinsics.areEqual(this.value, ((Result2) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // A null success value hashes to 0, which agrees with equals treating two null values as
        // equal.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof Failure) {
            return ((Failure) obj).toString();
        }
        return "Success(" + obj + ")";
    }

    public static final class Failure implements Serializable {

        public final Throwable exception;

        public Failure(Throwable th) {
            this.exception = th;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof Failure) || !Intrinsics.areEqual(this.exception, ((Failure) obj).exception)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            return "Failure(" + this.exception + ")";
        }
    }
}
