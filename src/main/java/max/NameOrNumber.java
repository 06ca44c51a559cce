/*
 * Serializable value that is either a Name or a Number, each holding one string. The base class
 * stores the same string in value, so code can read it without checking the subtype, while each
 * subtype keeps its own copy for equality and display.
 */
package max;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public abstract class NameOrNumber implements Serializable {
    public final String value;

    /**
     * Equality uses only the name string and the exact subtype, so a Name never equals a Number
     * with the same text.
     */
    public static final class Name extends NameOrNumber {
        public final String name;

        public Name(String str) {
            super(str);
            this.name = str;
        }

        @Override
        public final boolean equals(Object obj) {
            // Same-reference check first, skipping the string comparison.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Name)) {
                return false;
            }
            return Intrinsics.areEqual(this.name, ((Name) obj).name);
        }

        @Override
        public final int hashCode() {
            // Hash is the name's own hash, matching equals, which compares only the name.
            return this.name.hashCode();
        }

        @Override
        public final String toString() {
            return io.sentry.android.core.t0.f("Name(name=", this.name, ")");
        }
    }

    /**
     * Mirrors Name with the number string as its only state, so Number("1") equals another
     * Number("1") but not Name("1").
     */
    public static final class Number extends NameOrNumber {
        public final String number;

        public Number(String str) {
            super(str);
            this.number = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Number)) {
                return false;
            }
            return Intrinsics.areEqual(this.number, ((Number) obj).number);
        }

        @Override
        public final int hashCode() {
            return this.number.hashCode();
        }

        @Override
        public final String toString() {
            return io.sentry.android.core.t0.f("Number(number=", this.number, ")");
        }
    }

    /**
     * The single string becomes value; both subtypes pass theirs through here.
     */
    public NameOrNumber(String str) {
        this.value = str;
    }
}
