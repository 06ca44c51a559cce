/*
 * Settings controller that gives no title: getTitle returns null.
 */
package max;

public final class NullTitleProvider extends BaseSettingsController {
    @Override
    public final String getTitle() {
        return null;
    }
}
