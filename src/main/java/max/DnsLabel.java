package max;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.IDN;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * An immutable DNS label string.
 *
 * Labels are compared by their lowercase representation, which this class caches.
 */
public abstract class DnsLabel implements CharSequence, Comparable
{
    /**
     * A wildcard DNS label.
     */
    public static final DnsLabel WILDCARD_LABEL = DnsLabel.of("*");

    // Set after WILDCARD_LABEL, so the wildcard is created without the length check.
    public static final boolean ENFORCE_LENGTH;

    static
    {
        ENFORCE_LENGTH = true;
    }

    @NonNull
    public final String value;

    @Nullable
    public transient DnsLabel lowerCaseCache;

    @Nullable
    public transient byte[] bytes;

    public DnsLabel(@NonNull String value)
    {
        this.value = value;

        if (ENFORCE_LENGTH)
        {
            if (bytes == null)
            {
                // Length is counted in US-ASCII bytes, where each unmappable character becomes one
                // '?' byte. So the limit is 63 characters, and a 64-character label throws.
                bytes = value.getBytes(StandardCharsets.US_ASCII);
            }

            if (bytes.length > 63)
            {
                throw new LabelTooLongException(value);
            }
        }
    }

    /**
     * Creates a DNS label for the given string.
     *
     * @param value The string to create the DNS label for.
     * @return A DNS label object that represents this string.
     */
    @NonNull
    public static DnsLabel of(@NonNull String value)
    {
        // Empty labels are rejected here, so later branches can read charAt(0).
        if (value == null || value.isEmpty())
        {
            throw new IllegalArgumentException("Label is null or empty");
        }

        if (LabelChars.isLdh(value))
        {
            if (LabelChars.isLdh(value)
                    && value.length() >= 4
                    && value.charAt(2) == '-'
                    && value.charAt(3) == '-')
            {
                // Labels with "--" at positions 3 and 4; an "xn" prefix marks a punycode label.
                String prefix = value.substring(0, 2).toLowerCase(Locale.US);
                if (prefix.equals("xn"))
                {
                    // IDN.toUnicode returns its input unchanged when it cannot decode it. So an
                    // unchanged result marks an "xn--" label as invalid punycode.
                    String decoded = IDN.toUnicode(value);
                    if (value.equals(decoded))
                    {
                        return new InvalidPunycodeLabel(value);
                    }
                    else
                    {
                        return new PunycodeLabel(value);
                    }
                }
                else
                {
                    // This covers "--" at positions 3 and 4 with a prefix other than "xn", such as
                    // "ab--cd".
                    return new AsciiLabel(value);
                }
            }
            else
            {
                // This is an LDH label without the "--" pattern at positions 3 and 4.
                return new StringKeyed(value);
            }
        }
        else if (value.charAt(0) == '_')
        {
            // This is a non-LDH label that starts with an underscore.
            return new MessageException3(value);
        }
        else if (value.isEmpty() || (value.charAt(0) != '-' && value.charAt(value.length() - 1) != '-'))
        {
            // This is a non-LDH label with no leading or trailing hyphen.
            return new PlainLabel(value);
        }
        else
        {
            // The label starts or ends with a hyphen.
            return new InvalidHyphenLabel(value);
        }
    }

    @NonNull
    public static DnsLabel[] ofAll(@NonNull String[] labels)
    {
        // One invalid element throws, and no partial array is returned.
        DnsLabel[] ret = new DnsLabel[labels.length];
        for (int i = 0; i < labels.length; i++)
        {
            ret[i] = DnsLabel.of(labels[i]);
        }

        return ret;
    }

    @NonNull
    public final DnsLabel toLowerCase()
    {
        /*
         * There is no sync guard here. During concurrent access this may result in two objects being created that
         * are exactly the same.
         */
        if (lowerCaseCache == null)
        {
            // Locale.US keeps the lowercasing independent of the device locale.
            lowerCaseCache = DnsLabel.of(value.toLowerCase(Locale.US));
        }

        return lowerCaseCache;
    }

    @Override
    public final int length()
    {
        return value.length();
    }

    @Override
    public final char charAt(int index)
    {
        return value.charAt(index);
    }

    @NonNull
    @Override
    public final CharSequence subSequence(int start, int end)
    {
        return value.subSequence(start, end);
    }

    @NonNull
    @Override
    public final String toString()
    {
        return value;
    }

    @Override
    public final int compareTo(@NonNull Object other)
    {
        DnsLabel label = (DnsLabel) other;
        // The ordering ignores case, but equals does not. So "A" and "a" compare as 0 yet are not
        // equal. A non-DnsLabel argument throws ClassCastException.
        return toLowerCase().value.compareTo(label.toLowerCase().value);
    }

    @Override
    public final boolean equals(@Nullable Object obj)
    {
        if (!(obj instanceof DnsLabel))
        {
            return false;
        }

        DnsLabel other = (DnsLabel) obj;
        return value.equals(other.value);
    }

    @Override
    public final int hashCode()
    {
        return value.hashCode();
    }

    public static final class LabelTooLongException extends IllegalArgumentException
    {
        @NonNull
        public final String label;

        public LabelTooLongException(@NonNull String label)
        {
            this.label = label;
        }
    }
}
