/*
 * Privileged action whose run returns a ServiceLoader for Payload bound to the given class loader;
 * providers are located only as the loader is iterated.
 */
package max;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {

    public final ClassLoader loader;

    public ServiceLoaderAction(ClassLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object run() {
        return ServiceLoader.load(Payload.class, loader);
    }
}
