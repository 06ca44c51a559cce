/*
 * Holds the qualified name of the experimental coroutines Continuation class as a shared constant.
 */
package max;

public final class ContinuationClassIds {
    public static final QualifiedName CONTINUATION_CLASS_ID = new QualifiedName("kotlin.coroutines.experimental.Continuation");
}
