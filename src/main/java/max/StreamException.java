/*
 * Checked I/O exceptions for read and write failures that share one base. Their message is taken
 * from a StringBuilder supplied by the thrower.
 */
package max;

import java.io.IOException;

public abstract class StreamException
        extends IOException
{
    public StreamException(final StringBuilder sb, final CharSequence charSequence) {
        // The message is whatever the builder holds when the exception is created.
        super(sb.toString());
        charSequence.toString();
    }

    public static final class StreamReadException
            extends StreamException
    {
        /**
         * Both subclasses set CODE to 0.
         */
        public static final int CODE;

        static {
            CODE = 0;
        }

        public StreamReadException(final StringBuilder sb, final CharSequence charSequence) {
            super(sb, charSequence);
        }

    }

    public static final class StreamWriteException
            extends StreamException
    {
        public static final int CODE;

        static {
            CODE = 0;
        }

        public StreamWriteException(final StringBuilder sb, final CharSequence charSequence) {
            super(sb, charSequence);
        }

    }
}
