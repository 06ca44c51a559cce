/*
 * Represents a set of kinds as an int bit mask, with the flags of any excluded sets cleared, and
 * defines shared bits and filters. The static initializer assigns the bits and combined masks,
 * builds filters from them, then scans the class's public static fields reflectively: filter
 * fields fill a mask-to-name table and single-bit int fields fill a bit-name table. toString names
 * a filter by an exact mask match in the first table, otherwise by the bits it accepts from the
 * second.
 */
package max;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class DescriptorKindFilter {
    public static final Companion companion;
    // The names of the int and filter fields below are read reflectively for toString, so they must not change.
    public static final int e;
    public static final int f;
    public static final int g;
    public static final int h;
    public static final int i;
    public static final int j;
    public static int d;
    public static final int k;
    public static final int l;
    public static final DescriptorKindFilter m;
    public static final DescriptorKindFilter n;
    public static final DescriptorKindFilter o;
    public static final DescriptorKindFilter p;
    public static final DescriptorKindFilter q;
    public static final ArrayList<Companion.MaskToName> allKindsList;
    public static final ArrayList<Companion.MaskToName> debugMaskBitNames;
    public final List<FlagSet> excludedKinds;
    public final int mask;

    static {
        try {
            // d starts at 1 only to seed e; it is reassigned to 1 << 7 = 128 below, and that final
            // value is what the bit-name scan finds, since d is public and static.
            d = 1;
            companion = new Companion();
            int first = d;
            e = first;
            f = first << 1;
            // From e = 1 the bits run f = 2, g = 4, h = 8, i = 16, j = 32; k = 63 covers all six
            // of them and l = 1 | 2 | 4 = 7.
            g = e << 2;
            h = e << 3;
            i = e << 4;
            j = e << 5;
            d = e << 7;
            k = (e << 6) - 1;
            l = e | f | g;
            // Resulting filter masks: m = 63, n = 16 | 32 = 48, o = 7, p = 16, q = 32.
            m = new DescriptorKindFilter(k);
            n = new DescriptorKindFilter(i | j);
            new DescriptorKindFilter(e);
            new DescriptorKindFilter(f);
            new DescriptorKindFilter(g);
            o = new DescriptorKindFilter(l);
            new DescriptorKindFilter(h);
            p = new DescriptorKindFilter(i);
            q = new DescriptorKindFilter(j);
            new DescriptorKindFilter(f | i | j);
            // Name every public static filter by its field name
            Field[] fields = DescriptorKindFilter.class.getFields();
            ArrayList<Field> staticFields = new ArrayList<>();
            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) {
                    staticFields.add(field);
                }
            }
            ArrayList<Companion.MaskToName> kinds = new ArrayList<>();
            for (Field field : staticFields) {
                // Static fields need no instance, so null is passed; companion is no filter, and
                // allKindsList and debugMaskBitNames are still null here, so all three are
                // skipped.
                Object value = field.get(null);
                DescriptorKindFilter filter;
                if (value instanceof DescriptorKindFilter) {
                    filter = (DescriptorKindFilter) value;
                } else {
                    filter = null;
                }
                Companion.MaskToName entry = null;
                if (filter != null) {
                    entry = new Companion.MaskToName(filter.mask, field.getName());
                }
                if (entry != null) {
                    kinds.add(entry);
                }
            }
            allKindsList = kinds;
            // Name every public static int field that holds a single bit
            Field[] fields1 = DescriptorKindFilter.class.getFields();
            ArrayList<Field> staticFields1 = new ArrayList<>();
            for (Field field : fields1) {
                if (Modifier.isStatic(field.getModifiers())) {
                    staticFields1.add(field);
                }
            }
            ArrayList<Field> intFields = new ArrayList<>();
            for (Field field : staticFields1) {
                if (BuildConfig2.areEqual(field.getType(), int.class)) {
                    intFields.add(field);
                }
            }
            ArrayList<Companion.MaskToName> bits = new ArrayList<>();
            for (Field field : intFields) {
                int intValue = (Integer) field.get(null);
                Companion.MaskToName entry;
                // x & -x keeps only the lowest set bit, so equality holds just for single-bit
                // values: 4 & -4 = 4 is kept, while 7 & -7 = 1 drops l and 63 & -63 = 1 drops k;
                // d, now 128, is kept.
                if (intValue == (-intValue & intValue)) {
                    entry = new Companion.MaskToName(intValue, field.getName());
                } else {
                    entry = null;
                }
                if (entry != null) {
                    bits.add(entry);
                }
            }
            debugMaskBitNames = bits;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Clears each excluded set's flags from the mask while keeping the list itself for equals,
     * hashCode and toString; for example mask 7 with one excluded set whose flags are 2 gives mask
     * 5.
     */
    public DescriptorKindFilter(int mask, List<? extends FlagSet> excludes) {
        excludedKinds = (List<FlagSet>) excludes;
        Iterator<? extends FlagSet> iterator = excludes.iterator();
        while (iterator.hasNext()) {
            mask &= ~iterator.next().getFlags();
        }
        this.mask = mask;
    }

    public DescriptorKindFilter(int mask) {
        this(mask, EmptyList.INSTANCE);
    }

    /**
     * True when the given kinds share at least one bit with the mask; filter n (48) accepts 16 but
     * not 7, and kinds 0 is never accepted.
     */
    public final boolean acceptsKinds(int kinds) {
        return (kinds & mask) != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class cls = obj != null ? obj.getClass() : null;
        if (!DescriptorKindFilter.class.equals(cls)) {
            return false;
        }
        DescriptorKindFilter other = (DescriptorKindFilter) obj;
        // Two filters with equal masks but different excluded lists are unequal, in line with
        // hashCode, which mixes in both.
        if (!BuildConfig2.areEqual(excludedKinds, other.excludedKinds)) {
            return false;
        }
        return mask == other.mask;
    }

    @Override
    public final int hashCode() {
        return excludedKinds.hashCode() * 31 + mask;
    }

    @Override
    public final String toString() {
        Companion.MaskToName match = null;
        for (Companion.MaskToName candidate : allKindsList) {
            if (candidate.mask == this.mask) {
                match = candidate;
                break;
            }
        }
        String name;
        if (match != null) {
            name = match.name;
        } else {
            name = null;
        }
        if (name == null) {
            ArrayList<String> names = new ArrayList<>();
            for (Companion.MaskToName bit : debugMaskBitNames) {
                String bitName;
                if (acceptsKinds(bit.mask)) {
                    bitName = bit.name;
                } else {
                    bitName = null;
                }
                if (bitName != null) {
                    names.add(bitName);
                }
            }
            // Without an exact match, joins the names of every single-bit field the mask accepts
            // with " | " and no truncation; mask 5, for example, yields the names e and g, and
            // mask 0 yields an empty name.
            name = CollectionsKt.joinToString(names, " | ", "", "", -1, "...", null);
        }
        return io.sentry.android.core.s0.e("DescriptorKindFilter(", name, ", ").append(excludedKinds).append(')').toString();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception be thrown without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    public static final class Companion {
        public static final class MaskToName {
            public final int mask;
            public final String name;

            public MaskToName(int mask, String name) {
                this.mask = mask;
                this.name = name;
            }
        }
    }
}
