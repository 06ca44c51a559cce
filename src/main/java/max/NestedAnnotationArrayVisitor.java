/*
 * Reads one annotation that is an element of an annotation array argument. Every argument callback
 * is forwarded to an inner AnnotationArgumentsVisitor, and when the annotation ends the finished
 * descriptor is appended to the owning AnnotationArrayCollector's values.
 */
package max;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class NestedAnnotationArrayVisitor implements KotlinBinaryClass.AnnotationArgumentVisitor {
    public final AnnotationArgumentsVisitor valueVisitor;
    public final AnnotationArrayCollector collector;
    public final ArrayList<AnnotationDescriptor> list;
    public final AnnotationArgumentsVisitor delegate;

    public NestedAnnotationArrayVisitor(AnnotationArgumentsVisitor visitor, AnnotationArrayCollector collector, ArrayList list) {
        this.valueVisitor = visitor;
        this.collector = collector;
        this.list = list;
        this.delegate = visitor;
    }

    @Override
    public final void visitEnd() {
        // Ending the inner visitor first is what puts the descriptor into list; appending before
        // that step would find it empty, and single() throws unless exactly one descriptor is
        // present.
        this.valueVisitor.visitEnd();
        this.collector.values.add(new AnnotationValue((AnnotationDescriptor) CollectionsKt.single(this.list)));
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
