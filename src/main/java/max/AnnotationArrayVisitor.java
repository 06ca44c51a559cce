/*
 * Reads one annotation that appears as a named argument of another annotation. Every argument
 * callback is forwarded to an inner AnnotationArgumentsVisitor, and at the end the built
 * descriptor is stored under the argument name on the outer visitor.
 */
package max;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class AnnotationArrayVisitor implements KotlinBinaryClass.AnnotationArgumentVisitor {
    public final AnnotationArgumentsVisitor valueVisitor;
    public final AnnotationLoader.BaseAnnotationVisitor outer;
    public final Name name;
    public final ArrayList<AnnotationDescriptor> list;
    /**
     * Holds the same visitor as valueVisitor; the forwarding methods go through this field.
     */
    public final AnnotationArgumentsVisitor delegate;

    public AnnotationArrayVisitor(AnnotationArgumentsVisitor visitor, AnnotationLoader.BaseAnnotationVisitor outer, Name name, ArrayList list) {
        this.valueVisitor = visitor;
        this.outer = outer;
        this.name = name;
        this.list = list;
        this.delegate = visitor;
    }

    @Override
    public final void visitEnd() {
        // Ending the inner visitor first is what puts its descriptor into list; single() then
        // throws unless exactly one descriptor is there. The outer visitor is assumed to be an
        // AnnotationArgumentsVisitor.
        this.valueVisitor.visitEnd();
        AnnotationValue value = new AnnotationValue((AnnotationDescriptor) CollectionsKt.single(this.list));
        ((AnnotationArgumentsVisitor) this.outer).arguments.put(this.name, value);
    }

    @Override
    public final void visitClassLiteral(Name name, ClassLiteralValue klass) {
        this.delegate.visitClassLiteral(name, klass);
    }

    @Override
    public final void visit(Name name, Object value) {
        this.delegate.visit(name, value);
    }

    @Override
    public final KotlinBinaryClass.AnnotationArrayArgumentVisitor visitArray(Name name) {
        return this.delegate.visitArray(name);
    }

    @Override
    public final KotlinBinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId enumClassId, Name enumEntryName) {
        return this.delegate.visitAnnotation(enumClassId, enumEntryName);
    }

    @Override
    public final void visitEnum(Name name, ClassId enumClassId, Name enumName) {
        this.delegate.visitEnum(name, enumClassId, enumName);
    }
}
