/*
 * One Consumer class serving two callbacks, picked by the mode given at construction. Mode 0
 * passes the stored EntityCapsManager and the received PresenceBuilder to EntityCapsManager.a. Any
 * other mode passes the stored StringBuilder and the received value to StringUtils.a. The stored
 * target and the accepted value must have the types the mode expects, or the casts throw
 * ClassCastException.
 */
package max;

import org.jivesoftware.smack.packet.PresenceBuilder;
import org.jivesoftware.smack.util.Consumer;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.caps.EntityCapsManager;

public final class DispatchConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public DispatchConsumer(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // org.jivesoftware.smack.util.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                EntityCapsManager.a((EntityCapsManager) this.target, (PresenceBuilder) obj);
                return;
            default:
                StringUtils.a((StringBuilder) this.target, obj);
                return;
        }
    }
}
