/*
 * Wraps a dotted name held in a Segments object. Equality compares segments, and the hash uses
 * their fqName string. A name is built from a string, from a Name under ROOT's segments, or by
 * child(), which records this as the known parent. getParent returns that cached parent or derives
 * it from segments, computing it on demand. It throws IllegalStateException when the segments
 * report root.
 */
package max;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.text.StringsKt;

public final class QualifiedName {
    public static final QualifiedName ROOT = new QualifiedName("");
    public final Segments segments;
    // Same object as segments (ClassId reads it as path).
    public final Segments path;
    /**
     * Filled by child() or lazily by getParent; once set, it is returned without checking
     * segments.
     */
    public transient QualifiedName parent;

    public static final class Factory {
        public static QualifiedName of(Name name) {
            return new QualifiedName(new Segments(name.asString(), QualifiedName.ROOT.segments, name));
        }
    }

    public QualifiedName(String fqName) {
        this.segments = new Segments(fqName, this);
        this.path = this.segments;
    }

    public QualifiedName(Segments segments) {
        this.segments = segments;
        this.path = segments;
    }

    public QualifiedName(Segments segments, QualifiedName parent) {
        this.segments = segments;
        this.path = segments;
        this.parent = parent;
    }

    public final QualifiedName child(Name name) {
        return new QualifiedName(this.segments.child(name), this);
    }

    public final QualifiedName getParent() {
        QualifiedName cached = this.parent;
        if (cached != null) {
            return cached;
        }
        Segments segments = this.segments;
        if (segments.isRoot()) {
            throw new IllegalStateException("root");
        }
        Segments parentSegments = segments.parent;
        if (parentSegments == null) {
            if (segments.isRoot()) {
                throw new IllegalStateException("root");
            }
            segments.computeParent();
            parentSegments = segments.parent;
        }
        // The derived parent carries no parent link of its own, so calling getParent on it derives
        // again from its segments.
        return this.parent = new QualifiedName(parentSegments);
    }

    /**
     * Compares only the text before the first dot, with an exact length match. For example,
     * "kotlin.collections" matches "kotlin", but "kotlinx.coroutines" does not, because 7 ≠ 6. A
     * root name never matches.
     */
    public final boolean startsWithSegment(Name name) {
        Segments segments = this.segments;
        boolean isRoot = segments.isRoot();
        String str = segments.fqName;
        if (!isRoot) {
            int firstSegmentEnd = StringsKt.indexOf(str, '.', 0, false);
            if (firstSegmentEnd == -1) {
                firstSegmentEnd = str.length();
            }
            String expectedFirstSegment = name.asString();
            if (firstSegmentEnd == expectedFirstSegment.length() && str.regionMatches(0, expectedFirstSegment, 0, firstSegmentEnd)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QualifiedName)) {
            return false;
        }
        return Intrinsics.areEqual(this.segments, ((QualifiedName) other).segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.fqName.hashCode();
    }

    @Override
    public final String toString() {
        return this.segments.toString();
    }
}
