/*
 * View model holding two dependencies; the AppScope argument, named settings, is stored in client,
 * and the manager in settings.
 */
package max;

public final class ClientSettingsHolder extends BaseViewModel {
    public final AppScope client;
    public final MultiLineHuntGroupManager settings;

    public ClientSettingsHolder(final AppScope settings, final MultiLineHuntGroupManager client) {
        super();
        this.client = settings;
        this.settings = client;
    }
}
