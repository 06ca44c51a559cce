/*
 * Represents a version as an int array, with the first three parts exposed as major, minor and
 * patch and any later ones as componentList. Equality, hashing and isAtLeast use these derived
 * fields, while toString reads the raw array.
 */
package max;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BinaryVersion {
    public final int[] components;
    public final List<Integer> componentList;
    public final int major;
    public final int minor;
    public final int patch;

    /**
     * Absent parts become -1, so {2, 5} gives 2, 5 and -1. Parts from index 3 on fill
     * componentList, and more than 1024 parts throw.
     */
    public BinaryVersion(int... components) {
        Integer component;
        List<Integer> list;
        this.components = components;
        component = 0 < components.length ? Integer.valueOf(components[0]) : null;
        this.major = component != null ? component.intValue() : -1;
        component = 1 < components.length ? Integer.valueOf(components[1]) : null;
        this.minor = component != null ? component.intValue() : -1;
        component = 2 < components.length ? Integer.valueOf(components[2]) : null;
        this.patch = component != null ? component.intValue() : -1;
        if (components.length > 3) {
            if (components.length <= 1024) {
                list = CollectionsKt.toList(new BaseList.SubList<>(new IntArrayView(components), 3, components.length));
            } else {
                throw new IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length " + components.length + '.');
            }
        } else {
            list = EmptyReadOnlyList.INSTANCE;
        }
        this.componentList = list;
    }

    /**
     * Decides at the first part that differs. A version of just {1} is not at least 1.0.0, because
     * its minor is -1, which is below 0.
     */
    public final boolean isAtLeast(int major, int minor, int patch) {
        int ownMajor = this.major;
        if (ownMajor > major) {
            return true;
        }
        if (ownMajor < major) {
            return false;
        }
        int ownMinor = this.minor;
        if (ownMinor > minor) {
            return true;
        }
        if (ownMinor < minor) {
            return false;
        }
        return this.patch >= patch;
    }

    public final boolean equals(Object obj) {
        // Needs the same runtime class, so equal numbers held in different subclasses compare
        // unequal.
        if (obj != null && getClass().equals(obj.getClass())) {
            BinaryVersion binaryVersion = (BinaryVersion) obj;
            return this.major == binaryVersion.major && this.minor == binaryVersion.minor && this.patch == binaryVersion.patch && Intrinsics.areEqual(this.componentList, binaryVersion.componentList);
        }
        return false;
    }

    public final int hashCode() {
        int major = this.major;
        // For 1.2.3, partial = 31+2+1 = 34 and combined = 34*31+3+34 = 1091, so the result is
        // componentList's hash plus 1091*32.
        int partial = (major * 31) + this.minor + major;
        int combined = (partial * 31) + this.patch + partial;
        return this.componentList.hashCode() + (combined * 31) + combined;
    }

    public final String toString() {
        ArrayList arrayList = new ArrayList();
        for (int i : this.components) {
            // Printing stops at the first -1, so {1, 2, -1, 4} prints 1.2. An empty array, or one
            // that starts with -1, prints unknown.
            if (i == -1) {
                break;
            }
            arrayList.add(Integer.valueOf(i));
        }
        if (arrayList.isEmpty()) {
            return "unknown";
        }
        return CollectionsKt.joinToString(arrayList, ".", "", "", -1, "...", null);
    }
}
