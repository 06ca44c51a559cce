/*
 * Wraps a class descriptor as a key whose equality and hash code depend only on that descriptor.
 * Its type and its text form both come from the descriptor's visibility reference.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class ClassKey2 implements TypeProvider, ClassRefHolder {
    public final ClassDescriptorBase classRef;
    public final ClassDescriptorBase declaration;

    public ClassKey2(ClassDescriptorBase cl) {
        this.classRef = cl;
        this.declaration = cl;
    }

    public boolean equals(Object obj) {
        // Any argument that is not a ClassKey2, null included, is compared as a null reference.
        ClassKey2 classKey2 = obj instanceof ClassKey2 ? (ClassKey2) obj : null;
        return Intrinsics.areEqual(this.classRef, classKey2 != null ? classKey2.classRef : null);
    }

    @Override
    public AbstractTypeBase getType() {
        return this.classRef.getVisibilityRef();
    }

    public int hashCode() {
        return this.classRef.hashCode();
    }

    @Override
    public ClassDescriptorBase getClassRef() {
        return this.classRef;
    }

    public String toString() {
        return "Class{" + this.classRef.getVisibilityRef() + "}";
    }
}
