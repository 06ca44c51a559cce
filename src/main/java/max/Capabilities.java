/*
 * Builds, once at class load, an insertion-ordered set of ClassId values from six RouteConstants
 * names, plus one default ClassId built the same way from RouteConstants.defaultRoute.
 */
package max;

import java.util.LinkedHashSet;

public final class Capabilities {
    
    public static final ClassId defaultCapability;
    
    public static final LinkedHashSet capabilities;
    
    static {
        Iterable iterable = 
                ArrayHelpers.asList(new QualifiedName[]{RouteConstants.primary, RouteConstants.secondary, RouteConstants.tertiary, RouteConstants.cache, RouteConstants.dispatch, RouteConstants.fallback});
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (QualifiedName route : (Iterable<QualifiedName>) iterable) {
            // Each ClassId pairs the name's parent with its segments as a string; duplicates
            // collapse in the set while first-seen order is kept.
            linkedHashSet.add(new ClassId(route.getParent(), route.segments.asString()));
        }
        capabilities = linkedHashSet;
        QualifiedName defaultRoute = RouteConstants.defaultRoute;
        defaultCapability = new ClassId(defaultRoute.getParent(), defaultRoute.segments.asString());
    }
    
}
