/*
 * Recognises function-type class names made of a kind's base name followed by a decimal arity,
 * within a given package. The constructor groups the kinds once by their package. kind() then
 * tries only the kinds registered for the requested package, in their original order. It returns
 * the first kind whose name prefixes the class name with only digits after it, or null.
 */
package max;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class KindMatcher {
    public final List<FunctionCategory> kinds;
    public final LinkedHashMap<QualifiedName, List<FunctionCategory>> kindsByPrefix;
    /**
     * Default set of the four kinds FunctionKind, SuspendFunctionKind, KFunctionKind and
     * KSuspendFunctionKind, in that order.
     */
    public static final KindMatcher DEFAULT = new KindMatcher(CollectionUtils.listOf(new FunctionCategory[]{
            FunctionCategory.FunctionKind.INSTANCE, FunctionCategory.SuspendFunctionKind.INSTANCE,
            FunctionCategory.KFunctionKind.INSTANCE, FunctionCategory.KSuspendFunctionKind.INSTANCE}));

    public KindMatcher(List<? extends FunctionCategory> kinds) {
        this.kinds = (List<FunctionCategory>) kinds;
        // LinkedHashMap keeps the order in which packages first appear, and each list keeps the
        // input order of its kinds, which decides which candidate is tried first.
        LinkedHashMap<QualifiedName, List<FunctionCategory>> byPrefix = new LinkedHashMap<>();
        Iterator<? extends FunctionCategory> iterator = kinds.iterator();
        while (iterator.hasNext()) {
            FunctionCategory element = iterator.next();
            QualifiedName key = element.classifier;
            List<FunctionCategory> group = byPrefix.get(key);
            if (group == null) {
                group = new ArrayList<>();
                byPrefix.put(key, group);
            }
            group.add(element);
        }
        this.kindsByPrefix = byPrefix;
    }

    public final KindMatcher.KindWithArity kind(String className, QualifiedName packageName) {
        // A package with no registered kinds gives null at once.
        List<FunctionCategory> candidates = this.kindsByPrefix.get(packageName);
        if (candidates != null) {
            for (FunctionCategory it : candidates) {
                if (StringUtils.startsWith(className, it.className, false)) {
                    // Example: a kind named Function and class name Function12 leave suffix 12,
                    // giving arity 12. Function alone leaves an empty suffix and FunctionX a
                    // non-digit, so both fall through to the next candidate.
                    String suffix = className.substring(it.className.length());
                    // the rest of the name must be a non-empty run of decimal digits
                    Integer arity = null;
                    if (suffix.length() != 0) {
                        int value = 0;
                        boolean digitsOnly = true;
                        for (int i = 0; i < suffix.length(); i++) {
                            // Subtracting 48, the code of '0', maps the characters '0' to '9' onto
                            // 0 to 9; any other character falls outside that range and ends the
                            // scan.
                            int digit = suffix.charAt(i) - 48;
                            if (digit < 0 || digit >= 10) {
                                digitsOnly = false;
                                break;
                            }
                            value = value * 10 + digit;
                        }
                        if (digitsOnly) {
                            arity = value;
                        }
                    }
                    if (arity != null) {
                        return new KindMatcher.KindWithArity(it, arity);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Value pair of a matched kind and its arity, compared and hashed by both fields.
     */
    public static final class KindWithArity {
        public final FunctionCategory kind;
        public final int arity;

        public KindWithArity(FunctionCategory kind, int arity) {
            this.kind = kind;
            this.arity = arity;
        }

        @Override
        public String toString() {
            return "KindWithArity(kind=" + this.kind + ", arity=" + this.arity + ")";
        }

        @Override
        public int hashCode() {
            return this.kind.hashCode() * 31 + Integer.hashCode(this.arity);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof KindMatcher.KindWithArity)) {
                return false;
            } else {
                KindMatcher.KindWithArity that = (KindMatcher.KindWithArity) other;
                if (!EqualityUtils.areEqual(this.kind, that.kind)) {
                    return false;
                } else {
                    return this.arity == that.arity;
                }
            }
        }
    }
}
