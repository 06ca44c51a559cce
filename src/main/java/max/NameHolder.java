package max;

import com.cysadex.settings.frontend.SettingsView;

/**
 * A settings row whose name ActionHandler's default kind sets. No caller builds that kind.
 */
public final class NameHolder {
    public final SettingsView nameTarget;

    public NameHolder(SettingsView nameTarget) {
        this.nameTarget = nameTarget;
    }
}
