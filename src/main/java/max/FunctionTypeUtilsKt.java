/*
 * Builds and reads back function types expressed as KotlinType. createFunctionType orders the type
 * arguments as parameterTypes, then an optional receiver, then the remaining parameters, then the
 * return type, and it picks the suspend or FunctionN class by arity. It also records the receiver
 * with an extension-function annotation and the length of parameterTypes with an arity annotation.
 * The getters read those two annotations back to slice the argument list. getFunctionKind and
 * isFunctionOrSuspendType classify a descriptor by its mapped Java/Kotlin names.
 */
package max;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Utility functions for function types.
 */
public final class FunctionTypeUtilsKt {
    public static final AnnotatedType createFunctionType(final AbstractModuleDescriptor builtIns, Annotations annotations, KotlinType receiverType, List<? extends KotlinType> parameterTypes, ArrayList<? extends KotlinType> parameterNamesOrNull, final KotlinType returnType, final boolean suspendFunction) {
        // n counts every argument except the return type. Example: one parameterType, a receiver
        // and two other parameters give n = 4, the list [p0, R, a, b, ret] and the class
        // Function4.
        int n = parameterTypes.size() + parameterNamesOrNull.size() + (receiverType == null ? 0 : 1);
        ArrayList<TypeArgument> list = new ArrayList(n + 1);
        List list2 = new ArrayList(CollectionsKt.collectionSize(parameterTypes));
        for (final KotlinType item : parameterTypes) {
            list2.add(new TypeArgument(item));
        }
        list.addAll(list2);
        // The receiver goes right after the parameterTypes block, at index parameterTypes.size();
        // getReceiverType reads it from that position.
        CommonUtils.addIfNotNull(list, (receiverType == null) ? null : new TypeArgument(1, receiverType));
        for (KotlinType parameterType : parameterNamesOrNull) {
            list.add(new TypeArgument(parameterType));
        }
        list.add(new TypeArgument(returnType));
        ClassifierDescriptor functionClass;
        if (suspendFunction) {
            functionClass = builtIns.getSuspendFunction(n);
        } else {
            Name functionNamePrefix = BuiltInNames.functionNamePrefix;
            // Looks up the plain function class by name, for example "Function4" when n is 4.
            functionClass = builtIns.getBuiltInClassByName("Function" + n);
        }
        Annotations empty = Annotations.Companion.EMPTY;
        if (receiverType != null) {
            FqName extensionAnnotation = BuiltInNames.fqNames.extensionFunctionAnnotation;
            // Added only when missing. If the merged list comes back empty, the shared empty
            // Annotations is used.
            if (!annotations.hasAnnotation(extensionAnnotation)) {
                EmptyMapHolder noArguments = EmptyMapHolder.INSTANCE;
                ArrayList withExtension = CollectionUtils3.toListOf(annotations,
                        new AnnotationDescriptor(builtIns, extensionAnnotation, noArguments));
                if (withExtension.isEmpty()) {
                    annotations = empty;
                } else {
                    annotations = new AnnotationList(withExtension);
                }
            }
        }
        // The arity annotation is written only when parameterTypes is non-empty, so a missing
        // annotation means 0 in getFunctionArity.
        if (!parameterTypes.isEmpty()) {
            int contextReceiverCount = parameterTypes.size();
            FqName arityAnnotation = BuiltInNames.fqNames.arityAnnotation;
            if (!annotations.hasAnnotation(arityAnnotation)) {
                // The stored value is parameterTypes.size(), not n. In the example above it is 1.
                Map arguments = Collections.singletonMap(BuiltInNames.arityKey, new ValueHolder(contextReceiverCount));
                ArrayList withArity = CollectionUtils3.toListOf(annotations,
                        new AnnotationDescriptor(builtIns, arityAnnotation, arguments));
                annotations = !withArity.isEmpty() ? new AnnotationList(withArity) : empty;
            }
        }
        // The resulting simple type is built as non-nullable, with the function class's type
        // constructor and the full argument list.
        return KotlinTypeFactory.simpleType(LogUtils.fromSegments(annotations), functionClass.getTypeConstructor(), list, false, null);
    }

    /**
     * Returns a Name only when the parameter-name annotation's first argument is a StringValue
     * holding a valid identifier; every other case gives null.
     */
    public static final Name getFunctionClassId(KotlinType withParameterNameAnnotation) {
        KotlinType kotlinType = withParameterNameAnnotation;
        AnnotationInstance annotation = kotlinType.getAnnotations().findAnnotation(BuiltInNames.fqNames.parameterNameAnnotation);
        if (annotation != null) {
            Object firstArgument = CollectionUtils3.firstValue(annotation.getValueArguments().values());
            StringValue stringValue = firstArgument instanceof StringValue ? (StringValue) firstArgument : null;
            if (stringValue != null) {
                String value = (String) stringValue.value;
                if (value != null) {
                    String container = Name.isValidIdentifier(value) ? value : null;
                    if (container != null) {
                        return Name.identifier(container);
                    }
                }
            }
        }
        return null;
    }

    public static final int getFunctionArity(KotlinType kotlinType) {
        AnnotationInstance annotation = kotlinType.getAnnotations().findAnnotation(BuiltInNames.fqNames.arityAnnotation);
        if (annotation != null) {
            // Reads the count stored by createFunctionType through arityKey.
            return ((Number) ((ValueHolder) MapUtils.lookup(annotation.getValueArguments(), BuiltInNames.arityKey)).value).intValue();
        }
        return 0;
    }

    public static final List<KotlinType> getParameterTypes(KotlinType kotlinType) {
        isFunctionOrSuspendType(kotlinType);
        int functionArity = getFunctionArity(kotlinType);
        if (functionArity == 0) {
            return EmptyList.INSTANCE;
        }
        // The first arity arguments are the parameterTypes block; in the example they are [p0].
        Iterable subList = kotlinType.getArguments().subList(0, functionArity);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSize(subList));
        Iterator iterator = subList.iterator();
        while (iterator.hasNext()) {
            arrayList.add(((Match) iterator.next()).getType());
        }
        return arrayList;
    }

    public static final KotlinType getReceiverType(KotlinType kotlinType) {
        isFunctionOrSuspendType(kotlinType);
        if (kotlinType.getAnnotations().findAnnotation(BuiltInNames.fqNames.extensionFunctionAnnotation) != null) {
            // The receiver follows the parameterTypes block, at index 1 in the example, so this
            // returns R.
            return ((Match) kotlinType.getArguments().get(FunctionTypeUtilsKt.getFunctionArity(kotlinType))).getType();
        }
        return null;
    }

    public static final List<Match> getValueParameters(KotlinType kotlinType) {
        isFunctionOrSuspendType(kotlinType);
        List<Match> all = kotlinType.getArguments();
        // Skips the parameterTypes block and the receiver if present, and stops before the last
        // argument, the return type. The example gives subList(2, 4), which is [a, b].
        return all.subList(FunctionTypeUtilsKt.getFunctionArity(kotlinType) + (FunctionTypeUtilsKt.isFunctionOrSuspendType(kotlinType) && kotlinType.getAnnotations().findAnnotation(BuiltInNames.fqNames.extensionFunctionAnnotation) != null ? 1 : 0), all.size() - 1);
    }

    public static final boolean isFunctionOrSuspendType(KotlinType kotlinType) {
        ClassifierDescriptor descriptor = kotlinType.getConstructorDescriptor().getDeclarationDescriptor();
        if (descriptor != null) {
            FunctionClassKind functionKind = FunctionTypeUtilsKt.getFunctionKind(descriptor);
            // True only for the plain and suspend function kinds.
            if (Intrinsics.areEqual(functionKind, FunctionClassKind.FunctionKind.INSTANCE) || Intrinsics.areEqual(functionKind, FunctionClassKind.SuspendFunctionKind.INSTANCE)) {
                return true;
            }
        }
        return false;
    }

    public static final FunctionClassKind getFunctionKind(ClassifierDescriptor classifierDescriptor) {
        KindMatcher.Result result;
        // Returns null unless the descriptor is a ClassDescriptorBase function class whose mapping
        // is present and not ambiguous.
        if (classifierDescriptor instanceof ClassDescriptorBase && AbstractModuleDescriptor.isFunctionClass(classifierDescriptor)) {
            int n = ConstantsHolder.FLAG;
            MappedClassInfo mappedClassInfo = MappedClassLookup.lookup(classifierDescriptor);
            if (mappedClassInfo.isMapped() && !mappedClassInfo.isAmbiguous()) {
                KindMatcher kindMatcher = KindMatcher.DEFAULT;
                FqName fqName = mappedClassInfo.getKotlinRef().getFqName();
                result = kindMatcher.match(mappedClassInfo.getJavaRef().getFqName(), fqName);
            } else {
                result = null;
            }
            return result != null ? result.kind : null;
        }
        return null;
    }

}
