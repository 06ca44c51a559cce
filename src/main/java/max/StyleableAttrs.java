package max;

import com.cysadex.cp.DTAC_16383.R;

/** The attribute arrays that custom views pass to obtainStyledAttributes. */
public final class StyleableAttrs {
    public static final int[] settingsView = R.styleable.SettingsView;
    public static final int[] settingsHeaderView = R.styleable.SettingsHeaderView;
    public static final int[] switchSettingsView = R.styleable.SwitchSettingsView;
    public static final int[] dtmfButtonView = R.styleable.DTMFButtonView;
}
