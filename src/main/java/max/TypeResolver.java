/*
 * Maps a Visibility2 to its DescriptorVisibility through the lookup table, converting it directly
 * when unmapped.
 */
package max;

public final class TypeResolver {

    public static final DescriptorVisibility resolve(Visibility2 proto) {
        DescriptorVisibility visibility = VisibilityMappings.byVisibility.get(proto);
        return visibility == null ? VisibilityConverter.toDescriptorVisibility(proto) : visibility;
    }
}
