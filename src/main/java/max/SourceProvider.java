/*
 * Declares a single getter that returns a coil3 ImageRequest.
 */
package max;

import coil3.request.ImageRequest;

public interface SourceProvider {
    public ImageRequest getSource();
}
