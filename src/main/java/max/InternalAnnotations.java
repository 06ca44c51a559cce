/*
 * Holds a read-only set of the two qualified names kotlin.internal.NoInfer and
 * kotlin.internal.Exact, built once when the class loads.
 */
package max;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class InternalAnnotations {
    public static final Set<QualifiedName> NAMES = SetsKt.setOf(new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"),
            new QualifiedName("kotlin.internal.Exact")});
}
