/*
 * Turns annotation arguments read from binary classes into descriptor constants, holding the
 * module and storage that the visitors use to resolve classes and build values.
 * BaseAnnotationVisitor is the base for argument visitors. Scalar, class literal and enum
 * arguments go straight into the arguments map of the concrete AnnotationArgumentsVisitor. Arrays
 * and nested annotations get helper visitors that write into the same map when they end.
 */
package max;

import java.util.ArrayList;

public final class AnnotationLoader extends AbstractAnnotationLoader<AnnotationDescriptor, ConstantValue<?>> {
    public final ModuleDescriptor module;
    public final DescriptorStorage storage;
    public final ArgumentsResolver argumentsResolver;
    public Visibility defaultVisibility;

    public AnnotationLoader(ModuleDescriptor module, DescriptorStorage storage, ClassFinder protocol, StorageManager container) {
        super(protocol, container);
        this.module = module;
        this.storage = storage;
        this.argumentsResolver = new ArgumentsResolver(module, storage);
        this.defaultVisibility = Visibility.DEFAULT;
    }

    /**
     * Each method casts this to AnnotationArgumentsVisitor to reach its arguments map, so a
     * subclass of any other type fails at its first argument.
     */
    public abstract class BaseAnnotationVisitor implements KotlinBinaryClass.AnnotationArgumentVisitor {
        @Override
        public final void visitClassLiteral(Name name, ClassLiteralValue klass) {
            ClassLiteralConstant value = new ClassLiteralConstant(klass);
            ((AnnotationArgumentsVisitor) this).arguments.put(name, value);
        }

        @Override
        public final void visit(Name name, Object value_) {
            ConstantValue value = ConstantValueFactory.createConstantValue(value_, module);
            // Values the factory cannot convert are stored as an ErrorValue naming the argument,
            // so the argument is still recorded.
            if (value == null) {
                String message = "Unsupported annotation argument: " + name;
                value = new ErrorValue.WithMessage(message);
            }
            ((AnnotationArgumentsVisitor) this).arguments.put(name, value);
        }

        @Override
        public final KotlinBinaryClass.AnnotationArrayArgumentVisitor visitArray(Name name) {
            // Passing this lets the collector put the finished array into this visitor's arguments
            // when the array ends.
            return new AnnotationArrayCollector(AnnotationLoader.this, name, this);
        }

        @Override
        public final KotlinBinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId enumClassId, Name enumEntryName) {
            // The nested visitor's descriptor lands in result, and AnnotationArrayVisitor stores
            // it on this visitor under the Name passed as enumEntryName.
            ArrayList<AnnotationDescriptor> result = new ArrayList<>();
            ClassDescriptorBase classDescriptor = ClassResolverKt.findNonGenericClass(module, enumClassId, storage);
            AnnotationArgumentsVisitor visitor = new AnnotationArgumentsVisitor(AnnotationLoader.this, classDescriptor, enumClassId, result, SourceElement.NO_SOURCE);
            return new AnnotationArrayVisitor(visitor, this, enumEntryName, result);
        }

        @Override
        public final void visitEnum(Name enumEntryName, ClassId enumClassId, Name enumName) {
            // The map key is the first Name parameter, while the EnumValue is built from the class
            // ID and the third parameter.
            EnumValue value = new EnumValue(enumClassId, enumName);
            ((AnnotationArgumentsVisitor) this).arguments.put(enumEntryName, value);
        }
    }
}
