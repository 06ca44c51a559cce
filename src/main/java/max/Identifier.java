/*
 * Two-part string identifier in two forms: ConcatIdentifier joins its parts directly, and
 * ColonIdentifier joins them with a colon. toString delegates to asString, so each form prints as
 * its joined text. Equality compares both parts and the exact subclass, so a concat identifier and
 * a colon identifier with the same parts are never equal.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public abstract class Identifier {

    public static final class ConcatIdentifier extends Identifier {
        public final String first;
        public final String second;

        public ConcatIdentifier(String str, String str2) {
            this.first = str;
            this.second = str2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConcatIdentifier)) {
                return false;
            }
            ConcatIdentifier concatIdentifier = (ConcatIdentifier) obj;
            // areEqual accepts null parts, but hashCode calls hashCode on both parts, so both
            // parts must be non-null for the object to serve as a hash key.
            return Intrinsics.areEqual(this.first, concatIdentifier.first) && Intrinsics.areEqual(this.second, concatIdentifier.second);
        }

        @Override
        public final int hashCode() {
            // For example, parts "a" and "b" give 97 * 31 + 98 = 3105.
            return this.second.hashCode() + (this.first.hashCode() * 31);
        }

        @Override
        public final String asString() {
            // For example, "a" and "b" give "ab". Parts "a"+"bc" and "ab"+"c" both print "abc",
            // yet the two are not equal.
            return this.first + this.second;
        }
    }

    public static final class ColonIdentifier extends Identifier {
        public final String first;
        public final String second;

        public ColonIdentifier(String str, String str2) {
            this.first = str;
            this.second = str2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ColonIdentifier)) {
                return false;
            }
            ColonIdentifier colonIdentifier = (ColonIdentifier) obj;
            return Intrinsics.areEqual(this.first, colonIdentifier.first) && Intrinsics.areEqual(this.second, colonIdentifier.second);
        }

        @Override
        public final int hashCode() {
            return this.second.hashCode() + (this.first.hashCode() * 31);
        }

        @Override
        public final String asString() {
            // For example, "a" and "b" give "a:b".
            return this.first + ':' + this.second;
        }
    }

    public abstract String asString();

    @Override
    public final String toString() {
        return asString();
    }
}
