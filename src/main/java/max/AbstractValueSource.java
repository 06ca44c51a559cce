/*
 * Supplies a type list through a lazily built Snapshot that the storage manager creates from a
 * supplier and a fallback bound to this instance. resolveValues reads the snapshot's current list,
 * which holds the cyclic-supertypes error type until something reassigns it. Subclasses provide
 * the candidates, scope and default item.
 */
package max;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class AbstractValueSource extends AbstractTypeIdentity {

    /**
     * Created once in the constructor; both the supplier and the fallback receive this instance.
     */
    public final LazyValue2<Snapshot> lazyValues;

    public static final class Snapshot {
        public final Collection<KotlinType> source;
        public List<? extends KotlinType> current;

        public Snapshot(Collection<? extends KotlinType> source) {
            // Keeps the given collection as-is under a widened element type; no copy is made here.
            this.source = (Collection<KotlinType>) source;
            // Placeholder value until current is reassigned, so an unfinished snapshot reports a
            // cyclic-supertypes error.
            this.current = Collections.singletonList(ErrorTypes.CYCLIC_SUPERTYPES_TYPE);
        }
    }

    public AbstractValueSource(StorageManager storageManager) {
        // Create a LazyValue2 using the provided storage manager
        this.lazyValues = (LazyValue2<Snapshot>) (LazyValue2) storageManager.createLazyValue(new SnapshotSupplier(this, 0), new SnapshotFallback(this, 0));
    }

    public abstract Collection<KotlinType> getCandidates();

    public abstract TypeScope getScope();

    @Override
    public final List<KotlinType> resolveValues() {
        // invoke() produces the snapshot from the storage manager's lazy value, and only its
        // current list is returned.
        List<KotlinType> list = (List<KotlinType>) this.lazyValues.invoke().current;
        return list;
    }

    /**
     * Identity by default: returns the very list it receives.
     */
    public List<KotlinType> transform(List<KotlinType> types) {
        return types;
    }

    public abstract KotlinType getDefaultItem();
}
