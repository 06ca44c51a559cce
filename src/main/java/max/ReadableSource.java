/*
 * Declares a source that can read a long, possibly throwing IOException, and can report an
 * available count.
 */
package max;

import java.io.IOException;

public interface ReadableSource {

    long readLong() throws IOException;

    int getAvailable();
}
