/*
 * Acts as a one-argument function whose behaviour is picked by kind, with each branch casting
 * owner to a different type. Kind 0 rebuilds a type-alias descriptor from the serialized bytes
 * stored for a Name. Kind 1 looks up a built-in class by Name. Kind 2 gathers the members for a
 * Name, collapses those sharing a signature and applies a final filter. Any other kind returns
 * owner as is. Each kind must be paired with an owner of the matching type, or the casts throw
 * ClassCastException.
 */
package max;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DescriptorLoader implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own logic, and every other value falls
     * to default.
     */
    public final int kind;
    public final Object owner;

    public DescriptorLoader(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                DeserializedScope.Implementation implementation = (DeserializedScope.Implementation) this.owner;
                Name name = (Name) obj;
                DeserializerContext deserializerContext = implementation.outer.context;
                // A Name with no stored bytes, or bytes that parse to nothing, makes this branch
                // return null rather than throw.
                byte[] bArr = (byte[]) ((Map) implementation.typeAliasBytes).get(name);
                if (bArr != null) {
                    ByteArrayInputStream stream = new ByteArrayInputStream(bArr);
                    ExtensionRegistry extensionRegistry = deserializerContext.components.extensionRegistry;
                    // The bytes hold one length-prefixed message, read with the context's
                    // extension registry.
                    TypeAliasProto typeAliasProto = (TypeAliasProto) TypeAliasProto.PARSER.parseDelimited(stream, extensionRegistry);
                    if (typeAliasProto != null) {
                        MemberDeserializer memberDeserializer = deserializerContext.memberDeserializer;
                        DeserializerContext deserializerContext2 = memberDeserializer.context;
                        SegmentSource segmentSource = deserializerContext2.nameResolver;
                        TypeTable typeTable = deserializerContext2.typeTable;
                        Iterable annotationProtos = typeAliasProto.annotations;
                        // Each annotation is deserialized against the member deserializer's name
                        // resolver. The list is presized from the input when its size is known.
                        ArrayList arrayList = new ArrayList<>(CollectionsKt.sizeOrDefault(annotationProtos));
                        for (AnnotationProto annotationProto : (Iterable<AnnotationProto>) annotationProtos) {
                            arrayList.add(memberDeserializer.annotationDeserializer.deserialize(annotationProto, segmentSource));
                        }
                        // An alias with no annotations shares the EMPTY instance instead of
                        // allocating a wrapper.
                        Annotations annotations = arrayList.isEmpty() ? Annotations.Companion.EMPTY : new AnnotationsImpl(arrayList);
                        ProtoVisibility protoVisibility = (ProtoVisibility) ProtoFlags.VISIBILITY.get(typeAliasProto.flags);
                        DescriptorVisibility visibility;
                        // A missing visibility maps to -1 and, like any unmatched case, falls to
                        // default, so the alias is treated as private.
                        switch (protoVisibility == null ? -1 : jf3.$SwitchMap$max$dt$a[protoVisibility.ordinal()]) {
                            case 1:
                                visibility = DescriptorVisibilities.INTERNAL;
                                break;
                            case 2:
                                visibility = DescriptorVisibilities.PRIVATE;
                                break;
                            case 3:
                                visibility = DescriptorVisibilities.PRIVATE_TO_THIS;
                                break;
                            case 4:
                                visibility = DescriptorVisibilities.PROTECTED;
                                break;
                            case 5:
                                visibility = DescriptorVisibilities.PUBLIC;
                                break;
                            case 6:
                                visibility = DescriptorVisibilities.LOCAL;
                                break;
                            default:
                                visibility = DescriptorVisibilities.PRIVATE;
                                break;
                        }
                        // The descriptor is built before its types are resolved and is passed to
                        // createChildFromContext together with the alias's type parameters.
                        DeserializedTypeAliasDescriptor descriptor = new DeserializedTypeAliasDescriptor(deserializerContext2.components.storageManager, deserializerContext2.containingDeclaration, annotations, CursorMappersKt.toPhoneNumber(segmentSource, typeAliasProto.name), visibility, typeAliasProto, deserializerContext2.nameResolver, typeTable, deserializerContext2.versionRequirementTable, deserializerContext2.containerSource);
                        TypeDeserializer typeDeserializer = DeserializerContext.createChildFromContext(deserializerContext2, descriptor, typeAliasProto.typeParameters).typeDeserializer;
                        List typeParameters = CollectionsKt.toList(((Map) typeDeserializer.typeParameterDescriptors).values());
                        int bitField = typeAliasProto.bitField;
                        TypeProto underlyingTypeProto;
                        // The underlying type is read inline when bit 0x4 is set, or fetched from
                        // the type table by ID when bit 0x8 is set; with neither bit, the alias is
                        // rejected. Example: a bitField of 0x14 has 0x4 and 0x10 set, so both
                        // types are read inline and no table lookup happens.
                        if ((bitField & 4) == 4) {
                            underlyingTypeProto = typeAliasProto.underlyingType;
                        } else {
                            if ((bitField & 8) != 8) {
                                throw new IllegalStateException("No underlyingType in ProtoBuf.TypeAlias");
                            }
                            underlyingTypeProto = typeTable.get(typeAliasProto.underlyingTypeId);
                        }
                        SimpleType underlyingType = typeDeserializer.toSimpleType(underlyingTypeProto, false);
                        int bitField2 = typeAliasProto.bitField;
                        TypeProto expandedTypeProto;
                        // The expanded type follows the same pattern, with mask 0x10 for inline
                        // and 0x20 for a table ID.
                        if ((bitField2 & 0x10) == 16) {
                            expandedTypeProto = typeAliasProto.expandedType;
                        } else {
                            if ((bitField2 & 0x20) != 32) {
                                throw new IllegalStateException("No expandedType in ProtoBuf.TypeAlias");
                            }
                            expandedTypeProto = typeTable.get(typeAliasProto.expandedTypeId);
                        }
                        // Both types are converted by the same child type deserializer that
                        // supplied typeParameters, and the descriptor is complete only after this
                        // call.
                        descriptor.initialize(typeParameters, underlyingType, typeDeserializer.toSimpleType(expandedTypeProto, false));
                        return descriptor;
                    }
                }
                return null;
            }
            case 1: {
                Name name = (Name) obj;
                // Searches the built-ins package of the owner's module. If the scope is missing,
                // reportNull(11) runs and throw null then raises a NullPointerException.
                ModuleDescriptor module = ((AbstractModuleDescriptor) this.owner).getModule();
                FqName packageName = BuiltInNames.BUILT_INS_PACKAGE;
                MemberScope2 memberScope = module.getPackage(packageName).getMemberScope();
                if (memberScope == null) {
                    AbstractModuleDescriptor.reportNull(11);
                    throw null;
                }
                LookupLocation location = LookupLocation.FROM_BUILTINS;
                ClassifierDescriptor contributedClassifier = ((DelegatingScope) memberScope).getContributedClassifier(name, location);
                // Unlike kind 0, a missing result is an error here: an absent name or a non-class
                // classifier raises an AssertionError.
                if (contributedClassifier == null) {
                    throw new AssertionError("Built-in class " + packageName.child(name) + " is not found");
                }
                if (!(contributedClassifier instanceof ClassDescriptorBase)) {
                    throw new AssertionError("Must be a class descriptor " + name + ", but was " + contributedClassifier);
                }
                return (ClassDescriptorBase) contributedClassifier;
            }
            case 2: {
                BatchCommand batchCommand = (BatchCommand) this.owner;
                Name name = (Name) obj;
                // Copies the lookup result into an insertion-ordered set, so the steps below can
                // replace members without changing the returned collection.
                LinkedHashSet linkedHashSet = new LinkedHashSet<>((Collection) ((ModuleContext.MemoizedFunction) batchCommand.memoizedLookup).invoke(name));
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                Iterator it2 = linkedHashSet.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    // Members are bucketed by their signature string, and LinkedHashMap keeps the
                    // buckets in first-seen order.
                    String signature = DescriptorSignatures.compute((CallOverlayListener) next, 2);
                    Object group = linkedHashMap.get(signature);
                    if (group == null) {
                        group = new ArrayList<>();
                        linkedHashMap.put(signature, group);
                    }
                    ((List) group).add(next);
                }
                for (List list : (Collection<List>) linkedHashMap.values()) {
                    // A bucket with one member is kept as is. Larger buckets are removed and
                    // replaced by whatever groupByComparator returns, and the re-added members
                    // move to the end of the set's order.
                    if (list.size() != 1) {
                        Collection selected = GroupingUtils.groupByComparator(list, ComparisonFunction.DEFAULT);
                        linkedHashSet.removeAll(list);
                        linkedHashSet.addAll(selected);
                    }
                }
                // The set goes to addExtraMembers before filtering, so anything added there also
                // passes through additionalFilter.
                batchCommand.addExtraMembers(linkedHashSet, name);
                LookupTable lookupTable = batchCommand.lookupTable;
                return CollectionsKt.toList(((ComponentsHolder) lookupTable.decoder).additionalFilter.apply(lookupTable, linkedHashSet));
            }
            default: {
                AbstractTypeBase typeBase = (AbstractTypeBase) this.owner;
                TreeNode treeNode = (TreeNode) obj;
                return typeBase;
            }
        }
    }
}
