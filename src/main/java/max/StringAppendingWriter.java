/*
 * Writer that takes its append callback from a Config at construction; its buffer stays null until
 * assigned.
 */
package max;

public final class StringAppendingWriter extends WriterBase {
    public final Callback callback;
    public StringBuilder buffer;

    public StringAppendingWriter(Config config) {
        this.callback = config.handler;
    }

    public static final class Config {
        public Callback handler;
    }

    public interface Callback {
        void appendTo(StringBuilder sb);
    }
}
