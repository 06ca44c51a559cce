/*
 * Callable that reads a StringSource when called: kind 0 returns its value, and any other kind
 * returns the length of the array it returns, boxed as an Integer.
 */
package max;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final int kind;

    public final StringSources.StringSource source;

    public ValueCallable(StringSources.StringSource source, int kind) {

        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {

        switch (kind) {
            case 0:
                return source.value();
            default:
                return source.value().length;
        }
    }
}
