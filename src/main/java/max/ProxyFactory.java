/*
 * Builds a dynamic proxy that implements cls and sends each call to a ProxyInvocationHandler. The
 * handler gets the map, the method list and two LazyValue wrappers, one built from the map and one
 * from the class and map.
 */
package max;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

public final class ProxyFactory {
    public static final <T> T createProxy(Class<T> cls, Map<String, ? extends Object> map, List<Method> list) {
        LazyValue pb4Var = new LazyValue<>(new MapValuesProducer(map, 0));
        LazyValue pb4Var2 = new LazyValue<>(new ClassValuesProducer(0, cls, map));
        // The proxy is defined in cls's own class loader, so the interface is visible to it.
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new ProxyInvocationHandler(cls, map, pb4Var2, pb4Var, list));
    }
}
