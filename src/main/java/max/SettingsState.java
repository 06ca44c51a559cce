package max;

public final class SettingsState extends com.cysadex.engine.KickCallbacksHolder {
    public String owner;
    public Boolean value;
    public DndMode enabled;

    public SettingsState() {
        // Passes its own class name to the holder. The public fields stay null until set.
        super(SettingsState.class.getName());
    }
}
