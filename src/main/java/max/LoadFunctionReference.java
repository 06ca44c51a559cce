/*
 * Serves as a Kotlin function reference to MemberLoader.loadFunction that takes two arguments.
 * invoke treats its first argument as the loader and its second as the protobuf function, then
 * delegates.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

public final class LoadFunctionReference extends FunctionReference implements Function2 {
    public static final LoadFunctionReference LOAD_FUNCTION = new LoadFunctionReference(2, MemberLoader.class, "loadFunction", "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;", 0);

    public LoadFunctionReference(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object loader, Object function) {
        // The casts throw ClassCastException when the arguments have other types.
        return ((MemberLoader) loader).loadFunction((ProtoFunction) function);
    }
}
