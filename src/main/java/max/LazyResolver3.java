/*
 * Defers one of three lookups, chosen by caseIndex, until invoke is called, with first and second
 * as that case's inputs. Case 0 fetches an EmailComposer from Koin. Case 1 finds the single
 * function or constructor of a declaration container whose JVM signature matches. Every other
 * index deserializes a class from its proto using the holder's context.
 */
package max;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinScopeComponent;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.koin.core.context.GlobalContext;

public final class LazyResolver3 implements Producer {
    /**
     * Selects the lookup in invoke; 0 and 1 have their own cases, and any other value falls
     * through to class deserialization.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public LazyResolver3(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                ContactDetailsAdapter component = (ContactDetailsAdapter) this.first;
                FrontendInvoker parameters = (FrontendInvoker) this.second;
                // A component with its own Koin scope resolves from that scope, and anything else
                // uses the global root scope, so the same type may resolve differently per
                // component.
                Scope scope = (Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(EmailComposer.class), null, parameters);
            }
            case 1: {
                MethodDescriptorHolder methodDescriptorHolder = (MethodDescriptorHolder) this.first;
                String memberName = (String) this.second;
                DeclarationContainer container = methodDescriptorHolder.scope;
                String jvmSignature = methodDescriptorHolder.jvmSignature;
                // Collect the candidates whose JVM signature matches; exactly one is expected
                ArrayList matches;
                Iterable candidates;
                // The name <init> selects constructors; any other name looks up the contributed
                // functions with that name.
                if (memberName.equals("<init>")) {
                    candidates = CollectionUtils3.asIterable(container.getConstructors());
                    matches = new ArrayList<>();
                    for (Object candidate : candidates) {
                        ConstructorDescriptorBase constructor = (ConstructorDescriptorBase) candidate;
                        String signature;
                        // A primary constructor of a multi-field value class maps to a
                        // constructor-impl method that returns the class instead of void. Its
                        // mapped signature must therefore be rewritten before the comparison.
                        if (constructor.isPrimary() && InlineClassesKt.isMultiFieldValueClass(constructor.getConstructedClass())) {
                            String mapped = SignatureMapper.mapSignature(constructor).asString();
                            if (!StringUtils2.startsWithMatch(mapped, "constructor-impl", false) || !mapped.endsWith(")V")) {
                                String msg = "Invalid signature of " + constructor + ": " + mapped;
                                throw new IllegalArgumentException(msg.toString());
                            }
                            // Drops the trailing V and appends the class type descriptor. For a
                            // class named Point in the default package, constructor-impl(II)V
                            // becomes constructor-impl(II)LPoint;.
                            signature = StringsKt.removeSuffix(mapped, "V") + JvmDescriptors.typeDescriptor(TypeMapper.mapClass(constructor.getConstructedClass()).getDescriptorType());
                        } else {
                            signature = SignatureMapper.mapSignature(constructor).asString();
                        }
                        if (Intrinsics.areEqual(signature, jvmSignature)) {
                            matches.add(candidate);
                        }
                    }
                } else {
                    candidates = container.getContributedFunctions(Name.identifier(memberName));
                    matches = new ArrayList<>();
                    for (Object candidate : candidates) {
                        if (Intrinsics.areEqual(SignatureMapper.mapSignature((SimpleFunctionDescriptor) candidate).asString(), jvmSignature)) {
                            matches.add(candidate);
                        }
                    }
                }
                // Zero matches and more than one match both fail. The message lists every
                // candidate, one per line, or says no members found when the container has none.
                if (matches.size() != 1) {
                    String description = CollectionsKt.joinToString(candidates, "\n", "", "", -1, "...", SignatureMapperChangeChecker.DESCRIPTOR_RENDERER);
                    throw new UnsupportedMethodException("Function '" + memberName + "' (JVM signature: " + jvmSignature + ") not resolved in " + container + ':' + (description.length() == 0 ? " no members found" : "\n".concat(description)));
                }
                // single returns the one match, which the size check has already guaranteed.
                return CollectionsKt.single(matches);
            }
            default: {
                ContextHolder holder = (ContextHolder) this.first;
                ProtoReference classProto = (ProtoReference) this.second;
                DeserializerContext deserializerContext = holder.context;
                // Deserializes with the holder's shared components and name resolver, so names in
                // the proto are read through that context.
                return deserializerContext.components.classDeserializer.deserialize(classProto, deserializerContext.nameResolver);
            }
        }
    }
}
