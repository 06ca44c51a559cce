/*
 * Answers two questions about classes through the ClassifierContext held by a GraphContext.
 * isReachable walks outward from a class, taking each member from getConstructors to the class the
 * selector picks for it, and stops at the first abstract non-sealed class or data class. It
 * borrows the context's pending deque and visited set between enter and exit. canSatisfy needs no
 * walk: it decides from the class's kind and otherwise falls back to areOverridable.
 */
package max;

import java.util.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;

/**
 * Traversal functions on graphs, such as finding nodes reachable under specific
 * conditions.
 */
public final class GraphTraversal {
    /**
     * Walks the graph from the given class using the selector, returning true as soon as
     * a class meeting the end condition is found.
     */
    public static boolean isReachable(
            final GraphContext graphContext,
            final ClassDescriptor initialClass,
            final GraphContext.Selector select
    ) {
        final ClassifierContext classContext = graphContext.classifier;

        // A start class that already passes the terminal test answers true before enter, so no
        // exit is owed on this path.
        if (
                (classContext.isAbstractClass(initialClass)
                        && !classContext.isSealed(initialClass)) ||
                        classContext.isDataClass(initialClass)
        ) {
            return true;
        }

        // enter comes before any use of the shared pending and visited collections, and every
        // later return calls exit.
        graphContext.enter();
        final ArrayDeque<ClassDescriptor> pending = graphContext.pending;
        final SmallSet<ClassDescriptor> visited = graphContext.visited;

        pending.push(initialClass);
        while (!pending.isEmpty()) {
            final ClassDescriptor currclass = pending.pop();
            // A class is expanded only when visited.add returns true for it.
            if (visited.add(currclass)) {
                final GraphContext.Selector selector;
                // Sealed classes are forced onto DEFAULT, which the next step turns into null, so
                // they are never expanded.
                if (classContext.isSealed(currclass)) {
                    selector = GraphContext.Selector.Defaults.DEFAULT;
                } else {
                    selector = select;
                }
                // DEFAULT means no selection and maps to null. If the caller itself passes
                // DEFAULT, nothing past the start class is explored and the result is false.
                final GraphContext.Selector effectiveSelector = (
                        Intrinsics.areEqual(
                                selector,
                                GraphContext.Selector.Defaults.DEFAULT
                        ) ? null : selector
                );
                if (effectiveSelector == null) {
                    continue;
                }
                // Each member of the current class leads to one target, chosen by the selector.
                for (
                        final MemberDescriptor connection :
                        classContext.getConstructors(classContext.getFieldIndex(currclass))
                ) {
                    final ClassDescriptor targetclass = effectiveSelector.select(graphContext, connection);
                    // Same terminal test as for the start class; exit runs before returning so
                    // enter and exit stay paired.
                    if (
                            (classContext.isAbstractClass(targetclass)
                                    && !classContext.isSealed(targetclass)) ||
                                    classContext.isDataClass(targetclass)
                    ) {
                        graphContext.exit();
                        return true;
                    }
                    // Non-terminal targets go to the tail while pop takes from the head, so they
                    // are handled in the order found.
                    pending.add(targetclass);
                }
            }
        }
        // The deque has emptied without meeting a terminal class.
        graphContext.exit();
        return false;
    }

    /**
     * Determines whether a particular class can satisfy the given relation by performing
     * the appropriate checks on the declared type.
     */
    public static boolean canSatisfy(
            final GraphContext graphContext,
            final ClassDescriptor declaredClass,
            final RelationDescriptor relation
    ) {
        final ClassifierContext classContext = graphContext.classifier;

        // Annotation classes satisfy any relation without further checks, as do enums when
        // enumsAllowed is set.
        if (!classContext.isAnnotationClass(declaredClass)) {
            // A sealed non-annotation class never satisfies.
            if (classContext.isSealed(declaredClass)) {
                return false;
            }
            // With enumsAllowed false, an enum gets no special treatment: like any other class,
            // areOverridable on its field index decides.
            if (!graphContext.enumsAllowed || !classContext.isEnumClass(declaredClass)) {
                return classContext.areOverridable(
                        classContext.getFieldIndex(declaredClass),
                        relation
                );
            }
        }

        return true;
    }
}
