/*
 * Holds a Koin reference and two empty concurrent maps, one for service instances and one for
 * factories. This class only creates the maps.
 */
package max;

import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.Koin;

public final class ServiceCache {

    public final ConcurrentHashMap serviceInstances;

    public final ConcurrentHashMap factories;

    public final Koin koin;

    public ServiceCache(Koin koin) {
        this.koin = koin;
        this.serviceInstances = new ConcurrentHashMap<>();
        this.factories = new ConcurrentHashMap<>();
    }
}
