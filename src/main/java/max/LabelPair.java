/*
 * Immutable key, value and enabled flag with value-based equality and a string form in which both
 * the key and the value are redacted.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class LabelPair {

    public static final Logger3 LOG = new Logger3(LabelPair.class);

    public final String key;

    public final String value;

    public final boolean enabled;

    public LabelPair(String key, String value, boolean enabled) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;

        this.toString();

        Logger3 logger = LOG;

        logger.getClass();
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (that instanceof LabelPair) {
            LabelPair other = (LabelPair) that;

            // Key and value compare null-safely here, yet hashCode calls key.hashCode(), so
            // hashing needs a non-null key.
            return Intrinsics.areEqual(key, other.key)
                    && Intrinsics.areEqual(value, other.value)
                    && enabled == other.enabled;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(enabled) + HashHelper.combine(value, key.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        LogRedactor redactor = LogRedactor.INSTANCE;

        redactor.getClass();
        // Only the redacted forms reach the returned text, so logging a LabelPair goes through
        // LogRedactor.
        String redactedKey = LogRedactor.redactValue(key);

        return HashKt.join(redactedKey, " ", LogRedactor.redactValue(value));
    }
}
