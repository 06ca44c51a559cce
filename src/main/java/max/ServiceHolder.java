/*
 * Wraps a BindableValueStore seeded with the given ServiceBinding, or with
 * FinishedServiceBinding.INSTANCE when built without one.
 */
package max;

import java.util.LinkedHashMap;

public final class ServiceHolder {
    public final BindableValueStore client;

    public ServiceHolder(ServiceBinding initial) {
        new LinkedHashMap();
        this.client = new BindableValueStore(initial);
    }

    public ServiceHolder() {
        new LinkedHashMap();
        this.client = new BindableValueStore(FinishedServiceBinding.INSTANCE);
    }
}
