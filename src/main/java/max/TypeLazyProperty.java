/*
 * Descriptor of kind 3 that is always nullable; its type is computed on first request through a
 * lazy holder. withTypeArgs ignores its arguments and returns this.
 */
package max;

import kotlin.LazyThreadSafetyMode;

public final class TypeLazyProperty extends DescriptorBase {
    public final IndexedNumber descriptor;
    public final Object typeLazy;

    public TypeLazyProperty(IndexedNumber descriptor) {
        this.descriptor = descriptor;
        this.typeLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(this, 26));
    }

    @Override
    public final int getKind() {
        return 3;
    }

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final AbstractTypeBase getType() {
        return (AbstractTypeBase) ((ValueHolder2) this.typeLazy).getValue();
    }

    @Override
    public final Match withTypeArgs(ActionArgs n) {
        return this;
    }
}
