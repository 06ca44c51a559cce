/*
 * Holds one shared java.util.logging logger named okio.Okio, created when the class loads.
 */
package max;

import java.util.logging.Logger;

public final class OkioLogger {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
