/*
 * One Producer class that serves many unrelated values: the constructor stores a source object and
 * a case number, and invoke casts the source to the type that case expects and computes the value.
 * Many cases resolve a dependency from Koin, using the source's own scope when it is a
 * KoinScopeComponent and the global root scope otherwise. The other cases build Kotlin reflection
 * data such as annotation lists, enum argument maps, JVM fields, upper bounds and package or
 * module scopes. The source's runtime type must match the case number, or the cast throws
 * ClassCastException.
 */
package max;

import android.hardware.SensorManager;
import android.media.AudioManager;

import com.cysadex.im.RosterRepository;
import com.cysadex.im.frontend.ImFrontend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SubpackagesScope;
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel;

public final class DispatchingSupplier2 implements Producer {
    /**
     * Chooses the branch of invoke; fixed at construction, and any value outside 0 to 20 reaches
     * the default branch.
     */
    public final int switchId;
    /**
     * Input of the chosen branch, cast there to the one type that branch expects.
     */
    public final Object source;

    public DispatchingSupplier2(Object source, int switchId) {
        this.switchId = switchId;
        this.source = source;
    }

    @Override // max.Producer
    public final Object invoke() {
        // Shared by cases 6, 9 and 10, which fill it only when every lookup succeeds; it stays
        // null otherwise.
        Object result = null;
        switch (switchId) {
            // Resolves ImFrontend for a CallLogAdapter source.
            case 0: {
                CallLogAdapter callLogAdapter = (CallLogAdapter) this.source;
                // Scope choice used by every Koin case: the source's own scope when it is a
                // KoinScopeComponent, otherwise the global root scope; get is called with no
                // qualifier and no parameters.
                return ((Object) callLogAdapter instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) callLogAdapter).getScope() : (SimpleScope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
            }
            // Loads the class annotations for the query's key through the context's annotation
            // loader and copies them into an ArrayList.
            case 1: {
                RosterQuery rosterQuery = (RosterQuery) this.source;
                return CollectionUtils3.toArrayList(rosterQuery.context.components.annotationLoader.loadClassAnnotations(rosterQuery.key));
            }
            // Invokes another Producer and snapshots its Iterable into a List, so later changes to
            // the source iterable do not show in the result.
            case 2:
                return CollectionsKt.toList((Iterable) ((Producer) source).invoke());
            // Loads the type-parameter annotations of the item, using the context's resolver, and
            // copies them into an ArrayList.
            case 3: {
                ListItemSource listItemSource = (ListItemSource) this.source;
                LoadContext context = listItemSource.context;
                return CollectionUtils3.toArrayList(context.components.annotationLoader.loadTypeParameterAnnotations(listItemSource.item, context.resolver));
            }
            // Resolves RosterRepository for a ChatLogAdapter source.
            case 4: {
                ChatLogAdapter chatLogAdapter = (ChatLogAdapter) this.source;
                return ((Object) chatLogAdapter instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) chatLogAdapter).getScope() : (SimpleScope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(RosterRepository.class), null, null);
            }
            // Resolves FileUriProvider for a FileUriHost source.
            case 5: {
                FileUriHost fileUriHost = (FileUriHost) this.source;
                return ((Object) fileUriHost instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) fileUriHost).getScope() : (SimpleScope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(FileUriProvider.class), null, null);
            }
            // Builds the argument map for a property whose receiver type is a MeetingSource with a
            // key registered in ReflectionRegistry.entryMap: one entry from ValueNames.VALUE_KEY
            // to an enum value, or an empty map.
            case 6: {
                TypedElement declaredTypedProperty = (DeclaredTypedProperty) this.source;
                Object reflectionRegistry = ReflectionRegistry.INSTANCE;
                TypeSource receiverType = declaredTypedProperty.receiverType;
                MeetingSource meetingSource;
                if (receiverType instanceof MeetingSource) {
                    meetingSource = (MeetingSource) receiverType;
                } else {
                    meetingSource = null;
                }
                EnumEntry enumEntry;
                EnumValue enumValue;
                // Both tests must pass: a receiver type that is not a MeetingSource, or a key
                // missing from the map, leaves enumValue null.
                if (meetingSource != null && (enumEntry = (EnumEntry) ((Map) ReflectionRegistry.entryMap).get(meetingSource.getConfig().getKey())) != null) {
                    // The enum value names its class by the parent and short name of the built-in
                    // enum class name, and its entry by the registered entry's name().
                    QualifiedName enumClassName = BuiltinNames.fqNames.enumClassName;
                    QualifiedName parent = enumClassName.parent();
                    Name shortName = enumClassName.path.shortName();
                    ClassIdentifier classId = new ClassIdentifier(parent, shortName);
                    Name entryName = Name.identifier(enumEntry.name());
                    enumValue = new EnumValue(classId, entryName);
                } else {
                    enumValue = null;
                }
                if (enumValue != null) {
                    result = Collections.singletonMap(ValueNames.VALUE_KEY, enumValue);
                }
                // When no enum value is found, the shared EmptyMap is returned instead of null, so
                // callers always get a map.
                return result == null ? EmptyMap.INSTANCE : result;
            }
            // Lists the JSR-305 report levels as strings: the global level first, then the
            // migration level with an under-migration: prefix when set, then one @name:level
            // string per user-defined annotation. Example: global G, migration M and one
            // annotation A at level U gives [G, under-migration:M, @A:U].
            case 7: {
                Jsr305Settings jsr305Settings = (Jsr305Settings) this.source;
                List createBoundedList = CollectionsKt.createListBuilder();
                createBoundedList.add(jsr305Settings.getGlobalLevel().getDescription());
                ReportLevel validationMode = jsr305Settings.getMigrationLevel();
                if (validationMode != null) {
                    createBoundedList.add("under-migration:".concat(validationMode.getDescription()));
                }
                for (Map.Entry entry : jsr305Settings.getUserDefinedLevelForSpecificAnnotation().entrySet()) {
                    createBoundedList.add("@" + entry.getKey() + ":" + ((ReportLevel) entry.getValue()).getDescription());
                }
                // Passing a zero-length array lets toArray allocate an array of exactly the list's
                // size.
                return (String[]) CollectionsKt.build(createBoundedList).toArray(new String[0]);
            }
            // Hands back the source itself, typed as StateHolder.
            case 8:
                return (StateHolder) this.source;
            // Reads a header from the provider's value; only when both its data and strings arrays
            // are present are they parsed into a name table and a type table, which form a
            // ResolvedBinding together with the header's version. A missing value, header or array
            // gives null.
            case 9: {
                ReflectLazy.SoftValue provider = ((DelegateHost.Accessor) this.source).provider;
                PropertyRef<Object> property = DelegateHost.Accessor.delegatedProperties[0];
                NativeStringObfuscator kotlinClass = (NativeStringObfuscator) provider.invoke();
                if (kotlinClass != null) {
                    NameTable header = kotlinClass.header;
                    if (header != null) {
                        String[] data = header.data;
                        String[] strings = header.strings;
                        if (data != null && strings != null) {
                            // The pair's first component is taken as the name table, its second as
                            // the type table.
                            Pair pairOf5 = ProtoUtils.pairOf(data, strings);
                            ClassNameTable nameTable = (ClassNameTable) pairOf5.d;
                            TypeTable typeTable = (TypeTable) pairOf5.e;
                            MetadataVersion version = header.version;
                            result = new ResolvedBinding<>(nameTable, typeTable, version);
                        }
                    }
                }
                return result;
            }
            // Finds the Java Field behind a property. validate sorts the owner's descriptor: Found
            // leads to a field-signature lookup on the chosen Java class, Direct carries its
            // value, Skipped and Unmapped give null, and any other kind throws
            // AppRuntimeException2.
            case 10: {
                MemberOwner memberOwner = (MemberOwner) this.source;
                ClassIdentifier classId = ReflectionMapper.classId;
                SessionState3 ownerDescriptor = memberOwner.getDescriptor();
                ContainerRef container = memberOwner.container;
                MappingResult validate = ReflectionMapper.validate(ownerDescriptor);
                if (validate instanceof MappingResult.Found) {
                    MappingResult.Found found = (MappingResult.Found) validate;
                    ProtoField protoField = found.field;
                    SessionState3 simpleFunctionDescriptor = found.descriptor;
                    ProtoRegistry registry = ProtoUtils.registry;
                    // A null result means no field signature was found, and the branch returns
                    // null.
                    Identifier.ColonIdentifier findField = ProtoUtils.findField(protoField, found.nameResolver, found.typeTable, true);
                    if (findField != null) {
                        // A null descriptor is reported first; throw null then raises a
                        // NullPointerException.
                        if (simpleFunctionDescriptor == null) {
                            NullChecks.reportNull(0);
                            throw null;
                        }
                        // set when the field is stored in the enclosing class instead of the declaring one
                        int inOuterClass = 0;
                        // The labeled block lets break check stop testing once the outer-class
                        // case is settled; fake overrides skip every test and keep 0.
                        check: {
                            if (simpleFunctionDescriptor.getKind() != CallableMember.Kind.FAKE_OVERRIDE) {
                                DeclarationElement containing = simpleFunctionDescriptor.getContainer();
                                if (containing == null) {
                                    NullChecks.reportNull(1);
                                    throw null;
                                }
                                // A property in a companion of a class or enum class whose
                                // qualified name is absent from CompanionMappings.classIds is
                                // stored in the outer class; a listed companion falls through to
                                // the JvmField test.
                                if (DescriptorChecks.isCompanion(containing)) {
                                    DeclarationElement outer = containing.getContainer();
                                    if (DescriptorChecks.isKind(outer, DeclarationKind.CLASS) || DescriptorChecks.isKind(outer, DeclarationKind.ENUM_CLASS)) {
                                        ClassElement companion = (ClassElement) containing;
                                        LinkedHashSet classIds = CompanionMappings.classIds;
                                        if (!DescriptorChecks.isCompanion(companion)) {
                                            inOuterClass = 1;
                                            break check;
                                        }
                                        LinkedHashSet mappedClassIds = CompanionMappings.classIds;
                                        ClassIdentifier companionId = ClassIds.classIdOf(companion);
                                        if (!CollectionUtils3.containsElement(mappedClassIds, companionId != null ? companionId.asQualifiedName() : null)) {
                                            inOuterClass = 1;
                                            break check;
                                        }
                                    }
                                }
                                // A companion property is also stored in the outer class when its
                                // backing field, or failing that the property itself, carries the
                                // JvmField annotation.
                                if (DescriptorChecks.isCompanion(simpleFunctionDescriptor.getContainer())) {
                                    FieldElement backingField = simpleFunctionDescriptor.getBackingField();
                                    if (backingField != null && backingField.getAnnotations().hasAnnotation(JvmAnnotationNames.jvmFieldName) ? true
                                            : simpleFunctionDescriptor.getAnnotations().hasAnnotation(JvmAnnotationNames.jvmFieldName)) {
                                        inOuterClass = 1;
                                    }
                                }
                            }
                        }
                        Class fieldOwner;
                        // The declaring class is used only when neither the outer-class flag nor
                        // the moved-field flag is set; a container that is not a class falls back
                        // to the container's Java class. Otherwise the enclosing class of the
                        // container's Java class is used, which is null for a top-level class.
                        if (inOuterClass == 0 && !ProtoUtils.isMovedField(protoField)) {
                            DeclarationElement containing = simpleFunctionDescriptor.getContainer();
                            if (containing instanceof ClassElement) {
                                fieldOwner = ClassLookup.toJavaClass((ClassElement) containing);
                            } else {
                                fieldOwner = container.getJClass();
                            }
                        } else {
                            fieldOwner = container.getJClass().getEnclosingClass();
                        }
                        // A null owner, or a field name the class lacks, leaves the result null;
                        // NoSuchFieldException is caught so a failed lookup returns null instead
                        // of throwing.
                        if (fieldOwner != null) {
                            try {
                                result = fieldOwner.getDeclaredField(findField.first);
                            } catch (NoSuchFieldException unused) {
                            }
                        }
                    }
                } else if (validate instanceof MappingResult.Direct) {
                    result = ((MappingResult.Direct) validate).value;
                } else if (!(validate instanceof MappingResult.Skipped) && !(validate instanceof MappingResult.Unmapped)) {
                    throw new AppRuntimeException2();
                }
                return result;
            }
            // Wraps each upper bound of the type parameter in an UpperBound with a null second
            // argument, in declaration order; the list is presized by sizeOrDefault.
            case 11: {
                Iterable upperBounds = ((TypeParameterHolder) this.source).typeParameter.getUpperBounds();
                ArrayList arrayList = new ArrayList<>(IterableUtils.sizeOrDefault(upperBounds));
                for (AbstractTypeBase abstractTypeBase : (Iterable<AbstractTypeBase>) upperBounds) {
                    arrayList.add(new UpperBound(abstractTypeBase, null));
                }
                return arrayList;
            }
            // Returns the member scope of the type's constructor.
            case 12:
                return ((TypeAccessor) this.source).type.getConstructor().getScope();
            // Snapshots the scope's elements into a List.
            case 13:
                return CollectionsKt.toList(((ResolvedDescriptor) this.source).scope.getElements());
            // Builds a package view's scope: an empty package gets MemberScope.Empty, otherwise
            // each fragment's member scope is taken in order and a SubpackagesScope is appended
            // last.
            case 14: {
                LazyPackageViewDescriptorImpl packageViewDescriptorImpl = (LazyPackageViewDescriptorImpl) this.source;
                boolean empty = packageViewDescriptorImpl.isEmpty();
                FqName fqName = packageViewDescriptorImpl.getFqName();
                ModuleDescriptorImpl module = packageViewDescriptorImpl.getModule();
                MemberScope memberScope;
                if (empty) {
                    memberScope = MemberScope.Empty.INSTANCE;
                } else {
                    Iterable fragments = packageViewDescriptorImpl.getFragments();
                    // collectionSizeOrDefault uses the real size for a Collection and 10 for any
                    // other Iterable.
                    ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fragments, 10));
                    for (PackageFragmentDescriptor fragment : (Iterable<PackageFragmentDescriptor>) fragments) {
                        arrayList2.add(fragment.getMemberScope());
                    }
                    // The fragment scopes and the subpackages scope of this module and package are
                    // chained. The text is the chain's debug name.
                    List filtered = CollectionsKt.plus(arrayList2, new SubpackagesScope(module, fqName));
                    memberScope = ChainedMemberScope.Companion.create("package view scope for " + fqName + " in " + module.getName(), filtered);
                }
                return memberScope;
            }
            // Resolves LegalDocumentsManager for a StartupChecker source.
            case 15: {
                StartupChecker startupChecker = (StartupChecker) this.source;
                return ((Object) startupChecker instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) startupChecker).getScope() : (SimpleScope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(LegalDocumentsManager.class), null, null);
            }
            // Resolves CosManager for a Meeting source.
            case 16: {
                Meeting meeting = (Meeting) this.source;
                return (meeting instanceof KoinScopeComponent ? ((KoinScopeComponent) meeting).getScope() : (SimpleScope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
            }
            // Resolves BrandConfig for a MeetingHelper source.
            case 17: {
                MeetingHelper meetingInviteHelper = (MeetingHelper) this.source;
                return ((Object) meetingInviteHelper instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) meetingInviteHelper).getScope() : (SimpleScope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
            }
            // Combines the scopes of the module's dependencies into one CompoundSelector. The
            // dependencies must be set first; otherwise an AssertionError naming the module is
            // thrown.
            case 18: {
                ModuleOwner moduleOwner = (ModuleOwner) this.source;
                SequentialQueue sequentialQueue = moduleOwner.dependencies;
                if (sequentialQueue == null) {
                    String message = io.sentry.android.core.r0.g(new StringBuilder("Dependencies of module "),
                            moduleOwner.getName().text, " were not set before querying module content");
                    throw new AssertionError(message);
                }
                List list = (List) sequentialQueue.queue;
                moduleOwner.assertValid();
                list.contains(moduleOwner);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((ModuleOwner) it.next()).getClass();
                }
                // One provider per dependency, in queue order, each taken from that module's scope
                // field; the text names the composite for debugging.
                ArrayList providers = new ArrayList<>(IterableUtils.sizeOrDefault(list));
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    providers.add(((ModuleOwner) it2.next()).scope);
                }
                return new CompoundSelector(providers, "CompositeProvider@ModuleDescriptor for " + moduleOwner.getName());
            }
            // Resolves SensorManager for a ProximityHelper source.
            case 19: {
                ProximityHelper proximityHelper = (ProximityHelper) this.source;
                return ((Object) proximityHelper instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) proximityHelper).getScope() : (SimpleScope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(SensorManager.class), null, null);
            }
            // Resolves AudioManager for an AudioManagerHolder source.
            case 20: {
                AudioManagerHolder audioManagerHolder = (AudioManagerHolder) this.source;
                return ((Object) audioManagerHolder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) audioManagerHolder).getScope() : (SimpleScope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AudioManager.class), null, null);
            }
            // Any other case number builds an error type of kind CANNOT_COMPUTE_ERASED_BOUND,
            // named by the UpperBoundErasure source's toString.
            default:
                return UClassImpl.createErrorTypeWithNames(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, ((UpperBoundErasure) source).toString());
        }
    }
}
