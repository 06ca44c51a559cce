/*
 * Each LazyProvider pairs a receiver with an integer selector, and invoke() casts the receiver to
 * the type that selector expects and computes one value from it. Many selectors fetch a dependency
 * from Koin: they use the receiver's own scope when it is a KoinScopeComponent, and otherwise the
 * root scope of the global Koin instance (selector 24 uses the receiver's own Koin instead). Other
 * selectors build member scopes, pick a reflective caller for a function, resolve a property from
 * its JVM signature, or turn a Java annotation into a type. Nothing checks that the selector and
 * receiver match until invoke() casts, so a mismatch fails there with ClassCastException.
 */
package max;

import android.content.Context;
import android.os.Vibrator;

import com.cysadex.engine.ManualLoginThread;
import com.cysadex.im.frontend.ContactRowBinder;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.im.IMProcessor;
import com.cysadex.overlay.ui.OverlayLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;

// Computes one of several lazily requested values; the selector picks which one
public final class LazyProvider implements Producer {
    /**
     * Picks the branch in invoke(). Any value other than 0 to 26 falls to the default branch,
     * which expects a SubstitutingScope receiver.
     */
    public final int selector;
    /**
     * The object the chosen branch reads. Its required type depends on selector, and only the cast
     * inside invoke() checks it.
     */
    public final Object receiver;

    /**
     * Stores both arguments unchecked, so a receiver of the wrong type for i only fails later,
     * when invoke() runs.
     */
    public LazyProvider(Object obj, int i) {
        this.selector = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached in this class, so every invoke() call repeats the whole lookup,
        // reflection or scope construction for its branch.
        switch (this.selector) {
            case 0: {
                TypeParameterBase typeParameterBase = (TypeParameterBase) this.receiver;
                // Builds one intersection scope over all upper bounds of the type parameter,
                // labelled with a string that contains the parameter's name.
                return IntersectionScopes.INSTANCE.create("Scope for type parameter " + typeParameterBase.name.asString(),
                        typeParameterBase.typeParameter.getUpperBounds());
            }
            case 1: {
                vl annotation = (vl) this.receiver;
                return annotation.a.j(annotation.b).q();
            }
            case 2: {
                CallLogAdapter callLogAdapter = (CallLogAdapter) this.receiver;
                // Resolves ChatLauncher with no qualifier and no parameters (the two nulls). The
                // global fallback needs Koin to be started already, or GlobalContext.get() throws.
                return ((Object) callLogAdapter instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) callLogAdapter).getScope() : (Scope)
                        GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ChatLauncher.class), null, null);
            }
            case 3:
                return ((Match) this.receiver).getType();
            case 4:
                // Returns the receiver unchanged; the cast only checks that it is an ArrayList.
                return (ArrayList) this.receiver;
            case 5: {
                DeserializedScope deserializedScope = (DeserializedScope) this.receiver;
                Set<Name> names = deserializedScope.nonDeclaredClassifierNames();
                // A null set of non-declared classifier names makes the whole result null, and no
                // partial combination of the other names is returned.
                if (names == null) {
                    return null;
                }
                // Combines class names with type alias names first, then combines that result with
                // the non-declared names.
                return n04.P(
                        n04.P(deserializedScope.classNames(), deserializedScope.impl.typeAliasNames()), names);
            }
            case 6: {
                ContactRowBinder contactRowBinder = (ContactRowBinder) this.receiver;
                // Same Koin lookup as selector 2, here resolving the Android Context for a contact
                // row binder.
                return ((Object) contactRowBinder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) contactRowBinder).getScope() : (Scope)
                        GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            }
            case 7: {
                ImFrontendHolder frontendHolder = (ImFrontendHolder) this.receiver;
                // Same Koin lookup pattern, resolving the ImFrontend instance.
                return ((Object) frontendHolder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) frontendHolder).getScope() : (Scope)
                        GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
            }
            case 8: {
                IMProcessor imProcessor = (IMProcessor) this.receiver;
                // Same Koin lookup pattern, resolving PpsStore for the IM processor.
                return ((Object) imProcessor instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) imProcessor).getScope() : (Scope)
                        GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
            }
            case 9:
                return ((x22) this.receiver).a_3.l().e();
            case 10: {
                PackageScopeHolder holder = (PackageScopeHolder) this.receiver;
                LazyPackageFragment fragment = holder.packageFragment;
                Producer producer = fragment.binaryClasses;
                ValueProvider<Object> valueProvider = LazyPackageFragment.PROPERTIES[0];
                // Invoking binaryClasses yields a map, and only its values, the binary classes,
                // are used. The deserializer turns each one into a scope for this package
                // fragment.
                Iterable iterable = ((Map) producer.invoke()).values();
                ArrayList scopes = new ArrayList<>();
                for (BinaryClass binaryClass : (Iterable<BinaryClass>) iterable) {
                    ContactSearchScope scope =
                            ((ResolverComponents) holder.context.components).deserializer.createScope(
                                    fragment, binaryClass);
                    // A class for which createScope returns null adds no scope, so the list can be
                    // shorter than the number of classes.
                    if (scope != null) {
                        scopes.add(scope);
                    }
                }
                // The collected scopes pass through CollectionUtils.filterRelevant before they are
                // copied into a MemberScope2 array.
                return (MemberScope2[])
                        CollectionUtils.filterRelevant(scopes)
                                .toArray(new MemberScope2[0]);
            }
            case 11:
                // Returns the receiver itself, cast to StateHolder.
                return ((StateHolder) this.receiver);
            case 12: {
                i42.a data = (i42.a) this.receiver;
                LazyRefs.Soft declaredValue = data.i;
                ValueProvider<Object>[] valueProviders = i42.a.n;
                ValueProvider<Object> valueProvider2 = valueProviders[10];
                // Invoking the soft lazy refs computes or reuses their values; declared values
                // come from field i and inherited ones from field k.
                Collection collection = (Collection) declaredValue.invoke();
                LazyRefs.Soft inheritedValue = data.k;
                ValueProvider<Object> valueProvider3 = valueProviders[12];
                // The result lists the inherited values first and then the declared ones, because
                // plus appends its second argument after the first.
                return CollectionsKt.plus((Collection) inheritedValue.invoke(), collection);
            }
            case 13: {
                ReflectedFunction function = (ReflectedFunction) this.receiver;
                ClassId voidClassId = SignatureMapper.VOID_CLASS_ID;
                CallableMember descriptor = function.getDescriptor();
                DeclarationScope scope = function.container;
                // The mapped JVM signature decides how the Java member is found. Some branches
                // return a finished caller at once; the others leave a Constructor or Method in
                // member for the shared code after the if chain.
                MemberSignature signature = SignatureMapper.mapSignature(descriptor);
                Object member = null;
                if (signature instanceof MemberSignature.GetterSignature) {
                    // An annotation constructor is not looked up reflectively. Its parameter
                    // names, in order, go to an AnnotationCaller in positional mode.
                    if (function.isAnnotationConstructor()) {
                        Class<?> jClass = scope.getJavaClass();
                        List<ParameterRef> parameters = function.getParameters();
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters, 10));
                        Iterator<ParameterRef> it = parameters.iterator();
                        while (it.hasNext()) {
                            arrayList.add(it.next().getName());
                        }
                        return new AnnotationCaller(jClass, arrayList, AnnotationCaller.CallMode.POSITIONAL_CALL);
                    }
                    MemberSignature.GetterSignature getterSignature =
                            (MemberSignature.GetterSignature) signature;
                    String desc = getterSignature.handle.desc;
                    Class<?> jClass = scope.getJavaClass();
                    // Turns the signature's descriptor string into parameter classes so the exact
                    // declared constructor can be looked up.
                    ArrayList parameterTypes = scope.loadParameterTypes(desc, false).types;
                    try {
                        Object[] array = parameterTypes.toArray(new Class[0]);
                        // If no such constructor exists, member stays null, and the check further
                        // down throws UnsupportedMethodException naming the descriptor.
                        member = jClass.getDeclaredConstructor(
                                Arrays.copyOf((Class[]) array, array.length));
                    } catch (NoSuchMethodException ignored) {
                    }
                } else if (signature instanceof MemberSignature.SetterSignature) {
                    DeclarationNode descriptor2 = function.getDescriptor();
                    // The primary constructor of a value class gets its own caller, built from the
                    // handle's second part and the descriptor's value parameters. Any other
                    // constructor, or any non-value-class member, goes to findMethod.
                    if (ValueClasses.isValueClass(descriptor2.getContainingDeclaration())
                            && (descriptor2 instanceof ConstructorNode)) {
                        ConstructorNode constructorNode = (ConstructorNode) descriptor2;
                        if (constructorNode.isPrimary()) {
                            return new ValueClassCallers.PrimaryConstructorCaller(function.getDescriptor(),
                                    scope,
                                    ((MemberSignature.SetterSignature) signature).handle.second,
                                    function.getDescriptor().getValueParameters());
                        }
                    }
                    MemberSignature.SetterSignature setterSignature =
                            (MemberSignature.SetterSignature) signature;
                    // Looks up the method from both parts of the handle. A failed lookup leads to
                    // the same exception as a missing constructor.
                    member = scope.findMethod(setterSignature.handle.first,
                            setterSignature.handle.second);
                } else if (signature instanceof MemberSignature.SingleMethodSignature) {
                    member = ((MemberSignature.SingleMethodSignature) signature).method;
                } else {
                    if (signature instanceof MemberSignature.ConstructorSignature) {
                        member = ((MemberSignature.ConstructorSignature) signature).constructor;
                    } else {
                        // Any signature kind not handled above throws NoBranchMatchedException.
                        if (!(signature instanceof MemberSignature.MethodsSignature)) {
                            throw new NoBranchMatchedException();
                        }
                        // Several Java methods are wrapped in one AnnotationCaller with JAVA
                        // origin. It gets the methods' names in list order together with the
                        // methods themselves.
                        List<Method> methodsList = ((MemberSignature.MethodsSignature) signature).methods;
                        Class<?> jClass = scope.getJavaClass();
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(methodsList, 10));
                        Iterator<Method> it2 = methodsList.iterator();
                        while (it2.hasNext()) {
                            arrayList2.add(it2.next().getName());
                        }
                        return new AnnotationCaller(jClass, arrayList2, AnnotationCaller.CallMode.POSITIONAL_CALL,
                                AnnotationCaller.Origin.JAVA, methodsList);
                    }
                }
                MethodCaller caller;
                if (member instanceof Constructor) {
                    caller = function.createConstructorCaller((Constructor) member, function.getDescriptor(), false);
                } else {
                    if (!(member instanceof Method)) {
                        throw new UnsupportedMethodException("Could not compute caller for function: "
                                + function.getDescriptor() + " (member = " + member + ")");
                    }
                    Method method = (Method) member;
                    // Instance methods get a BoundInstance caller carrying the coerced bound
                    // receiver when the function is bound, otherwise an unbound Instance caller.
                    // Static methods with the JVM static annotation get a BoundStatic or Static
                    // caller, and all other static methods go to createStaticCaller.
                    caller = !Modifier.isStatic(method.getModifiers())
                            ? function.isBound()
                                    ? new MethodCaller.ForMethod.BoundInstance(method,
                                            CallerSupport.coerceReceiver(function.boundReceiver, function.getDescriptor()))
                                    : new MethodCaller.ForMethod.Instance(6, method, false)
                            : function.getDescriptor().getAnnotations().findAnnotation(JvmNames.STATIC_ANNOTATION) != null
                                    ? function.isBound()
                                            ? new MethodCaller.ForMethod.BoundStatic(method)
                                            : new MethodCaller.ForMethod.Static(method)
                                    : function.createStaticCaller(method, false);
                }
                // Only callers built from a Constructor or Method reach wrapForValueClasses; the
                // early returns above hand back their callers without this wrapping.
                return CallerSupport.wrapForValueClasses(function.getDescriptor(), caller, false);
            }
            case 14: {
                ReflectedProperty property = (ReflectedProperty) this.receiver;
                DeclarationScope declarationScope = property.container;
                String str = property.name;
                String desc = property.signature;
                // Throws NullPointerException at once if the property has no container.
                declarationScope.getClass();
                // A signature that fully matches LOCAL_PROPERTY_REGEX names a local property by
                // the number in capture group 1, and that number is looked up directly in the
                // container.
                Matcher matcher =
                        DeclarationScope.LOCAL_PROPERTY_REGEX.pattern.matcher(desc);
                RegexMatch match =
                        matcher.matches()
                                ? new RegexMatch(matcher, desc)
                                : null;
                PropertyMember descriptor3;
                if (match != null) {
                    String str2 = (String) ((RegexMatch.GroupValues) match.groupValues()).get(1);
                    int parseInt = Integer.parseInt(str2);
                    descriptor3 = declarationScope.findLocalProperty(parseInt);
                    // An unknown local property index is an error whose message includes the index
                    // text and the Java class.
                    if (descriptor3 == null) {
                        throw new UnsupportedMethodException("Local property #" + str2 + " not found in " + declarationScope.getJavaClass());
                    }
                } else {
                    // Otherwise it takes every property with this name and keeps only those whose
                    // mapped JVM signature string equals desc exactly.
                    Iterable candidates = declarationScope.getProperties(
                            Name.f(str));
                    ArrayList matching = new ArrayList<>();
                    for (Object candidate : candidates) {
                        if (Intrinsics.areEqual(SignatureMapper.mapPropertySignature((PropertyMember) candidate).asString(), desc)) {
                            matching.add(candidate);
                        }
                    }
                    if (matching.isEmpty()) {
                        throw new UnsupportedMethodException("Property '" + str + "' (JVM signature: " + desc + ") not resolved in " + declarationScope);
                    } else if (matching.size() != 1) {
                        Map byVisibility = new LinkedHashMap();
                        Iterator it3 = matching.iterator();
                        while (it3.hasNext()) {
                            Object next = it3.next();
                            DescriptorVisibility visibility =
                                    ((PropertyMember) next).getVisibility();
                            Object group = byVisibility.get(visibility);
                            if (group == null) {
                                group = new ArrayList();
                                byVisibility.put(visibility, group);
                            }
                            ((List) group).add(next);
                        }
                        // The LinkedHashMap keeps groups in first-seen order, and copying them
                        // into the TreeMap re-sorts them by the comparator, so last() picks the
                        // greatest visibility key.
                        TreeMap treeMap = new TreeMap(new SortComparator(2));
                        for (Map.Entry entry : ((Map<?, ?>) byVisibility).entrySet()) {
                            treeMap.put(entry.getKey(), entry.getValue());
                        }
                        List list = (List) CollectionsKt.last(treeMap.values());
                        if (list.size() != 1) {
                            String joined = CollectionsKt.joinToString(declarationScope.getProperties(Name.f(str)), "\n", "", "", -1, "...", Renderers.PROPERTY);
                            // If no properties render, the message ends with "no members found";
                            // otherwise each rendered property goes on its own line after a
                            // newline.
                            throw new UnsupportedMethodException("Property '" + str + "' (JVM signature: " + desc + ") not resolved in " + declarationScope + ':' + (joined.length() == 0 ? " no members found" : "\n" + joined));
                        }
                        descriptor3 = (PropertyMember) CollectionsKt.first(list);
                    } else {
                        // Exactly one match is returned without any visibility ranking.
                        descriptor3 = (PropertyMember) CollectionsKt.single(matching);
                    }
                }
                return descriptor3;
            }
            case 15: {
                JavaAnnotationRef annotationRef = (JavaAnnotationRef) this.receiver;
                QualifiedName fqName = annotationRef.getFqName();
                // An annotation without a qualified name produces an error type carrying the
                // annotation's string form, not an exception.
                if (fqName == null) {
                    String[] strArr = {annotationRef.annotation.toString()};
                    return ErrorTypes.createErrorTypeWithNames(
                            ErrorCode.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION, strArr);
                }
                ResolverComponents components = (ResolverComponents) annotationRef.context.components;
                ModuleContext module = components.module;
                // Resolution order is the built-in class for the name, then the class finder on
                // the Java class the annotation resolves to, then resolveOrCreateClass. The first
                // class found has q() called on it and that value is returned.
                e20 builtInClass = CornerTreatment.findBuiltInClass(fqName, module.getState());
                if (builtInClass != null) {
                    return builtInClass.q();
                }
                JavaClassSource javaClass = annotationRef.annotation.resolveClass();
                e20 foundClass = components.classFinder.findClass(javaClass);
                if (foundClass != null) {
                    return foundClass.q();
                }
                // Builds the ClassId from the name's parent and its last segment, and passes the
                // deserializer's notFoundClasses to resolveOrCreateClass.
                return ClassResolverKt.resolveOrCreateClass(module,
                        new ClassId(fqName.getParent(), fqName.segments.shortName()),
                        components.deserializer.getComponents().notFoundClasses).q();
            }
            case 16: {
                LazyPackageFragment fragment = (LazyPackageFragment) this.receiver;
                PackagePartLookup lookup =
                        ((ResolverComponents) fragment.context.components).packagePartLookup;
                String packageName = fragment.source.id.value;
                // Throws NullPointerException at once if the fragment's context has no package
                // part lookup.
                lookup.getClass();
                return MapUtils.fromList(new ArrayList<>());
            }
            case 17:
                return ((BatchCommand) this.receiver).compute();
            case 18: {
                // The receiver is itself a producer. A DelegatingScope it yields is replaced by
                // its root scope, unwrapping one level only, and any other scope is returned as
                // is.
                MemberScope2 memberScope = (MemberScope2) ((Producer) this.receiver).invoke();
                return memberScope instanceof DelegatingScope
                        ? ((DelegatingScope) memberScope).getRootScope()
                        : memberScope;
            }
            case 19: {
                StartupChecker startupChecker = (StartupChecker) this.receiver;
                // Same Koin lookup pattern, resolving OverlayPermissionPrompt for the startup
                // checker.
                return ((Object) startupChecker instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) startupChecker).getScope() : (Scope)
                        GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(OverlayPermissionPrompt.class), null, null);
            }
            case 20: {
                ManualLoginThread manualLoginThread = (ManualLoginThread) this.receiver;
                // Same Koin lookup pattern, resolving MultiLineHuntGroupManager.
                return ((Object) manualLoginThread instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manualLoginThread).getScope() : (Scope)
                        GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MultiLineHuntGroupManager.class), null, null);
            }
            case 21: {
                Meeting meeting = (Meeting) this.receiver;
                // Same Koin lookup pattern, resolving TeamsServiceManager for a meeting.
                return (meeting instanceof KoinScopeComponent ? ((KoinScopeComponent) meeting).getScope() : (Scope)
                        GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(TeamsServiceManager.class), null, null);
            }
            case 22: {
                MeetingHelper meetingHelper = (MeetingHelper) this.receiver;
                // Same Koin lookup pattern, resolving CosManager.
                return ((Object) meetingHelper instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) meetingHelper).getScope() : (Scope)
                        GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
            }
            case 23: {
                MeetingManager meetingManager = (MeetingManager) this.receiver;
                // Same Koin lookup pattern, resolving Analytics.
                return ((Object) meetingManager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) meetingManager).getScope() : (Scope)
                        GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
            }
            case 24: {
                OverlayLayout overlayLayout = (OverlayLayout) this.receiver;
                // Unlike the other Koin branches, the fallback root scope comes from the layout's
                // own getKoin() rather than from GlobalContext.
                return (overlayLayout instanceof KoinScopeComponent ? ((KoinScopeComponent) overlayLayout).getScope() : (Scope)
                        overlayLayout.getKoin().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null);
            }
            case 25: {
                HapticsHelper hapticsHelper = (HapticsHelper) this.receiver;
                // Same Koin lookup pattern, resolving the Android Vibrator service object.
                return ((Object) hapticsHelper instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) hapticsHelper).getScope() : (Scope)
                        GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Vibrator.class), null, null);
            }
            case 26:
                // Computes a type from the lazy property's descriptor through
                // CornerTreatment.typeOf.
                return CornerTreatment.typeOf(((TypeLazyProperty) this.receiver).descriptor);
            default: {
                qk4 substitution =
                        ((SubstitutingScope) this.receiver).getSubstitution();
                // Throws NullPointerException before forSubstitution runs if the scope returned a
                // null substitution.
                substitution.getClass();
                return SubstitutingScope.forSubstitution(substitution);
            }
        }
    }
}
