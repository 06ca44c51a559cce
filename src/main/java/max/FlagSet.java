/*
 * Supplies a descriptor-kind bit mask through getFlags, and toString shows only the simple class
 * name. DefaultFlags returns a mask computed once when the class loads, and EmptyFlags always
 * returns zero; each is used through its single INSTANCE.
 */
package max;

public abstract class FlagSet {
    public abstract int getFlags();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }

    public static final class DefaultFlags extends FlagSet {
        public static final DefaultFlags INSTANCE = new DefaultFlags();
        public static final int MASK;

        static {
            DescriptorKindFilter.a filterCompanion = DescriptorKindFilter.c;
            // Keeps the bits set in k and clears the bits of j and i; the value is fixed for the
            // life of the class.
            MASK = ~(DescriptorKindFilter.j | DescriptorKindFilter.i) & DescriptorKindFilter.k;
        }

        @Override
        public final int getFlags() {
            return MASK;
        }
    }

    public static final class EmptyFlags extends FlagSet {
        public static final EmptyFlags INSTANCE = new EmptyFlags();

        @Override
        public final int getFlags() {
            return 0;
        }
    }
}
