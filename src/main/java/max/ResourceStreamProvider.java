/*
 * Supplies phone-number metadata streams by loading the named resource through this class's
 * resource lookup, logging a warning and returning null when it is missing.
 */
package max;

import com.google.i18n.phonenumbers.MetadataLoader;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceStreamProvider implements MetadataLoader
{
    public static final Logger LOGGER;
    
    static {
        LOGGER = Logger.getLogger(ResourceStreamProvider.class.getName());
    }
    
    @Override
    public final InputStream loadMetadata(final String s) {
        // A name without a leading slash resolves relative to this class's package, and the caller
        // must close any returned stream.
        final InputStream resourceAsStream = ResourceStreamProvider.class.getResourceAsStream(s);
        if (resourceAsStream == null) {
            final Level warning = Level.WARNING;
            final StringBuilder sb = new StringBuilder();
            sb.append("File ");
            sb.append(s);
            sb.append(" not found");
            ResourceStreamProvider.LOGGER.log(warning, sb.toString());
        }
        return resourceAsStream;
    }
}
