/*
 * A feature whose isEnabled check always reports it as disabled.
 */
package max;

public class UnsupportedFeature extends FeatureBase {
    @Override // max.FeatureBase
    public final boolean isEnabled() {
        return false;
    }
}
