/*
 * Computes one value per kind: invoke switches on the kind and casts the owner to the type that
 * branch expects, so a kind paired with the wrong owner type fails with ClassCastException. Many
 * kinds fetch a dependency from Koin, using the owner's own scope when it is a KoinScopeComponent
 * and otherwise the global root scope; others read Kotlin reflection metadata such as a companion
 * object, type parameters or a class's module. Kinds 0 to 17 have their own branch and every other
 * value falls to the enum-method branch.
 */
package max;

import com.cysadex.im.frontend.ContactsHost;
import com.cysadex.pjsip.CameraPreview;

import java.lang.reflect.Field;
import java.util.ArrayList;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KTypeParameterImpl;
import kotlin.reflect.jvm.internal.ModuleByClassLoaderKt;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;

/** Computes one of several lazily created values, selected by kind. */
public final class LazyResolver implements Function0 {
    /**
     * Fixed at construction, so every invoke on one instance takes the same branch.
     */
    public final int kind;
    public final Object owner;

    public LazyResolver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Stays null for kind 2 when the class declares no companion or its lookup finds no class.
        ClassDescriptor classDescriptorBase = null;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    ContactInfoHost host = (ContactInfoHost) owner;
                    // The owner's own scope is used when it has one, otherwise the root scope of
                    // the global Koin context; no qualifier and no parameters are passed.
                    return ((Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(ContactInfoMapper.class), null, null);
                }
            case 1:
                {
                    CameraPreview preview = (CameraPreview) owner;
                    // Same scope choice as kind 0; kinds 3, 10 to 14 and 17 repeat it, each
                    // resolving its own type.
                    return ((Object) preview instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) preview).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
                }
            case 2:
                {
                    DeserializedClassDescriptor deserializedClass = (DeserializedClassDescriptor) owner;
                    ProtoBuf.Class classProto = deserializedClass.getClassProto();
                    // Only look up the companion object when the proto declares one
                    if (classProto.hasCompanionObjectName()) {
                        // The companion's name is stored as an index into the class's name table
                        // and has to be resolved before the member scope can be searched.
                        Name name = NameResolverUtilKt.getName(deserializedClass.getC().getNameResolver(), classProto.getCompanionObjectName());
                        ClassifierDescriptor classifier = deserializedClass.getUnsubstitutedMemberScope().getContributedClassifier(name, NoLookupLocation.FROM_DESERIALIZATION);
                        if (classifier instanceof ClassDescriptor) {
                            classDescriptorBase = (ClassDescriptor) classifier;
                        }
                    }
                    return classDescriptorBase;
                }
            case 3:
                {
                    ContactsHost host = (ContactsHost) owner;
                    return ((Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null);
                }
            case 4:
                {
                    // The supplier is read, invoked and then cleared, so each JvmBuiltIns instance
                    // yields its settings once; a later call finds null and throws the
                    // AssertionError below.
                    JvmBuiltIns loader = (JvmBuiltIns) owner;
                    // settingsComputation is private in the served JvmBuiltIns.
                    Field settingsField;
                    Function0 dispatchingSupplier;
                    try {
                        settingsField = JvmBuiltIns.class.getDeclaredField("settingsComputation");
                        settingsField.setAccessible(true);
                        dispatchingSupplier = (Function0) settingsField.get(loader);
                    } catch (ReflectiveOperationException e) {
                        // Reflection failures such as a missing field or refused access are
                        // wrapped in an unchecked exception.
                        throw new IllegalStateException(e);
                    }
                    // A null supplier means an earlier call already took the settings, or none was
                    // ever set; the two cases are not told apart.
                    if (dispatchingSupplier == null) {
                        throw new AssertionError("JvmBuiltins instance has not been initialized properly");
                    }
                    JvmBuiltIns.Settings moduleHolder = (JvmBuiltIns.Settings) dispatchingSupplier.invoke();
                    try {
                        // Cleared only after the supplier returns, so if the supplier throws the
                        // field stays set and a later call can try again.
                        settingsField.set(loader, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    return moduleHolder;
                }
            case 5:
                {
                    KClassImpl classData = (KClassImpl) owner;
                    Iterable typeParameters = classData.getDescriptor().getDeclaredTypeParameters();
                    // Presized with the parameter count, or 10 when the iterable is not a
                    // collection.
                    ArrayList<KTypeParameterImpl> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(typeParameters, 10));
                    for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) typeParameters) {
                        // One KTypeParameterImpl per declared parameter, in declaration order,
                        // each tied back to classData.
                        list.add(new KTypeParameterImpl(classData, parameter));
                    }
                    return list;
                }
            case 6:
                // Looks up or creates the reflection module for the container's Java class.
                return ModuleByClassLoaderKt.getOrCreateModule(((KDeclarationContainerImpl) owner).getJClass());
            case 7:
                return ((LazyMember) owner).compute();
            case 8:
                {
                    DescriptorInfo descriptorInfo = (DescriptorInfo) owner;
                    Parameterized parameterized = descriptorInfo.source;
                    ArrayList typeParameters = parameterized.getTypeParameters();
                    ArrayList<IndexedNumber> list = new ArrayList<>(IterableSizes.sizeOrDefault(typeParameters));
                    for (TypeBounds typeBounds : (ArrayList<TypeBounds>) typeParameters) {
                        // Every parameter must resolve through the context's resolver; a null
                        // result is treated as an impossible state and raised as an AssertionError
                        // naming the parameter and the class.
                        IndexedNumber resolved = ((TypeResolver2) descriptorInfo.context.typeParameterResolver).resolve(typeBounds);
                        if (resolved == null) {
                            throw new AssertionError("Parameter " + typeBounds + " surely belongs to class " + parameterized
                                    + ", so it must be resolved");
                        }
                        list.add(resolved);
                    }
                    return list;
                }
            case 9:
                // Filter o has mask 7, the bits e, f and g, so only descriptors of those kinds are
                // requested; the second argument is null.
                return ((BatchCommand) owner).getDescriptors(DescriptorKindFilter.o, null);
            case 10:
                {
                    ServiceHost host = (ServiceHost) owner;
                    return ((Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(AccessService.class), null, null);
                }
            case 11:
                {
                    PhoneCallHost host = (PhoneCallHost) owner;
                    return (host instanceof KoinScopeComponent ? ((KoinScopeComponent) host).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null);
                }
            case 12:
                {
                    CosHost host = (CosHost) owner;
                    return ((Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
                }
            case 13:
                {
                    StoreHost host = (StoreHost) owner;
                    return ((Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(StoreService.class), null, null);
                }
            case 14:
                {
                    AppScopeHost host = (AppScopeHost) owner;
                    return ((Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
                }
            case 15:
                // Returns the owner itself, only cast, neither copied nor wrapped.
                return (ArrayList) owner;
            case 16:
                {
                    RegistryKey registryKey = (RegistryKey) owner;
                    // Resolves the key's value through the single shared registry instance.
                    return KeyRegistry.shared.lookup(registryKey.value);
                }
            case 17:
                {
                    PreferenceHost host = (PreferenceHost) owner;
                    return ((Object) host instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) host).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(PreferenceService.class), null, null);
                }
            default:
                {
                    // Every kind without its own case lands here, with an owner that must be a
                    // PackageMemberScope; the result is a two-element list holding valueOf first
                    // and values second.
                    DeserializedClass ownerDescriptor = ((PackageMemberScope) owner).ownerDescriptor;
                    return CollectionsKt.listOf(new CallOverlayListener[]{EnumMethodFactory.createValueOfMethod(ownerDescriptor), EnumMethodFactory.createValuesMethod(ownerDescriptor)});
                }
        }
    }
}
