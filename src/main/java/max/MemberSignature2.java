/*
 * Value type wrapping a JVM member signature string, with equals and hashCode based only on that
 * string. The nested factory builds one from an Identifier: a ConcatIdentifier joins its two parts
 * directly, a ColonIdentifier passes its parts with '#' to a helper, and any other Identifier
 * throws AppRuntimeException2.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class MemberSignature2 {
    public final String signature;

    public static final class MemberSignatureFactory {
        public static MemberSignature2 fromDescriptor(Identifier descriptor) {
            if (descriptor instanceof Identifier.ConcatIdentifier) {
                Identifier.ConcatIdentifier concatIdentifier = (Identifier.ConcatIdentifier) descriptor;
                String first = concatIdentifier.first;
                String second = concatIdentifier.second;
                // For example, first getName and second ()Ljava/lang/String; give
                // getName()Ljava/lang/String; with nothing in between.
                return new MemberSignature2(first.concat(second));
            }
            if (!(descriptor instanceof Identifier.ColonIdentifier)) {
                throw new AppRuntimeException2();
            }
            Identifier.ColonIdentifier colonIdentifier = (Identifier.ColonIdentifier) descriptor;
            String first = colonIdentifier.first;
            String second = colonIdentifier.second;
            return new MemberSignature2(io.sentry.android.core.u0.f('#', first, second));
        }
    }

    public MemberSignature2(String signature) {
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberSignature2)) {
            return false;
        }
        MemberSignature2 memberSignature2 = (MemberSignature2) other;
        // Two instances with equal signature strings are equal even when they are distinct
        // objects.
        return Intrinsics.areEqual(this.signature, memberSignature2.signature);
    }

    @Override
    public final int hashCode() {
        return this.signature.hashCode();
    }

    @Override
    public final String toString() {
        // Yields MemberSignature(signature=...), with the closing parenthesis appended as a single
        // char.
        return StringBuilders.appendWithChar(new StringBuilder("MemberSignature(signature="), this.signature, ')');
    }
}
