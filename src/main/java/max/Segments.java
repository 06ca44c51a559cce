package max;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.name.Name;

/** The dotted string behind a QualifiedName (the unsafe form: no check of the segments). */
public final class Segments {
    public final String fqName;
    // Guess: callers read the same string as .text and .value.
    public final String text;
    public final String value;
    public Segments parent;
    public transient QualifiedName safe;
    private Name shortName;

    public Segments(String fqName, QualifiedName safe) {
        this.fqName = fqName;
        this.text = fqName;
        this.value = fqName;
        this.safe = safe;
    }

    public Segments(String fqName) {
        this(fqName, (QualifiedName) null);
    }

    public Segments(String fqName, Segments parent, Name shortName) {
        this(fqName, (QualifiedName) null);
        this.parent = parent;
        this.shortName = shortName;
    }

    public final boolean isRoot() {
        return fqName.isEmpty();
    }

    public final void computeParent() {
        int lastDot = fqName.lastIndexOf('.');
        if (lastDot >= 0) {
            shortName = Name.guessByFirstCharacter(fqName.substring(lastDot + 1));
            parent = new Segments(fqName.substring(0, lastDot));
        } else {
            shortName = Name.guessByFirstCharacter(fqName);
            parent = new Segments("");
        }
    }

    public final Name shortName() {
        if (shortName != null) {
            return shortName;
        }
        if (isRoot()) {
            throw new IllegalStateException("root");
        }
        computeParent();
        return shortName;
    }

    public final Name last() {
        return shortName();
    }

    public final Segments child(Name name) {
        String childName = isRoot() ? name.asString() : fqName + '.' + name.asString();
        return new Segments(childName, this, name);
    }

    public final List<Name> pathSegments() {
        if (isRoot()) {
            return Collections.emptyList();
        }
        List<Name> result = new ArrayList<>();
        for (String part : fqName.split("\\.")) {
            result.add(Name.guessByFirstCharacter(part));
        }
        return result;
    }

    public final String asString() {
        return fqName;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Segments && fqName.equals(((Segments) other).fqName));
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }

    @Override
    public String toString() {
        return isRoot() ? "<root>" : fqName;
    }
}
