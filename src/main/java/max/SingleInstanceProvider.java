/*
 * Koin instance factory that builds its definition once and then returns the cached object.
 * createInstance takes the lock and calls create only while nothing is cached. In that case create
 * builds through the superclass. Later calls return the stored instance.
 */
package max;

import kotlin.Unit;
import org.koin.core.instance.InstanceContext;

public final class SingleInstanceProvider<T> extends ObjectFactory<T> {

    public T instance;

    public SingleInstanceProvider(Definition<T> definition) {
        super(definition);
    }

    @Override
    public final T create(InstanceContext resolveContext) throws WrappedProcessingException {
        T obj = instance;
        if (obj == null) {
            return super.createInstance(resolveContext);
        }
        if (obj != null) {
            return obj;
        }
        throw new IllegalStateException("Single instance created couldn't return value");
    }


    @Override
    public final T createInstance(InstanceContext resolveContext) throws WrappedProcessingException {
        synchronized (this) {
            if (this.instance == null) {
                // Checked under this object's monitor so concurrent first calls build only one
                // instance.
                this.instance = create(resolveContext);
            }
            Unit unit = Unit.INSTANCE;
        }
        T obj = this.instance;
        if (obj != null) {
            return obj;
        }
        // Reached only if building produced null.
        throw new IllegalStateException("Single instance created couldn't return value");
    }

    public SingleInstanceProvider(Definition definition, int mask) {
        super(definition);
    }
}
