package max;

/** The kind of a changed setting, reported as "Type" with the settings change event. */
public enum SettingType {
    EXTERNAL_CALL("External callers"),
    INTERNAL_CALL("Internal callers"),
    LOCK_ORIENTATION("Orientation");

    public final String label;
    public final String key;

    SettingType(String label) {
        this.label = label;
        this.key = label;
    }
}
