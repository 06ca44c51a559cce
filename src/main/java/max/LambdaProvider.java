/*
 * Runs one of twenty-one bodies behind a single Producer: invoke switches on the index fixed at
 * construction and casts the captured receiver to the type that body needs. Ten bodies fetch a
 * dependency from Koin, using the receiver's own scope when it is a KoinScopeComponent and
 * otherwise a root scope. Several others build declaration objects: the constructors of a type
 * alias, a deserialized class's primary or default constructor, a callable's reflective parameter
 * list, or a class descriptor for a Java class. One body reads a property's delegate through
 * reflection. The rest return the receiver as a list, wrap or query it, or call a supplier it
 * holds. Any throwable raised by a body leaves invoke unchanged, checked ones included.
 */
package max;

import com.cysadex.overlay.ui.OverlayHandle;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinComponent;

/**
 * Shared producer for several lambda bodies: {@link #switchIndex} picks the body,
 * {@link #receiver} is the value it captured.
 */
public final class LambdaProvider implements Producer {
    /**
     * Any value outside 0 to 19, negative ones included, runs the default body, which expects an
     * OverlayHandle receiver.
     */
    public final int switchIndex;
    public final Object receiver;

    /**
     * Nothing is checked here; a receiver of the wrong type for the chosen index fails only when
     * invoke runs, with a ClassCastException passed through as is.
     */
    public LambdaProvider(Object obj, int i) {
        this.switchIndex = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        try {
            int index = switchIndex;
            int i = 0;
            ClassHeader.Kind headerKind = null;
            Object result = null;
            Object target = this.receiver;
            switch (index) {
                // Builds one alias constructor for each constructor of the aliased class. If the
                // alias has no class descriptor the result is the empty list, and any constructor
                // whose substitution or parameter list comes back null is left out.
                case 0:
                    {
                        AliasBase alias = (AliasBase) target;
                        AliasDeclaration aliasDeclaration = (AliasDeclaration) alias;
                        ClassDecl classDecl = aliasDeclaration.getClassDescriptor();
                        List constructors = EmptyListImpl.INSTANCE;
                        if (classDecl != null) {
                            Iterable declared = classDecl.getConstructors();
                            ArrayList list = new ArrayList<>();
                            for (ConstructorDecl constructor : (Iterable<ConstructorDecl>) declared) {
                                AliasConstructor.Factory factory = AliasConstructor.FACTORY;
                                StorageHandle storage = alias.storageManager;
                                factory.getClass();
                                Substitutor substitutor;
                                // The substitutor is rebuilt for each constructor from the alias's
                                // expanded type; it is null when the alias gives no class
                                // descriptor, and then that constructor is skipped.
                                if (aliasDeclaration.getClassDescriptor() == null) {
                                    substitutor = null;
                                } else {
                                    substitutor = Substitutor.create(aliasDeclaration.getExpandedType());
                                }
                                if (substitutor != null) {
                                    ConstructorDecl substituted = constructor.substitute(substitutor);
                                    if (substituted != null) {
                                        AnnotationSet annotations = constructor.getAnnotations();
                                        CallableDecl.Kind kind = constructor.getKind();
                                        Source source = alias.getSource();
                                        FunctionDecl function = constructor;
                                        // The new constructor belongs to the alias and keeps the
                                        // original annotations and kind, but takes the alias's
                                        // source.
                                        FunctionDeclImpl aliasConstructor = new AliasConstructor(storage, alias, substituted, null, annotations, kind, source);
                                        List<ValueParam> valueParameters = function.getValueParameters();
                                        if (valueParameters == null) {
                                            FunctionDeclImpl.reportNullParameter(28);
                                            throw null;
                                        }
                                        ArrayList substitutedParameters = FunctionDeclImpl.substituteValueParameters(aliasConstructor, valueParameters, substitutor, false, false, null);
                                        if (substitutedParameters != null) {
                                            // The return type is the substituted constructor's
                                            // return type, with the alias's default type attached
                                            // as its abbreviation.
                                            PlainType returnType = TypeAliasing.withAbbreviation(CornerTreatment.asPlainType(substituted.getReturnType().unwrap()), aliasDeclaration.getDefaultType());
                                            DispatchReceiverParam dispatchReceiver = function.getDispatchReceiverParameter();
                                            AnnotationSet empty = AnnotationSet.Companion.EMPTY;
                                            // A receiver parameter is made only when the original
                                            // constructor has a dispatch receiver, and its type is
                                            // passed through the substitutor.
                                            ReceiverParamImpl receiverParameter = dispatchReceiver != null ? DeclFactory.createReceiverParam(aliasConstructor, substitutor.substitute(1, dispatchReceiver.getType()), empty) : null;
                                            ClassDecl aliasedClass = aliasDeclaration.getClassDescriptor();
                                            List contextReceivers;
                                            if (aliasedClass != null) {
                                                Iterable receivers = function.getContextReceiverParameters();
                                                int capacity = IterableSizes.sizeOrDefault(receivers);
                                                ArrayList substitutedReceivers = new ArrayList<>(capacity);
                                                int position = 0;
                                                for (Object item : receivers) {
                                                    int next = position + 1;
                                                    // position turns negative only after int overflow,
                                                    // which is reported before any misnumbered name is
                                                    // made.
                                                    if (position < 0) {
                                                        IndexChecks.throwIndexOverflow();
                                                        throw null;
                                                    }
                                                    ReceiverParam contextReceiver = (ReceiverParam) item;
                                                    TypeRef type = substitutor.substitute(1, contextReceiver.getType());
                                                    Identifier label = ((ContextReceiverValue) contextReceiver.getValue()).getLabel();
                                                    ContextReceiver value = new ContextReceiver(aliasedClass, type, label);
                                                    NameRegistry names = SpecialIdentifiers.INSTANCE;
                                                    // Context receivers are renamed by position, as
                                                    // RECEIVER_PREFIX followed by _0 for the first and
                                                    // _1 for the second.
                                                    Identifier name = Identifier.of(SpecialIdentifiers.RECEIVER_PREFIX + "_" + position);
                                                    substitutedReceivers.add(new ReceiverParamImpl(aliasedClass, value, empty, name));
                                                    position = next;
                                                }
                                                contextReceivers = substitutedReceivers;
                                            } else {
                                                // When no aliased class is found, constructors is
                                                // still the empty list at this point, so no context
                                                // receivers are set.
                                                contextReceivers = constructors;
                                            }
                                            // The constructor is made final and takes the alias's
                                            // own type parameters and visibility.
                                            aliasConstructor.initialize(receiverParameter, null, contextReceivers, alias.getTypeParameters(), substitutedParameters, returnType, ModalityKind.FINAL, alias.visibility);
                                            result = aliasConstructor;
                                        }
                                    }
                                }
                                if (result != null) {
                                    list.add(result);
                                }
                                // result is cleared on each pass so that a constructor dropped by
                                // a null check never re-adds the one before it.
                                result = null;
                            }
                            constructors = list;
                        }
                        return constructors;
                    }
                // Shared Koin pattern, also used by cases 2, 3, 5, 6, 8, 16, 17 and 18: take the
                // receiver's scope if it is a KoinScopeComponent, otherwise the global context's
                // root scope, then get the instance bound to the class with no qualifier and no
                // parameters.
                case 1:
                    {
                        ContactsComponent component = (ContactsComponent) target;
                        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
                    }
                case 2:
                    {
                        ContactDetailsAdapter adapter = (ContactDetailsAdapter) target;
                        return ((Object) adapter instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) adapter).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(ContactDetailsTracker.class), null, null);
                    }
                case 3:
                    {
                        CallComponent component = (CallComponent) target;
                        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(CallManager.class), null, null);
                    }
                // Non-singleton kinds return the loaded primary constructor, or null if every
                // constructor proto is secondary or the list is empty. Singleton kinds get a new
                // default constructor with no parameters that returns the class's default type.
                case 4:
                    {
                        ProtoClass protoClass = (ProtoClass) target;
                        KindOfClass classKind = protoClass.kind;
                        if (!classKind.isSingleton()) {
                            Iterator<ConstructorProto> iterator = protoClass.classProto.constructorList.iterator();
                            Object candidate;
                            ConstructorProto proto;
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                                proto = (ConstructorProto) candidate;
                            } while (ProtoFlags.IS_SECONDARY.get(proto.flags));
                            ConstructorProto primary = (ConstructorProto) candidate;
                            if (primary != null) {
                                result = protoClass.context.memberDeserializer.loadConstructor(primary, true);
                            }
                            return result;
                        }
                        CallableDecl.Kind declarationKind = CallableDecl.Kind.DECLARATION;
                        AnnotationSet empty = AnnotationSet.Companion.EMPTY;
                        Source.None noSource = Source.NONE;
                        DeclFactory.DefaultConstructor constructor = new DeclFactory.DefaultConstructor(protoClass, null, empty, true, declarationKind, noSource);
                        List list = Collections.EMPTY_LIST;
                        int sentinel = DeclChecks.SENTINEL;
                        VisibilityValue visibility;
                        // Enum and singleton kinds get a private constructor; other kinds get
                        // private, protected or public, as the DeclChecks tests decide in that
                        // order.
                        if (classKind != KindOfClass.ENUM_CLASS && !classKind.isSingleton()) {
                            if (DeclChecks.hasPrivateDefaultConstructor(protoClass)) {
                                visibility = VisibilityValues.PRIVATE;
                                if (visibility == null) {
                                    DeclChecks.reportNull(51);
                                    throw null;
                                }
                            } else if (DeclChecks.hasProtectedDefaultConstructor(protoClass)) {
                                visibility = VisibilityValues.PROTECTED;
                                if (visibility == null) {
                                    DeclChecks.reportNull(52);
                                    throw null;
                                }
                            } else {
                                visibility = VisibilityValues.PUBLIC;
                                if (visibility == null) {
                                    DeclChecks.reportNull(53);
                                    throw null;
                                }
                            }
                        } else {
                            visibility = VisibilityValues.PRIVATE;
                            if (visibility == null) {
                                DeclChecks.reportNull(49);
                                throw null;
                            }
                        }
                        constructor.initialize(list, visibility);
                        constructor.setReturnType(protoClass.getDefaultType());
                        result = constructor;
                        return result;
                    }
                case 5:
                    {
                        SessionComponent component = (SessionComponent) target;
                        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
                    }
                case 6:
                    {
                        AnalyticsComponent component = (AnalyticsComponent) target;
                        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
                    }
                // Returns the receiver itself as a List.
                case 7:
                    return (List) target;
                case 8:
                    {
                        com.cysadex.im.frontend.ImFrontend frontend = (com.cysadex.im.frontend.ImFrontend) target;
                        return (frontend instanceof KoinScopeComponent ? ((KoinScopeComponent) frontend).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(com.cysadex.im.ImManager.class), null, null);
                    }
                // Builds the reflective parameters in order. An unbound callable first gets its
                // containing class's receiver (INSTANCE), then its extension receiver, and after
                // those one VALUE entry per value parameter, with a running position. For example,
                // an unbound member extension with two value parameters gives 0 INSTANCE, 1
                // EXTENSION_RECEIVER, 2 VALUE and 3 VALUE.
                case 9:
                    {
                        ParameterListBuilder builder = (ParameterListBuilder) target;
                        CallableDecl descriptor = builder.getDescriptor();
                        ArrayList list = new ArrayList<>();
                        int position;
                        // A bound callable already carries its receiver, so it gets no receiver
                        // entries and its value parameters start at position 0.
                        if (!builder.isBound()) {
                            QualifiedName markerName = ReflectUtil.MARKER_NAME;
                            if (descriptor.getDispatchReceiverParameter() != null) {
                                // result is still null here, so with no dispatch receiver no
                                // INSTANCE entry is added and position stays 0.
                                result = ((ClassDecl) descriptor.getContainingDeclaration()).getThisAsReceiverParameter();
                            }
                            if (result != null) {
                                Object properties = ParamImpl.DELEGATED_PROPERTIES;
                                SupplierAdapter supplier = new SupplierAdapter(result, 8);
                                Param.Kind kind = Param.Kind.INSTANCE;
                                list.add(new ParamImpl(builder, 0, kind, supplier));
                                position = 1;
                            } else {
                                position = 0;
                            }
                            ReceiverParam extensionReceiver = descriptor.getExtensionReceiverParameter();
                            if (extensionReceiver != null) {
                                Object properties = ParamImpl.DELEGATED_PROPERTIES;
                                DescriptorSupplier supplier = new DescriptorSupplier(extensionReceiver, 11);
                                Param.Kind kind = Param.Kind.EXTENSION_RECEIVER;
                                list.add(new ParamImpl(builder, position, kind, supplier));
                                position++;
                            }
                        } else {
                            position = 0;
                        }
                        int size = descriptor.getValueParameters().size();
                        // i is the value-parameter index from 0, while position continues after
                        // any receiver entries.
                        while (i < size) {
                            Object properties = ParamImpl.DELEGATED_PROPERTIES;
                            ValueParamSupplier supplier = new ValueParamSupplier(descriptor, i);
                            Param.Kind kind = Param.Kind.VALUE;
                            list.add(new ParamImpl(builder, position, kind, supplier));
                            i++;
                            position++;
                        }
                        // Annotation constructors with more than one entry are re-sorted by
                        // NameComparator, so list order may then differ from the positions already
                        // given.
                        if (builder.isAnnotationConstructor() && descriptor instanceof ConstructorMember && list.size() > 1) {
                            ListSorting.sortWith(list, new ParameterListBuilder.NameComparator<>());
                        }
                        list.trimToSize();
                        return list;
                    }
                // Resolves the class descriptor for a reflected Java class. A local class carrying
                // Metadata is deserialized directly, and any other class is looked up in the
                // module by class id. If neither finds one, a synthetic Java class or a header
                // kind mapped to 1 to 4 gets a synthetic class. A missing header or a kind mapped
                // to 5 or 6 throws ReflectionInternalError.
                case 10:
                    {
                        ReflectedClass reflectedClass = (ReflectedClass) target;
                        int sentinel = ReflectedClass.SENTINEL;
                        ClassIdentity classId = reflectedClass.getClassId();
                        Class jClass = reflectedClass.jClass;
                        // The lazily held class data gives the soft moduleData value, whose
                        // runtime data supplies the deserializer components and the module.
                        LazyProperties.SoftValue moduleData = ((ReflectedClass.Data) ((LazyHolder) reflectedClass.data).getValue()).moduleData;
                        ValueProvider<Object> property = ClassDataProperties.Holder.PROPERTIES[0];
                        ModuleRuntimeData runtimeData = (ModuleRuntimeData) moduleData.invoke();
                        DeserializerComponents components = runtimeData.components;
                        TreeNode module = components.module;
                        ClassDecl descriptor;
                        if (classId.local && jClass.isAnnotationPresent(Metadata.class)) {
                            descriptor = (ClassDecl) components.classDeserializer.classes.invoke(new ProtoClassDeserializer.Key(classId, null));
                        } else {
                            descriptor = ModuleLookup.findClass(module, classId);
                        }
                        if (descriptor == null) {
                            if (jClass.isSynthetic()) {
                                descriptor = ReflectedClass.createSyntheticClass(classId, runtimeData);
                            } else {
                                ReflectedKotlinClass kotlinClass = ReflectedKotlinClass.Factory.create(jClass);
                                if (kotlinClass != null) {
                                    ClassHeader header = kotlinClass.header;
                                    if (header != null) {
                                        headerKind = header.kind;
                                        result = headerKind;
                                    }
                                }
                                // With no header, result stays null and maps to -1, which shares
                                // the unresolved-class error with 6; result is set only together
                                // with headerKind, so the ordinal is read only when a kind was
                                // found.
                                switch (result == null ? -1 : ReflectedClass.WhenMappings.$SwitchMap$max$ClassHeader$Kind[headerKind.ordinal()]) {
                                    case -1:
                                    case 6:
                                        {
                                            String s = "Unresolved class: " + jClass + " (kind = " + result + ")";
                                            throw new ReflectionInternalError(s);
                                        }
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                        descriptor = ReflectedClass.createSyntheticClass(classId, runtimeData);
                                        break;
                                    case 5:
                                        {
                                            String s = "Unknown class: " + jClass + " (kind = " + result + ")";
                                            throw new ReflectionInternalError(s);
                                        }
                                    default:
                                        // Any other mapped value raises UnmatchedBranchException.
                                        throw new UnmatchedBranchException();
                                }
                            }
                        }
                        return descriptor;
                    }
                // Each call wraps the property in a new getter.
                case 11:
                    {
                        PropertyRef property = (PropertyRef) target;
                        return new PropertyRef.Getter<>(property);
                    }
                // Reads a property's delegate through its member. A field is read from the
                // receiver, a method is called with 0, 1 or 2 arguments, and any other member or
                // arity raises AssertionError.
                case 12:
                    {
                        CallableImpl callable = (PropertyCallable) target;
                        Member member = callable.getDelegateMember();
                        try {
                            Object noValue = CallableImpl.NO_VALUE;
                            Object boundReceiver;
                            if (callable.isBound()) {
                                // Bound callables coerce their stored receiver for the descriptor;
                                // unbound calls and the NO_VALUE marker both end with a null
                                // receiver.
                                boundReceiver = ReceiverCoercion.coerce(callable.boundReceiver, callable.getDescriptor());
                            } else {
                                boundReceiver = null;
                            }
                            if (boundReceiver == noValue) {
                                boundReceiver = null;
                            }
                            callable.isBound();
                            AccessibleObject object;
                            if (member != null) {
                                object = (AccessibleObject) member;
                            } else {
                                object = null;
                            }
                            if (object != null) {
                                // Accessibility follows the callable's own setting, so a
                                // non-accessible member can raise IllegalAccessException, which is
                                // rethrown below as PropertyAccessException.
                                object.setAccessible(AccessibilityCheck.isAccessible(callable));
                            }
                            if (member != null) {
                                if (member instanceof Field) {
                                    result = ((Field) member).get(boundReceiver);
                                } else {
                                    if (!(member instanceof Method)) {
                                        String s = "delegate field/method " + member + " neither field nor method";
                                        throw new AssertionError(s);
                                    }
                                    int length = ((Method) member).getParameterTypes().length;
                                    if (length != 0) {
                                        if (length != 1) {
                                            if (length != 2) {
                                                String s = "delegate method " + member
                                                        + " should take 0, 1, or 2 parameters";
                                                throw new AssertionError(s);
                                            }
                                            // Methods are invoked with a null target, so only
                                            // static methods work; the second argument is
                                            // defaultPrimitiveValue for the second parameter type.
                                            result = ((Method) member)
                                                    .invoke(null, boundReceiver, ReflectUtil.defaultPrimitiveValue(((Method) member).getParameterTypes()[1]));
                                        } else {
                                            // With one parameter, a null receiver is replaced by
                                            // defaultPrimitiveValue of that parameter's type.
                                            result = ((Method) member)
                                                    .invoke(null,
                                                    boundReceiver == null ? ReflectUtil.defaultPrimitiveValue(((Method) member).getParameterTypes()[0]) : boundReceiver);
                                        }
                                    } else {
                                        // A null argument array is accepted by Method.invoke for a
                                        // method with no parameters.
                                        result = ((Method) member).invoke(null, null);
                                    }
                                }
                            }
                            return result;
                        } catch (IllegalAccessException e1) {
                            throw new PropertyAccessException("Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible",
                                    e1);
                        }
                    }
                case 13:
                    return DelegateHelper.createCaller((CallableImpl.Getter) target, false);
                // Always returns null; the settings are only touched when an owner is found.
                case 14:
                    {
                        DescriptorInfo info = (DescriptorInfo) target;
                        if (OwnerUtils.findOwner(info) != null) {
                            ((ComponentHolder) info.context.components).settings.getClass();
                        }
                        return null;
                    }
                case 15:
                    return ((BatchCommand) target).getDescriptors(KindFilters.PROPERTIES, null);
                case 16:
                    {
                        MeetingFromIm meeting = (MeetingFromIm) target;
                        return ((Object) meeting instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) meeting).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
                    }
                case 17:
                    {
                        MeetingManager manager = (MeetingManager) target;
                        return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
                    }
                case 18:
                    {
                        MeetingHelper helper = (MeetingHelper) target;
                        return ((Object) helper instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) helper).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(MeetingService.class), null, null);
                    }
                // Calls the holder's supplier if there is one; with no supplier it returns result,
                // which is still null.
                case 19:
                    {
                        Producer supplier = ((ListHolder) target).supplier;
                        return supplier != null ? (List) supplier.invoke() : result;
                    }
                default:
                    {
                        // Unlike the other Koin bodies, the fallback root scope comes from the
                        // component's own getKoin, not from the global context.
                        KoinComponent component = (OverlayHandle) target;
                        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : (Scope) component.getKoin().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(OverlayManager.class), null, null);
                    }
            }
        } catch (Throwable thrown) {
            // Rethrown unwrapped, so callers see the original type, including
            // InvocationTargetException from case 12, which is not caught there.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the compiler accepts throwing a checked type here; the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
