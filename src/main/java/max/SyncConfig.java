/*
 * Mutable sync settings starting with no policy, automatic mode, sync off and source "manual";
 * syncMode cannot be changed.
 */
package max;

public class SyncConfig {
    public SyncPolicy policy = null;
    public final SyncMode syncMode = SyncMode.AUTO;
    public boolean enabled = false;
    public String source = "manual";
}
