package max;

import java.util.Set;

public final class InternalAnnotations {
    /**
     * Fixed set of the two fully qualified names kotlin.internal.NoInfer and
     * kotlin.internal.Exact.
     */
    public static final Set<QualifiedName> NAMES = ArrayUtils.asSet(new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"),
            new QualifiedName("kotlin.internal.Exact")});
}
