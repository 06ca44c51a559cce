/*
 * Holds an immutable name/value pair. The name must be non-null and compares case-insensitively,
 * while the value may be null and compares exactly.
 */
package max;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

public final class NameValuePair implements NamedValue, Serializable {
    public final String name;
    public final String value;

    public NameValuePair(final String name, final String value) {
        Objects.requireNonNull(name, "Name");
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        NameValuePair e;
        // Example: ("Accept","x") equals ("ACCEPT","x") but not ("Accept","X").
        return (o == this) || ((o instanceof NameValuePair) &&
                name.equalsIgnoreCase((e = (NameValuePair) o).name) &&
                Objects.equals(value, e.value));
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        // Names compare case-insensitively, so they hash in lower case
        return SharedUtils.combineHash(SharedUtils.combineHash(17, name == null ? null : name.toLowerCase(Locale.ROOT)), value);
    }

    @Override
    public final String toString() {
        // A null value renders as just the name; otherwise the result is name=value with the
        // builder sized exactly for it, e.g. ("a","b") gives "a=b" with capacity 3.
        if (value == null) {
            return this.name;
        }
        int jCapacity = this.name.length() + 1 + this.value.length();
        return new StringBuilder(jCapacity)
                .append(this.name)
                .append("=")
                .append(this.value)
                .toString();
    }
}
