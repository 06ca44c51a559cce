/*
 * Declaration scope for Kotlin reflection on local functions, lambdas, anonymous functions, local
 * variables and type aliases. Four lookups throw UnsupportedMethodException: Java class,
 * constructors, properties and functions. getTypeParameter returns null.
 */
package max;

import java.util.Collection;

public final class IntrospectionUnsupported extends DeclarationScope {
    /**
     * Stateless, so one shared instance suffices.
     */
    public static final IntrospectionUnsupported INSTANCE = new IntrospectionUnsupported();

    @Override
    public final Class<?> getJavaClass() {
        throw new UnsupportedMethodException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final Collection<SessionState3> getConstructors(Name name) {
        throw new UnsupportedMethodException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final SessionState3 getTypeParameter(int index) {
        // Returns null for any index instead of throwing, so type-parameter lookups simply find
        // nothing.
        return null;
    }

    @Override
    public final Collection<PropertyEntry> getProperties() {
        throw new UnsupportedMethodException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final Collection<FunctionEntry> getFunctions(Name name) {
        throw new UnsupportedMethodException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }
}
