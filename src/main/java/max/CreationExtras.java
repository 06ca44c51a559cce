/*
 * Base for a map of extra values. Equality, hash and text come from the map contents alone, so any
 * two instances with equal entries are equal whatever their subclass. Empty is a shared instance
 * whose map starts with no entries.
 */
package max;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap<>();

    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();
    }

    public interface Key2<T> {
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof CreationExtras) && Intrinsics.areEqual(this.extras, ((CreationExtras) obj).extras)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ')';
    }
}
