/*
 * Wraps a string source so that a task runner can later ask for the length of its byte array,
 * which is returned as a boxed Integer.
 */
package max;

import java.util.concurrent.Callable;

/**
 * Returns the length of the source's bytes.
 */
public final class ByteLengthCallable implements Callable {


    public ByteLengthCallable(ByteSources.StringSource src) {
        this.src = src;
    }

    public final ByteSources.StringSource src;

    @Override
    public final Object call() throws Exception {
        return src.getBytes().length;
    }
}
