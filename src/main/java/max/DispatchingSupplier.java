/*
 * Serves a family of deferred values from one Producer class. invoke switches on kind, casts value
 * to the type that branch expects, and computes the result afresh on every call, because nothing
 * is stored between calls. Several kinds resolve a dependency from a Koin scope. Others assemble
 * Kotlin reflection data: renderer options, constructor lists, member names and inherited
 * callables. Kind 20 returns its value unchanged, and any unlisted kind builds a built-ins package
 * name for a primitive type. Every throwable from a branch leaves through rethrow unchanged.
 */
package max;

import android.content.Context;

import com.cysadex.im.frontend.SmsRecipientAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import kotlin.collections.SetsKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;
import org.koin.core.scope.Scope;

// Lazily computes one of several values; which one is chosen by kind.
public final class DispatchingSupplier implements Producer<Object> {
    /**
     * Kinds 0 to 20 have their own branches; any other number falls to the default branch, which
     * expects value to be a PrimitiveType.
     */
    public final int kind;
    /**
     * The object the chosen branch reads; its runtime type must match that branch's cast, or
     * invoke throws ClassCastException.
     */
    public final Object value;

    public DispatchingSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The whole switch sits in one try so that checked exceptions from the callees can
        // propagate through rethrow without being wrapped.
        try {
            switch (kind) {
                case 0: {
                    CallLogAdapter adapter = (CallLogAdapter) value;
                    // Uses the adapter's own scope when it is a KoinScopeComponent, otherwise the fallback
                    // scope reached through KoinComponent. Kinds 1, 5, 7 and 16 to 19 use the same
                    // pattern with a different requested type.
                    return ((Object) adapter instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) adapter).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(PhoneFormatter.class), null, null);
                }
                case 1: {
                    CallbackNumbersAdapter adapter = (CallbackNumbersAdapter) value;
                    return ((Object) adapter instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) adapter).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(PhoneFormatter.class), null, null);
                }
                case 2: {
                    // Copies every delegated property of the source into a fresh, locked instance.
                    DescriptorRendererOptionsImpl source = ((DescriptorRendererImpl) value).getOptions();
                    // copy() reads each ObservableProperty field of the source and gives the copy a
                    // property of its own with the same value; it is the served form of that loop.
                    DescriptorRendererOptionsImpl copy = source.copy();
                    // SetsKt.plus returns a new set, so the copy's excluded type annotation
                    // classes gain the two function type names and the source's set is left as it
                    // was.
                    copy.setExcludedTypeAnnotationClasses(SetsKt.plus(copy.getExcludedTypeAnnotationClasses(), CollectionsKt.listOf(new FqName[]{StandardNames.FqNames.extensionFunctionType, StandardNames.FqNames.contextFunctionTypeParams})));
                    // Locking comes after the last setter, because the options are meant to stay
                    // fixed once the new renderer holds them.
                    copy.lock();
                    return new DescriptorRendererImpl(copy);
                }
                // The result lists the extra constructors from the class parts provider first,
                // then the primary constructor if there is one, then the secondary ones in proto
                // order. A class with a primary constructor, two secondaries and no extra parts
                // yields [primary, s1, s2].
                case 3: {
                    DeserializedClassDescriptor holder = (DeserializedClassDescriptor) value;
                    DeserializationContext context = holder.getC();
                    Iterable members = holder.getClassProto().getConstructorList();
                    ArrayList result = new ArrayList();
                    for (Object obj : members) {
                        ProtoBuf.Constructor proto = (ProtoBuf.Constructor) obj;
                        // Only constructors whose proto flags mark them as secondary are
                        // deserialised here; the primary one comes from the descriptor itself.
                        if (Flags.IS_SECONDARY.get(proto.getFlags())) {
                            result.add(obj);
                        }
                    }
                    // Presizes the list to the number of secondary constructors found.
                    ArrayList loaded = new ArrayList(CollectionsKt.collectionSizeOrDefault(result, 10));
                    for (ProtoBuf.Constructor proto : (ArrayList<ProtoBuf.Constructor>) result) {
                        loaded.add(context.getMemberDeserializer().loadConstructor(proto, false));
                    }
                    // listOfNotNull drops a missing primary constructor instead of adding a null
                    // entry.
                    List allConstructors = CollectionsKt.plus(CollectionsKt.listOfNotNull(holder.getUnsubstitutedPrimaryConstructor()), loaded);
                    return CollectionsKt.plus(context.getComponents().getAdditionalClassPartsProvider().getConstructors(holder), allConstructors);
                }
                // Gathers, in a HashSet that removes duplicates, the names of every inherited
                // function-like or property member of each supertype. It then adds the names of
                // the class's own function and property protos.
                case 4: {
                    DeserializedClass.ClassMembers nested = (DeserializedClass.ClassMembers) value;
                    HashSet result = new HashSet();
                    DeserializedClass outer = nested.outer;
                    ClassTypeConstructor source = outer.typeConstructor;
                    DeserializerContext context = outer.context;
                    ClassProto members = outer.classProto;
                    for (KotlinType kotlinType : source.supertypes()) {
                        Collection<Declaration> values = (Collection<Declaration>) ScopeLookup.defaults.contributedDescriptors(kotlinType.n(), null, 3);
                        for (Declaration declaration : values) {
                            // A declaration passes when it is either a CallOverlayListener or a
                            // PropertyMember; anything else is skipped. Both kinds are then read
                            // through CallableMemberKind.
                            if (!(declaration instanceof CallOverlayListener)) {
                                if (!(declaration instanceof PropertyMember)) {
                                    continue;
                                }
                            }
                            result.add(((CallableMemberKind) declaration).getName());
                        }
                    }
                    // Own member names are stored as indices into the name table and are resolved
                    // through the context's nameResolver.
                    for (FunctionProto function : members.functions) {
                        result.add(CursorMappersKt.toPhoneNumber(context.nameResolver, function.nameIndex));
                    }
                    for (PropertyProto property : members.properties) {
                        result.add(CursorMappersKt.toPhoneNumber(context.nameResolver, property.nameIndex));
                    }
                    return SetOps.plus(result, result);
                }
                case 5: {
                    ContactListItemBinder binder = (ContactListItemBinder) value;
                    return ((Object) binder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) binder).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(UsageTracker.class), null, null);
                }
                // Declared functions come from computeDescriptors, and inherited callables from
                // every supertype. Each name and kind group goes to policy.processGroup, and
                // CollectingStrategy collects whatever it produces into generated.
                case 6: {
                    LazyDescriptorScope scope = (LazyDescriptorScope) value;
                    List<FunctionDecl> computeDescriptors = scope.computeDescriptors();
                    ArrayList<Declaration> generated = new ArrayList<>(3);
                    Iterable supertypes = scope.ownerClass.typeConstructor().supertypes();
                    ArrayList inherited = new ArrayList<>();
                    for (KotlinType type : (Iterable<KotlinType>) supertypes) {
                        ListUtilsKt.addAllTo(ScopeLookup.defaults.contributedDescriptors(type.n(), null, 3), inherited);
                    }
                    ArrayList callables = new ArrayList();
                    for (Object candidate : inherited) {
                        if (candidate instanceof CallableMemberKind) {
                            callables.add(candidate);
                        }
                    }
                    // Group the inherited callables by name.
                    LinkedHashMap byName = new LinkedHashMap();
                    for (Object item : callables) {
                        Object name = ((CallableMemberKind) item).getName();
                        Object group = byName.get(name);
                        if (group == null) {
                            group = new ArrayList();
                            byName.put(name, group);
                        }
                        ((List) group).add(item);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) byName.entrySet()) {
                        Name name = (Name) entry.getKey();
                        Iterable groupMembers = (Iterable) entry.getValue();
                        // Split each name group into functions and other callables.
                        LinkedHashMap byKind = new LinkedHashMap();
                        for (Object member : groupMembers) {
                            // Keys are boxed Booleans, so byKind holds at most two buckets: true
                            // for functions and false for other callables, in first-seen order.
                            Object isFunction = Boolean.valueOf(((CallableMemberKind) member) instanceof FunctionDecl);
                            Object bucket = byKind.get(isFunction);
                            if (bucket == null) {
                                bucket = new ArrayList();
                                byKind.put(isFunction, bucket);
                            }
                            ((List) bucket).add(member);
                        }
                        for (Map.Entry kindEntry : (Set<Map.Entry>) byKind.entrySet()) {
                            boolean booleanValue = ((Boolean) kindEntry.getKey()).booleanValue();
                            List bucketMembers = (List) kindEntry.getValue();
                            EqualityPolicy policy = EqualityPolicy.DEFAULT;
                            Collection candidates = EmptyList.INSTANCE;
                            // Only a function bucket gets candidates: the declared functions with
                            // the same name. For example, an inherited property bar is processed
                            // against an empty list, while an inherited foo() meets every declared
                            // foo.
                            if (booleanValue) {
                                ArrayList matching = new ArrayList();
                                for (Object descriptor : computeDescriptors) {
                                    if (Intrinsics.areEqual(((FunctionDecl) descriptor).getName(), name)) {
                                        matching.add(descriptor);
                                    }
                                }
                                candidates = matching;
                            }
                            policy.processGroup(name, bucketMembers, candidates, scope.ownerClass, new CollectingStrategy(generated, scope));
                        }
                    }
                    // Generated descriptors come first, followed by the declared ones.
                    return CollectionsKt.plus(CommonUtils.compact(generated), computeDescriptors);
                }
                case 7: {
                    SmsRecipientAdapter adapter = (SmsRecipientAdapter) value;
                    return ((Object) adapter instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) adapter).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(PhoneFormatter.class), null, null);
                }
                // Wraps the owner in a new ModuleHolder on every call.
                case 8: {
                    ModuleOwner owner = (ModuleOwner) value;
                    return new BuiltInsFragment.ModuleHolder(owner);
                }
                case 9: {
                    CallableImpl monitor = (CallableImpl) value;
                    // Builds the type from the descriptor's return type and passes a
                    // ReflectionSupplier of kind 6 over the same callable.
                    return new TypeImpl(monitor.descriptor().getReturnType(), new ReflectionSupplier(monitor, 6));
                }
                case 10: {
                    ClassImpl impl = (ClassImpl) value;
                    // Asks for the declared members of the class's default type.
                    return impl.membersOf(impl.descriptor().defaultType().n(), DeclarationScope.MemberKind.DECLARED);
                }
                case 11:
                    return DescriptorQueries.directDescriptors(((ClassImpl.Data) value).descriptor());
                case 12: {
                    ContainerImpl container = (ContainerImpl) value;
                    // Creates an inner-class Data instance bound to this container.
                    return container.new Data();
                }
                case 13: {
                    PropertyImpl property = (PropertyImpl) value;
                    return new PropertyImpl.Accessor<>(property);
                }
                case 14: {
                    TypeImpl property = (TypeImpl) value;
                    // Resolves the type held by the same TypeImpl.
                    return property.resolve(property.type);
                }
                case 15: {
                    BatchCommand convertedType = (BatchCommand) value;
                    DescriptorKindFilter.a filterCompanion = DescriptorKindFilter.c;
                    // Delegates to computeAll on the batch command.
                    return convertedType.computeAll();
                }
                case 16: {
                    StartupChecker checker = (StartupChecker) value;
                    return ((Object) checker instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) checker).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                }
                case 17: {
                    MeetingFromIm implementation = (MeetingFromIm) value;
                    return ((Object) implementation instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) implementation).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(MeetingClient.class), null, null);
                }
                case 18: {
                    MeetingHelper implementation = (MeetingHelper) value;
                    return ((Object) implementation instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) implementation).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(UsageTracker.class), null, null);
                }
                case 19: {
                    MeetingManager implementation = (MeetingManager) value;
                    return ((Object) implementation instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) implementation).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(TeamsServiceManager.class), null, null);
                }
                case 20: {
                    // Returns the same list instance, not a copy.
                    ArrayList argumentList = (ArrayList) value;
                    return argumentList;
                }
                default: {
                    PrimitiveType registryKey = (PrimitiveType) value;
                    // For example, PrimitiveType.INT, whose type name is Int, yields the name
                    // kotlin.Int.
                    return StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(registryKey.getTypeName());
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw is only there so the compiler sees that
            // this path ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // checked or not.
        throw (T) thrown;
    }
}
