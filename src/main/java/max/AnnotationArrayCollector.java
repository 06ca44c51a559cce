/*
 * Collects the elements of one array-valued annotation argument and, when the array ends, stores
 * them on the enclosing AnnotationArgumentsVisitor. Each visit callback turns one element into a
 * ConstantValue and appends it to values. Nested annotations go through a
 * NestedAnnotationArrayVisitor, which appends its single result here when it ends. visitEnd must
 * come after every element, because it reads values once to build the stored result.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AnnotationArrayCollector implements KotlinBinaryClass.AnnotationArrayArgumentVisitor {
    public final AnnotationLoader outer;
    public final Name name;
    public final AnnotationLoader.BaseAnnotationVisitor visitor;
    public final ArrayList<ConstantValue<?>> values;

    public AnnotationArrayCollector(AnnotationLoader loader, Name name, AnnotationLoader.BaseAnnotationVisitor baseAnnotationVisitor) {
        this.outer = loader;
        this.name = name;
        this.visitor = baseAnnotationVisitor;
        this.values = new ArrayList<>();
    }

    @Override
    public final void visitEnd() {
        // The visitor passed at construction is assumed to be an AnnotationArgumentsVisitor; any
        // other type fails this cast.
        AnnotationArgumentsVisitor argumentsVisitor = (AnnotationArgumentsVisitor) this.visitor;
        ClassDescriptorBase annotationClass = argumentsVisitor.annotationClass;
        Name name = this.name;
        ValueParameterDescriptor parameter = DescriptorUtils.getAnnotationParameter(name, annotationClass);
        ArrayList<ConstantValue<?>> arrayList = this.values;
        // When the annotation class declares a parameter with this name, the compacted elements
        // are stored under the name, typed by that parameter's type.
        if (parameter != null) {
            HashMap map = argumentsVisitor.arguments;
            List elements = ConstantValueFactory.compactList(arrayList);
            AbstractTypeBase type = parameter.getType();
            map.put(name, new TypedArrayValue(elements, type));
            return;
        }
        // Reached only when no parameter matches the name; the elements are then kept only for a
        // repeatable container's value array, and dropped in every other case.
        boolean repeatableContainer = argumentsVisitor.loader.isRepeatableContainer(argumentsVisitor.annotationClassId);
        // The "value" array of a repeatable-annotation container holds the repeated annotations
        if (repeatableContainer && Intrinsics.areEqual(name.asString(), "value")) {
            // Elements that are not AnnotationValue, such as enum or error values, are skipped,
            // and the descriptor of each remaining element is added to the enclosing visitor's
            // result collection.
            ArrayList arrayList2 = new ArrayList();
            Iterator<ConstantValue<?>> it = arrayList.iterator();
            while (it.hasNext()) {
                ConstantValue<?> next = it.next();
                if (next instanceof AnnotationValue) {
                    arrayList2.add(next);
                }
            }
            Collection<AnnotationDescriptor> collection = argumentsVisitor.result;
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                collection.add((AnnotationDescriptor) ((AnnotationValue) it2.next()).value);
            }
        }
    }

    @Override
    public final void visit(Object obj) {
        AnnotationLoader loader = this.outer;
        ConstantValue value = ConstantValueFactory.createConstantValue(obj, loader.module);
        // An argument the factory cannot convert becomes an ErrorValue naming this argument, so it
        // still takes its place in the array instead of being skipped.
        if (value == null) {
            String message = "Unsupported annotation argument: " + this.name;
            value = new ErrorValue.WithMessage(message);
        }
        this.values.add(value);
    }

    @Override
    public final KotlinBinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId enumClassId) {
        // The nested visitor fills this fresh list, and NestedAnnotationArrayVisitor reads it with
        // single() when the nested annotation ends, then appends the result to values.
        ArrayList<AnnotationDescriptor> result = new ArrayList<>();
        AnnotationLoader loader = this.outer;
        ClassDescriptorBase classDescriptor = ClassResolverKt.findNonGenericClass(loader.module, enumClassId, loader.storage);
        AnnotationArgumentsVisitor visitor = new AnnotationArgumentsVisitor(loader, classDescriptor, enumClassId, result, SourceElement.NO_SOURCE);
        return new NestedAnnotationArrayVisitor(visitor, this, result);
    }

    @Override
    public final void visitClassLiteral(ClassLiteralValue klass) {
        ClassLiteralConstant value = new ClassLiteralConstant(klass);
        this.values.add(value);
    }

    @Override
    public final void visitEnum(ClassId enumClassId, Name enumEntryName) {
        EnumValue value = new EnumValue(enumClassId, enumEntryName);
        this.values.add(value);
    }
}
