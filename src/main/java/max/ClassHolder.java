package max;

import kotlin.jvm.internal.Intrinsics;

public final class ClassHolder implements JavaClassProvider {
    public final Class<?> jClass;

    public ClassHolder(Class cls) {
        this.jClass = cls;
    }

    /**
     * Equality goes through Intrinsics.a on the wrapped classes. hashCode uses the class's own hash and
     * must stay consistent with it.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassHolder) && Intrinsics.areEqual(this.jClass, ((ClassHolder) obj).jClass);
    }

    @Override
    public final Class<?> getJavaClass() {
        return this.jClass;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        Class cls = this.jClass;
        return cls + " (Kotlin reflection is not available)";
    }
}
