/*
 * Classifies class descriptors met during a graph walk against four fixed signature sets. The
 * first matching JDK member status is stored in a shared holder. classify derives a lookup key
 * from the descriptor's Java internal name and packagePrefix, and getVisibility reports what the
 * holder ended up with.
 */
package max;

public final class MethodVisibilityFilter extends GraphWalk.NodeHandler {

    public final SerializableHolder<JvmBuiltInsCustomizer.JDKMemberStatus> visibilityHolder;
    public final String packagePrefix;

    public MethodVisibilityFilter(String packagePrefix, SerializableHolder<JvmBuiltInsCustomizer.JDKMemberStatus> visibilityHolder) {
        this.packagePrefix = packagePrefix;
        this.visibilityHolder = visibilityHolder;
    }

    @Override
    public final Object getVisibility() {
        // An empty holder, meaning no set has matched, reads as NOT_CONSIDERED.
        JvmBuiltInsCustomizer.JDKMemberStatus type = visibilityHolder.value;
        return type == null ? JvmBuiltInsCustomizer.JDKMemberStatus.NOT_CONSIDERED : type;
    }

    @Override
    public final boolean classify(Object element) {
        ClassDescriptorBase classDescriptorBase = (ClassDescriptorBase) element;
        String mapTag = ClassNameMap.TAG;
        ClassId rootClassId = ClassNameMap.mapToJava(DescriptorNames.fqNameOf(classDescriptorBase).name);
        // Prefers the Java class mapped from the descriptor's fully qualified name. When there is
        // none, the internal name is computed from the descriptor itself.
        String pathString = rootClassId != null ? ClassIdNames.internalNameOf(rootClassId) : Queries.computeInternalName(classDescriptorBase, SharedUtils.FIFTH_INSTANCE);

        char dotChar = '.';
        String fqName = io.sentry.android.core.u0.f(dotChar, pathString, this.packagePrefix);

        // Sets are tried in a fixed order: hidden, visible, deprecated list, then drop. A key
        // present in several sets gets the earliest status.
        SetArrayWrapper hiddenSet = BuiltInSignatures.HIDDEN_SIGNATURES;
        boolean contains = hiddenSet.contains(fqName);
        SerializableHolder<JvmBuiltInsCustomizer.JDKMemberStatus> visibilityHolder = this.visibilityHolder;
        if (contains) {
            visibilityHolder.value = JvmBuiltInsCustomizer.JDKMemberStatus.HIDDEN;
        } else {
            SetArrayWrapper visibleSet = BuiltInSignatures.VISIBLE_SIGNATURES;
            boolean visibleContains = visibleSet.contains(fqName);
            if (visibleContains) {
                visibilityHolder.value = JvmBuiltInsCustomizer.JDKMemberStatus.VISIBLE;
            } else {
                SetArrayWrapper deprecatedListSet = BuiltInSignatures.DEPRECATED_LIST_SIGNATURES;
                boolean deprecatedListContains = deprecatedListSet.contains(fqName);
                if (deprecatedListContains) {
                    visibilityHolder.value = JvmBuiltInsCustomizer.JDKMemberStatus.DEPRECATED_LIST_METHODS;
                } else {
                    SetArrayWrapper dropSet = BuiltInSignatures.DROP_SIGNATURES;
                    boolean dropContains = dropSet.contains(fqName);
                    if (dropContains) {
                        visibilityHolder.value = JvmBuiltInsCustomizer.JDKMemberStatus.DROP;
                    }
                }
            }
        }
        // Returns true only while the holder is still empty. A miss here leaves any value set
        // earlier untouched.
        return visibilityHolder.value == null;
    }
}
