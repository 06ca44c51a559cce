/*
 * Exposes one SharedUtils, created with the module, as its payload data and reports a fixed id
 * string.
 */
package max;

import java.util.concurrent.ConcurrentHashMap;

public final class AppModule implements Payload {
    public final SharedUtils registry = new SharedUtils();

    public AppModule() {
        new ConcurrentHashMap<>();
    }

    @Override
    public final PayloadData getData() {
        // Returns the same instance on every call, so all callers share it.
        return this.registry;
    }

    @Override
    public final String getId() {
        return "2.0.99";
    }
}
