/*
 * Resources subclass built with a null asset manager, meant only for subclassing.
 */
package max;

import android.content.res.Resources;

public class StubResources extends Resources {
    protected StubResources() {
        super(null);
    }

}
