/*
 * Holds a fixed array of two ApiFeatures values, with PRIMARY first.
 */
package max;

public final class DefaultItems {
    public static final ApiFeature[] ALL = {ApiFeatures.PRIMARY, ApiFeatures.SECONDARY};
}
