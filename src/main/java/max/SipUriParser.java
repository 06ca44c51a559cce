/*
 * Pulls a display name and a dialable number out of a SIP URI string at construction, then offers
 * them as a NameOrNumber that prefers the name. All parsing happens in the constructor, so the
 * fields are fixed afterwards. A null URI yields the localized unknown-contact text as the number
 * and no name.
 */
package max;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysadex.cp.DTAC_16383.R;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Parses SIP URIs and extracts the name and/or number from them.
 */
public final class SipUriParser 
{
    public static final Logger3 LOG = new Logger3(SipUriParser.class);

    @NonNull
    public final Context context;

    @Nullable
    public final String rawUri;

    @Nullable
    public final String number;

    @Nullable
    public final String displayName;

    public SipUriParser(@NonNull final Context context, @Nullable final String rawUri)
    {
        this.context = context;
        this.rawUri = rawUri;

        if (this.rawUri != null)
        {
            String uri = this.rawUri;

            /*
             * Look for SIP display name
             */
            String displayName = null;

            // Only a URI starting with a double quote is treated as carrying a display name;
            // otherwise displayName stays null.
            if (StringsKt.startsWith(uri, "\"", false))
            {
                /*
                 * The display name runs from the opening quote up to the last
                 * quote. Backslash-escaped quotes and backslashes inside it
                 * are unescaped.
                 */
                int posQuote = StringsKt.lastIndexOf(uri, '"', StringsKt.getLastIndex(uri), false);
                displayName = uri.substring(1, posQuote);

                final Pattern findEscapedChars = Pattern.compile("\\\\([\\\\|\"])");
                // Drops the backslash in front of a backslash, a quote or a pipe; for example,
                // A\"B becomes A"B.
                displayName = findEscapedChars.matcher(displayName).replaceAll("$1");

                /*
                 * Keep the part from the '<' up to, but not including, the '>'.
                 */
                int posStart = StringsKt.lastIndexOf(uri, '<', StringsKt.getLastIndex(uri), false);
                int posEnd = StringsKt.lastIndexOf(uri, '>', StringsKt.getLastIndex(uri), false);
                // From here uri is the bracketed part with its leading '<' kept. For example,
                // "Bob" <sip:+1 555@host> leaves <sip:+1 555@host.
                uri = uri.substring(posStart, posEnd);
            }
            this.displayName = displayName;

            /*
             * Setup the string end position.
             */
            int end = StringsKt.indexOf(uri, '@', 0, false);

            if (end == -1)
            {
                end = uri.length();
            }

            // With no ':' start is -1, so the user part then begins at index 0.
            int start = StringsKt.indexOf(uri, ':', 0, false);

            String extractedUsername = uri.substring(start + 1, end);
            extractedUsername = Uri.decode(extractedUsername);

            if (extractedUsername != null)
            {
                // Keeps only digits, '#', '*' and '+'. Continuing the example, +1 555 becomes
                // +1555, while a user part such as alice becomes empty.
                extractedUsername = Pattern
                        .compile("[^0-9#*+]+")
                        .matcher(extractedUsername)
                        .replaceAll("");
            }

            String number = extractedUsername;
            // An empty result becomes null, so toContact has no number to fall back to.
            if (number != null && number.length() == 0)
            {
                number = null;
            }
            this.number = number;

            LogRedactor.redactValue(uri);
            LogRedactor.redactValue(this.displayName);
            LogRedactor.redactValue(number);
        }
        else
        {
            // Here number holds display text rather than digits.
            this.number = context.getString(R.string.unknown_contact);
            this.displayName = null;
        }
    }

    @Nullable
    public final NameOrNumber toContact()
    {
        // The name wins even when a number was also found.
        if (displayName != null)
        {
            LOG.h(4, "Found a display name in the SIP URI, prefer that");
            return new NameOrNumber.Name(displayName);
        }
        else if (number != null)
        {
            LOG.h(4, "Fallback to the number in the SIP URI");
            return new NameOrNumber.Number(number);
        }

        return null;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof SipUriParser))
        {
            return false;
        }

        SipUriParser other = (SipUriParser) o;
        // Equality and hashing use only context and rawUri; the parsed fields are derived from
        // them.
        return Intrinsics.areEqual(context, other.context) && Intrinsics.areEqual(rawUri, other.rawUri);
    }

    @Override
    public final int hashCode()
    {
        int result = context.hashCode() * 31;
        return result + (rawUri == null ? 0 : rawUri.hashCode());
    }

    @Override
    public final String toString()
    {
        return "SIPURIParser(context=" + context + ", rawUri=" + rawUri + ")";
    }
}
