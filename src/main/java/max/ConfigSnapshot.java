/*
 * Mutable bundle of configuration state. Its clone copies field references only, so a clone shares
 * the same entries list and the other field objects with the original.
 */
package max;

import java.util.ArrayList;

public final class ConfigSnapshot implements Cloneable {
    public ArrayList entries;
    public ConfigurableDispatcher config;
    public ConfigSession session;
    public BufferSlot state;
    public ConfigOptions options;
    public boolean autoSave;
    public boolean strict;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
