/*
 * Holds two shared single-entry collections, built from RouteKeys' primary and secondary keys.
 */
package max;

public final class Routes {
    public static final SingleEntryCollection primaryRoute = new SingleEntryCollection(RouteKeys.primaryKey);
    public static final SingleEntryCollection secondaryRoute = new SingleEntryCollection(RouteKeys.secondaryKey);
}
