/*
 * Each invoke computes a value selected by an integer kind from a single target object. Most kinds
 * look up a dependency by class in Koin. They use the target's own scope when the target is a
 * KoinScopeComponent and the global root scope otherwise. The remaining kinds build reflection
 * data: a callable's result type, a parameter's Java type, merged member lists, or a map from
 * class names to the class each belongs to. No result is stored in a field, so every invoke
 * repeats its work.
 */
package max;

import android.app.KeyguardManager;
import android.content.Context;
import com.cysadex.im.IMParticipantStore;
import com.cysadex.im.frontend.ContactRowBinder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import org.koin.core.context.GlobalContext;

/**
 * Lazily produces one of several values; {@code kind} selects which one is computed from {@code target}.
 */
public final class LazyResolver2 implements Producer {

  /**
   * Kinds 0 through 14 have their own cases. Every other value, negative ones included, takes the
   * default Context lookup.
   */
  public final int kind;
  /**
   * Its runtime type must match the type the chosen kind casts it to, or invoke throws
   * ClassCastException.
   */
  public final Object target;

  public LazyResolver2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = null;
        switch (kind) {
            case 0: {
                CallLogAdapter adapter = (CallLogAdapter) this.target;
                // The same scope choice recurs in every Koin-backed case below. The lookup passes
                // no qualifier and no parameters, so it resolves by class alone.
                Scope scope = (Object) adapter instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) adapter).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
            }

            case 1: {
                ContactDetailsAdapter adapter = (ContactDetailsAdapter) this.target;
                Scope scope = (Object) adapter instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) adapter).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(ChatLauncher.class), null, null);
            }

            case 2: {
                ComputedValues.Entry entry = (ComputedValues.Entry) this.target;
                // Hands the work to the entry's owner, passing it the entry's outer value.
                return entry.owner.compute(entry.outer);
            }

            case 3: {
                ContactRowBinder binder = (ContactRowBinder) this.target;
                Scope scope = (Object) binder instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) binder).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(IMParticipantStore.class), null, null);
            }

            case 4: {
                AnalyticsConsumer consumer = (AnalyticsConsumer) this.target;
                Scope scope = (Object) consumer instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) consumer).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
            }

            case 5: {
                NamedItem2 namedItem2 = ((AnnotationArguments) this.target).item;
                ArgumentValue value;
                // A group contributes all its items and a single item a one-element list, both
                // keyed by ArgumentKeys.VALUE. For example, a SingleNamedItem x gives {VALUE:
                // ArgumentValues.of([x])}. Any other item, null included, returns the shared
                // EmptyMapHolder instance rather than a new map.
                if (namedItem2 instanceof NamedItemGroup) {
                    Object companion = ArgumentValues.INSTANCE;
                    value = ArgumentValues.of(((NamedItemGroup) namedItem2).items());
                } else if (namedItem2 instanceof SingleNamedItem) {
                    Object companion = ArgumentValues.INSTANCE;
                    value = ArgumentValues.of(Collections.singletonList(namedItem2));
                } else {
                    value = null;
                }
                if (value != null) {
                    obj = Collections.singletonMap(ArgumentKeys.VALUE, value);
                }
                return obj == null ? EmptyMapHolder.INSTANCE : obj;
            }

            case 6: {
                ReflectedCallable it = (ReflectedCallable) this.target;
                // For suspend functions the result type is the lower bound of the last parameter's type argument.
                if (it.isSuspend()) {
                    Object last = CollectionsKt.lastOrNull(it.caller().parameterTypes());
                    ParameterizedType type = last instanceof ParameterizedType ? (ParameterizedType) last : null;
                    // Falls back to the caller's return type unless the last parameter is a
                    // parameterized SuspendContinuation whose argument is a wildcard. A last
                    // parameter typed SuspendContinuation<? super String> yields String.
                    if (StringUtils2.areEqual(type != null ? type.getRawType() : null, SuspendContinuation.class)) {
                        // ArraysKt.single throws unless there is exactly one type argument, and
                        // ArraysKt.first throws when the wildcard has no lower bound.
                        Object argument = ArraysKt.single(type.getActualTypeArguments());
                        WildcardType wildcard = argument instanceof WildcardType ? (WildcardType) argument : null;
                        if (wildcard != null) {
                            Type[] lowerBounds = wildcard.getLowerBounds();
                            if (lowerBounds != null) {
                                obj = (Type) ArraysKt.first(lowerBounds);
                            }
                        }
                    }
                }
                return obj == null ? it.caller().getReturnType() : obj;
            }

            case 7: {
                ClassInfo.Data data = (ClassInfo.Data) this.target;
                LazyValues.Value primary = data.primaryMembers;
                PropertyRef<Object>[] properties = ClassInfo.Data.PROPERTIES;
                PropertyRef<Object> primaryProperty = properties[13];
                // Primary members are evaluated first, but the returned list puts the other
                // members ahead of them.
                Collection collection = (Collection) primary.invoke();
                LazyValues.Value other = data.otherMembers;
                PropertyRef<Object> otherProperty = properties[14];
                return CollectionsKt.plus((Collection) other.invoke(), collection);
            }

            case 8: {
                CallbackFuture future = (CallbackFuture) this.target;
                // Builds a new adapter around the same future on every invoke.
                return new CallbackFuture.CallbackAdapter(future);
            }

            case 9: {
                Type w;
                ParameterInfo firstNext = (ParameterInfo) this.target;
                ParameterDescriptor receiverType = firstNext.descriptor();
                int index = firstNext.index;
                ReflectedCallable<?> descriptor = firstNext.callable;
                // Handles an inherited receiver: a fake override whose member has a receiver and
                // whose owner's default type equals this receiver type. It returns the owner's
                // Java class, or throws UnsupportedMethodException when that class cannot be
                // found, instead of falling through.
                if (receiverType instanceof ReceiverDescriptor) {
                    MemberDescriptor member = descriptor.memberDescriptor();
                    QualifiedName rootName = ReflectionUtil.ROOT_NAME;
                    if (StringUtils2.areEqual(member.receiverOrNull() != null ? ((ClassDescriptorBase) member.owner()).defaultType() : null, receiverType)
                            && descriptor.memberDescriptor().getKind() == MemberDescriptor.Kind.FAKE_OVERRIDE) {
                        Object iWantThisExactlySo = ReflectionUtil.javaClassOf((ClassDescriptorBase) descriptor.memberDescriptor().owner());
                        if (iWantThisExactlySo == null) {
                            throw new UnsupportedMethodException("Cannot determine receiver Java type of inherited declaration: " + receiverType);
                        }
                        return iWantThisExactlySo;
                    }
                }
                Invokable caller = descriptor.caller();
                // An expanded caller maps one parameter to a range of the delegate's parameter
                // types, and the types in that range are combined into one.
                if (caller instanceof ExpandedCaller) {
                    boolean bound = descriptor.isBound();
                    Collection iterable = EmptyListHolder.INSTANCE;

                    // A bound callable looks up index + 1 and shifts the range down by the slot
                    // count of position 0. If rangeFor(0) is 0..0 and rangeFor(index + 1) is 2..3,
                    // numSubs is 1 and delegate types 1..2 are taken.
                    if (bound) {
                        ExpandedCaller expanded = (ExpandedCaller) caller;
                        IndexProgression progression = expanded.rangeFor(index + 1);
                        int numSubs = expanded.rangeFor(0).last + 1;
                        List list = expanded.delegate.parameterTypes();
                        int firstIndex;
                        IndexRange range = new IndexRange(firstIndex = progression.first - numSubs, progression.last - numSubs, 1);
                        // An empty range keeps the empty list, which makes resolveCompoundType
                        // throw CompoundTypeException.
                        if (!range.isEmpty()) {
                            iterable = CollectionsKt.toList(list.subList(firstIndex, range.last + 1));
                        }
                    } else {
                        ExpandedCaller expanded = (ExpandedCaller) caller;
                        IndexRange range = expanded.rangeFor(index);
                        List list = expanded.delegate.parameterTypes();
                        if (!range.isEmpty()) {
                            iterable = CollectionsKt.toList(list.subList(range.first, range.last + 1));
                        }
                    }
                    Type[] array = (Type[]) iterable.toArray(new Type[0]);
                    w = resolveCompoundType(array, "Expected at least 1 type for compound type");
                } else if (caller instanceof ExpandedCaller.ClassMapping) {
                    // Class mappings keep their own class list for each parameter index, combined
                    // the same way.
                    Class[] array2 = (Class[]) ((Collection) ((ExpandedCaller.ClassMapping) caller).classesByIndex.get(index)).toArray(new Class[0]);
                    w = resolveCompoundType(array2, "Expected at least 1 type for compound type");
                } else {
                    // Any other caller maps parameters one to one, so the index selects the Java
                    // type directly.
                    w = (Type) caller.parameterTypes().get(index);
                }
                return w;
            }

            case 10:
                return ReflectionCache.lookup((PackageScope.Data) this.target, true);

            case 11: {
                PackageMembers members = (PackageMembers) this.target;
                HashMap map = new HashMap<>();
                Producer fileClasses = members.fileClasses;
                PropertyRef<Object> property = PackageMembers.PROPERTIES[0];
                // Calls fileClasses afresh on each invoke and copies the result into a new
                // HashMap.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) fileClasses.invoke()).entrySet()) {
                    String key = (String) entry.getKey();
                    ClassFileEntry value = (ClassFileEntry) entry.getValue();
                    JvmClassName classId = JvmClassName.byInternalName(key);
                    ClassHeader classHeader = value.header();
                    // Kind ordinal 2 maps a class to itself; a multifile class part (ordinal 5) maps to the class its header names.
                    int ordinal = classHeader.kind.ordinal();
                    if (ordinal != 2) {
                        if (ordinal != 5) {
                            continue;
                        }
                        String m = classHeader.multifileClassName;
                        // The header's multifile name counts only for a MULTIFILE_CLASS_PART. A
                        // part without one is skipped, as are entries of every kind other than
                        // ordinals 2 and 5.
                        if (classHeader.kind != ClassHeader.Kind.MULTIFILE_CLASS_PART) {
                            m = null;
                        }
                        if (m == null) {
                            continue;
                        }
                        map.put(classId, JvmClassName.byInternalName(m));
                        continue;
                    }
                    map.put(classId, classId);
                }
                return map;
            }

            case 12: {
                StartupChecker startupChecker = (StartupChecker) this.target;
                Scope scope = (Object) startupChecker instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) startupChecker).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(StartupService.class), null, null);
            }

            case 13: {
                MeetingHelper meetingHelper = (MeetingHelper) this.target;
                Scope scope = (Object) meetingHelper instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) meetingHelper).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(Settings2.class), null, null);
            }

            case 14: {
                MeetingManager meetingManager = (MeetingManager) this.target;
                Scope scope = (Object) meetingManager instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) meetingManager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(KeyguardManager.class), null, null);
            }

            default: {
                ContextConsumer consumer = (ContextConsumer) this.target;
                Scope scope = (Object) consumer instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) consumer).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            }
        }
    }

    /**
     * Copies the given types, so the result never shares the caller's array. An empty array throws
     * CompoundTypeException with exceptionMsg, one type is returned as is, and two or more become
     * a CompoundType over the copy.
     */
    private Type resolveCompoundType(Type [] subTypes, String exceptionMsg) {
        Type[] est = Arrays.copyOf(subTypes, subTypes.length);
        int length = est.length;

        if (length != 0) {
            if (length == 1) {
                return (Type) ArraysKt.single(est);
            }

            return new ParameterInfo.CompoundType(est);
        } else {
            throw new CompoundTypeException(exceptionMsg);
        }
    }
}
