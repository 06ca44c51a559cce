/*
 * Mutable holder of an owner mode, an optional enabled flag and a string value.
 */
package max;

public final class SettingsState extends com.cysadex.engine.KickCallbacksHolder {
    public DndMode owner;
    public Boolean enabled;
    public String value;

    public SettingsState() {
        super(SettingsState.class.getName());
    }
}
